package com.zallalio.ayb.widget.home;

import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.plato.BannerPlato;
import com.zallalio.ayb.model.bean.plato.HomePlato;

/**
 * 首页和banner共用的点击：被点的控件在 tag_home_view 下带着它的数据（banner 或首页的一项），
 * 取出其中的跳转交给 onItemClick
 */
public abstract class BannerClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.tag_home_view);
        if (tag instanceof BannerPlato.BannerEntity) {
            BannerPlato.BannerEntity banner = (BannerPlato.BannerEntity) tag;
            onItemClick(banner.getUri(), banner.getRouterData());
        } else if (tag instanceof HomePlato.MainItemEntity) {
            onItemClick(((HomePlato.MainItemEntity) tag).getUri(), null);
        }
    }

    /**
     * @param uri        链接，可为空
     * @param routerData 跳转配置，可为空
     */
    protected abstract void onItemClick(String uri, String routerData);
}
