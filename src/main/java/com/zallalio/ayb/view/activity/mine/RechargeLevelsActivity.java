/*
 * Shows recharge levels as a list inside a scroll view, with an optional bottom banner, and hands
 * data and actions to a RechargeLevelsPresenter through the RechargeLevelsView callbacks. initData
 * sets the title and a phone icon, registers the activity as the list's item listener, then
 * creates the presenter and passes it the launch intent. Item taps pass their position to the
 * presenter, and the phone icon asks the navigator to call the service number. The presenter
 * reveals the scroll area, supplies the adapter and can show the banner.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.plato.BannerPlato;
import com.zallalio.ayb.presenter.RechargeLevelsPresenter;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.view.RechargeLevelsView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.InScrollListView;
import com.zallalio.ayb.widget.MyScrollView;
import com.zallalio.ayb.widget.home.BannerClickListener;

public class RechargeLevelsActivity extends BaseActivity implements AdapterView.OnItemClickListener, RechargeLevelsView {
    @Bind(R.id.v_scroll)
    MyScrollView scrollLayout;
    @Bind(R.id.lv_recharge_levels)
    InScrollListView levelsListView;
    @Bind(R.id.layout_banner_bottom)
    LinearLayout bottomBannerLayout;
    @Bind(R.id.iv_recharge_levels_banner_bottom)
    ImageView bottomBannerImageView;

    private RechargeLevelsPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_levels;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_recharge);
        setRightIconRes(R.drawable.ic_phone);
        // The listener is registered before any adapter, so it is already in place when the
        // presenter supplies one.
        levelsListView.setOnItemClickListener(this);
        presenter = new RechargeLevelsPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void onTitleRightIconClick(View v) {
        getNavigator().callServicePhone();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position reaches the presenter, which maps it onto the adapter it supplied.
        presenter.onLevelsItemClick(position);
    }

    @Override
    public void showLevels() {
        // The scroll area is made visible only through this call, so the presenter decides when
        // the levels appear.
        scrollLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLevelsAdapter(BaseAdapter adapter) {
        levelsListView.setAdapter(adapter);
    }

    @Override
    public void showBottomBanner(int width, int height, BannerPlato.BannerEntity banner, BannerClickListener listener) {
        bottomBannerLayout.setVisibility(View.VISIBLE);
        // The cast requires the image's parent to be a LinearLayout. Width and height are pixel
        // sizes from the presenter; for example, 720 by 240 gives a 3:1 banner.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomBannerImageView.getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params back onto the view is what applies the new size.
        bottomBannerImageView.setLayoutParams(params);
        // The banner is stored on the image view under tag_home_view, and that view is what the
        // click listener receives.
        bottomBannerImageView.setTag(R.id.tag_home_view, banner);
        bottomBannerImageView.setOnClickListener(listener);
        // Without an image URL nothing is loaded, but the layout still shows at the given size and
        // still takes clicks.
        if (!TextUtils.isEmpty(banner.getImage())) {
            ImageLoader2.loadImage(this, banner.getImage(), bottomBannerImageView);
        }
    }
}
