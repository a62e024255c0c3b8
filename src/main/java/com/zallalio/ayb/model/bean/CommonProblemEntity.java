package com.zallalio.ayb.model.bean;

/**
 * 常见问题
 */
public class CommonProblemEntity extends BaseBean {

    private String scodeName;

    public String getScodeName() {
        return scodeName;
    }

    public void setScodeName(String scodeName) {
        this.scodeName = scodeName;
    }
}
