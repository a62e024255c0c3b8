/*
 * Top-of-home-screen button that shows either a Project or a HomeTag: their name, subtitle and an
 * image loaded through Universal Image Loader. The type field records which of the two was bound
 * last, so click handling can ask hasType and getType and then fetch the matching object.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.HomeTag;
import com.zallalio.ayb.bean.Project;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 主界面顶部活动按钮
 */
public class HomeTopButton extends RelativeLayout {

    private ImageView thumbView;
    private TextView topText;
    private TextView bottomText;
    private ImageView icon;
    /**
     * Shared by every instance: bitmaps are cached in memory and on disk, decoded as RGB_565, and
     * shown with a corner radius of 0.
     */
    public static DisplayImageOptions displayOptions;

    static {
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory()
                .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
    }

    public static final int TYPE_NONE = 0;
    public static final int TYPE_PROJECT = 1;
    public static final int TYPE_HOME_TAG = 2;
    /**
     * Starts as TYPE_NONE. Only setProject, setHomeTag, setType and clearType change it.
     */
    private int type = TYPE_NONE;

    // 给进来的项目
    private Project project;

    // 给进来的用户小标签
    private HomeTag homeTag;

    public HomeTopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.home_top_button, this, true);
        icon = (ImageView) findViewById(R.id.icon);
        topText = (TextView) findViewById(R.id.top_text);
        bottomText = (TextView) findViewById(R.id.bottom_text);
        setBackgroundResource(R.drawable.gray_button);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean hasType() {
        return type != TYPE_NONE;
    }

    /**
     * The project must be non-null, because its getters are called right away. The image request
     * runs asynchronously and fills icon later.
     */
    public void setProject(Project project) {
        this.project = project;
        this.type = TYPE_PROJECT;
        topText.setText(project.getName());
        bottomText.setText(project.getSubtitle());
        ImageLoader.getInstance().displayImage(project.getApp_img_path(), icon, displayOptions,
                new App.ImageLoadingCallback());

    }

    public void setHomeTag(HomeTag homeTag) {
        this.homeTag = homeTag;
        this.type = TYPE_HOME_TAG;
        topText.setText(homeTag.getName());
        bottomText.setText(homeTag.getSubtitle());
        ImageLoader.getInstance().displayImage(homeTag.getApp_img_path(), icon, displayOptions,
                new App.ImageLoadingCallback());
    }

    /**
     * Only the type is reset. The stored project and homeTag, and the shown texts, are kept, so
     * getProject and getHomeTag still return them.
     */
    public void clearType() {
        type = TYPE_NONE;
    }

    public Project getProject() {
        return project;
    }

    public HomeTag getHomeTag() {
        return homeTag;
    }

    /**
     * Colours only the top line.
     */
    public void setSubjcetTextColor(int color) {
        topText.setTextColor(color);
    }

}
