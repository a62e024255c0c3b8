/*
 * List-item view of one intent order: title, id, state, time, service name, address and client
 * status as strings, plus a list of title/desc pairs for its detail rows.
 */
package com.zallalio.ayb.model.bean.dto;

import java.util.List;

/**
 * 意向接口Bean 注意查看是否必须
 */

public class IntentionOrderDto extends BaseDto{


    /**
     * orderTitle : 经济房保洁
     * detail : [{"title":"保洁区域：","desc":"客厅书房"},{"title":"服务时长：","desc":"6-7"},{"title":"服务日期：","desc":"2月10日 周一"},{"title":"服务地址：","desc":"虹桥"}]
     * orderId : 11223344
     * orderState : 进行中
     * orderTime : 2017-03-22 10:24:22
     */

    public String orderTitle;
    /**
     * orderId and the other header fields are Strings, including orderTime, so any date handling
     * must parse them.
     */
    public String orderId;
    public String orderState;
    public String orderTime;
    public String scodeName;
    public String statusName;
    public String addr;
    public String svcTime;
    /**
     * 10 待确认
     */
    public String clientStatus;
    /**
     * title : 保洁区域：
     * desc : 客厅书房
     */

    public List<DetailBean> detail;

    /**
     * One label/value row; rows appear in the order of the list as received.
     */
    public  static class DetailBean {
        public String title;
        public String desc;
    }
}
