package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 余额消费记录列表
 */
public class BalanceConsumeEntity extends BaseBean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean extends BaseBean {
    }
}
