/*
 * Builds a vertical header for a hero: avatar, name, star rating, detail and times text, a stack
 * of time cells, and a load-comment text. The constructor inflates the layout into this view and
 * binds the fields, so every setter can rely on them. updateHeader fills the whole header in one
 * call by running each setter in turn. Subclasses must implement onLoadCommentClick, which
 * receives taps on the load-comment text; hideLoadComment removes that text from the layout.
 */
package com.zallalio.ayb.widget.hero;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.model.bean.shell.HeroDetailShell;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public abstract class HeroDetailHeaderView extends LinearLayout {


    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.name)
    TextView tvName;
    @Bind(R.id.starBar)
    RatingBar starBar;
    @Bind(R.id.detail)
    TextView tvDetail;
    @Bind(R.id.times)
    TextView tvTimes;
    @Bind(R.id.heroTimeCellList)
    LinearLayout heroTimeCellList;
    @Bind(R.id.txtLoadComment)
    TextView txtLoadComment;

    /**
     * Kept so the avatar image can be loaded and new time cells created after construction.
     */
    Context context;

    public HeroDetailHeaderView(Context context) {
        this(context, null);
    }

    public HeroDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView runs inside the constructor, so the bound fields exist before any setter can be
        // called.
        initView(context);
    }

    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot set to true, the layout's children are added directly into this
        // LinearLayout. ButterKnife.bind must come after this so it can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_header_hero_detail, this, true);
        ButterKnife.bind(this);
    }

    public void setAvatar(String picUrl) {
        ImageLoader2.load(context, picUrl, avatar);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setStarBar(float star) {
        starBar.setRating(star);
    }

    public void setDetail(String detail) {
        tvDetail.setText(detail);
    }

    public void setTimes(String times) {
        tvTimes.setText(times);
    }

    public void setHeroTimeCell(List<HeroDetailShell.ResourcesEntity> list) {
        // A null list, or one with fewer than seven entries, adds nothing at all. For example, six
        // entries show no cells, while seven or more show every entry. Existing cells are not
        // removed, so a second call appends another set.
        if (list == null || list.size() < 7) return;
        for (int i = 0; i < list.size(); i++) {
            HeroTimeCell cellView = new HeroTimeCell(context, null);
            cellView.setValue(list.get(i));
            // Each cell fills the width and is 23dp tall, converted to pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(23));
            // Every cell except the first gets a 5dp top margin. Seven cells therefore have six
            // gaps.
            if (i != 0) {
                params.setMargins(0, ScreenUtils.dpToPx(5.0f), 0, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }

            heroTimeCellList.addView(cellView, params);
        }

    }

    /**
     * Each setter is called once, in this order. The time cells follow the same size rule as
     * setHeroTimeCell.
     */
    public void updateHeader(String picUrl, String name, float star,
                             String detail, String times, List<HeroDetailShell.ResourcesEntity> list) {
        setAvatar(picUrl);
        setName(name);
        setStarBar(star);
        setDetail(detail);
        setTimes(times);
        setHeroTimeCell(list);
    }

    public abstract void onLoadCommentClick();

    public void hideLoadComment(){
        // GONE, rather than INVISIBLE, so the text also stops taking up space.
        txtLoadComment.setVisibility(GONE);
    }

    /**
     * The binder routes taps on txtLoadComment here, and this method passes them to the subclass
     * hook.
     */
    @OnClick(R.id.txtLoadComment)
    public void onViewClicked() {
        onLoadCommentClick();
    }
}
