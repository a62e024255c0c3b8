/*
 * Holds option lists for cancel reasons and statuses, each option a serializable name/value
 * ConfBean.
 */
package com.zallalio.ayb.model.bean;

import java.io.Serializable;
import java.util.List;

public class IntentionConf extends BaseBean {

    public List<ConfBean> cancelReasionList;
    public List<ConfBean> statusList;

    public static class ConfBean implements Serializable{
        public String name;
        public String value;

        /**
         * The only constructor, so each option is built with both name and value.
         */
        public ConfBean(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
