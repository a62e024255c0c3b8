/*
 * Wraps one RecommendEntity and extends BaseBean rather than BaseShell.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.RecommendEntity;

/**
 * 推荐信息
 */
public class RecommendShell extends BaseBean {
    public RecommendEntity recommend;
}
