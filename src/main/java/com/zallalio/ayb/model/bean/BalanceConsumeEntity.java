/*
 * Holds a list of balance spending records, each with a title, an amount kept as text and a long
 * time value; ByCardListEntity reuses the same record type for its own list.
 */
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

        private String title;
        /**
         * money is a String, so any arithmetic on it needs parsing first.
         */
        private String money;
        private long time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
