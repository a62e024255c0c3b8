package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * Common abstract base for the shells in this package; adds nothing to BaseBean.
 */
public abstract class BaseShell extends BaseBean {
}
