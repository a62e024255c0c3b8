/*
 * Abstract base for the plato models that adds a version string and a list of related objects to
 * BaseBean.
 */
package com.zallalio.ayb.model.bean.plato;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

public abstract class BasePlato extends BaseBean {
    protected String __ver; //版本号
    /**
     * Typed as List<?>, so readers get its elements only as Object.
     */
    protected List<?> __subs; //关联对象

    public String get__ver() {
        return __ver;
    }

    public void set__ver(String __ver) {
        this.__ver = __ver;
    }

    public List<?> get__subs() {
        return __subs;
    }

    public void set__subs(List<?> __subs) {
        this.__subs = __subs;
    }
}
