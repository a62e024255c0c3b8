/*
 * One block of the service detail page, combining header text, style and spacing values with lists
 * of banners, text lines, table rows and nested blocks; all fields are public and null until
 * assigned.
 */
package com.zallalio.ayb.model.bean.servedetail;

import com.zallalio.ayb.model.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ServeDetailBlockEntity extends BaseBean implements Serializable{

    public String title;
    public String desc;
    public String subtitle;
    public String routerData;
    public String style;
    public String belowInterval;
    public String table_style;
    public String topInterval;
    public List<BannerListBean> bannerList;
    public List<ContentListBean> contentList;
    public List<ContentListRowTableBean> contentListRowTable;
    public List<ContentListBlocksBean> contentListBlocks;

}
