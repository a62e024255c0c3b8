/*
 * One carousel image for the service detail page, held in public fields; width and height read 0
 * when never assigned.
 */
package com.zallalio.ayb.model.bean.servedetail;

import com.zallalio.ayb.model.bean.BaseBean;

import java.io.Serializable;

/**
 * 服务详情页-滚动图内部Model
 */

public class BannerListBean extends BaseBean implements Serializable{

    public String image;
    public String routerData;
    public int width;
    public int height;
}
