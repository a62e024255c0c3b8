package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * Common base for the shells in this package (also the answer of a request with no fields to read); adds nothing to BaseBean.
 */
public class BaseShell extends BaseBean {
}
