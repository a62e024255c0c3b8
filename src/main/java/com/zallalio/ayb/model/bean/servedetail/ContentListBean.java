/*
 * One rich-text line of a service detail block, held as six public String fields with no
 * accessors, each null until assigned directly.
 */
package com.zallalio.ayb.model.bean.servedetail;

import com.zallalio.ayb.model.bean.BaseBean;

import java.io.Serializable;

/**
 * 服务详情页-富文本内部Model
 */

public class ContentListBean extends BaseBean implements Serializable{

    public String title;
    public String tag;
    public String tagType;
    public String tagBul;
    public String routerData;
    public String subtitle;
}
