/*
 * Lets a presenter read and set the remark text on the screen.
 */
package com.zallalio.ayb.view;

/**
 * View of ZhengzhiRemarkActivity.
 */
public interface ZengzhiRemarkView {

    String getRemark();

    void setRemark(String remark);
}
