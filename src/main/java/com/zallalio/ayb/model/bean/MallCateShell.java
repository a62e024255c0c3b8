/*
 * Shell carrying a list of mall categories in the field cates.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.model.bean.shell.BaseShell;

import java.util.List;

public class MallCateShell extends BaseShell {
    public List<MallCateEntity> cates;
}
