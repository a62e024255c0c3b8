package com.zallalio.ayb.model.bean.module;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * Fold state for one module. All fields start false or 0.
 */
public class ModuleStatusBean extends BaseBean {

    public boolean isInit     = false;
    public boolean folding    = false; // true (收起), false (展开)
    public boolean showFold   = false; // true (显示), false (隐藏)
    public int     realHeight = 0;
    public int     foldHeight = 0;

}
