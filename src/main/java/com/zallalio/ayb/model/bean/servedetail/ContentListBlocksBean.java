/*
 * A nested block that sits inside ServeDetailBlockEntity.contentListBlocks. It has the same style,
 * spacing, banner, text and table fields as its parent but no contentListBlocks of its own, so the
 * nesting stops at this level.
 */
package com.zallalio.ayb.model.bean.servedetail;

import com.zallalio.ayb.model.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务详情页-分块Model(只用于第二层 -可细化组装)
 */

public class ContentListBlocksBean extends BaseBean implements Serializable{

    public String title;
    public String style;
    public String belowInterval;
    public String table_style;
    public String topInterval;
    public String desc;
    public List<ContentListBean> contentList;
    public List<BannerListBean> bannerList;
    public List<ContentListRowTableBean> contentListRowTable;
}
