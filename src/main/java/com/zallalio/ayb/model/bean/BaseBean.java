/*
 * Base for serializable beans whose toString renders the object as JSON through JsonUtil.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.util.JsonUtil;

import java.io.Serializable;

public class BaseBean implements Serializable {

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
