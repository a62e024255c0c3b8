/*
 * A remark plus two string lists; both lists stay null unless assigned.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class SvcAttentionBean extends BaseBean {

    public String remark;
    public List<String> focus;
    public List<String> alert;
}
