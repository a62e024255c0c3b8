/*
 * Declares no members; it only names a type that extends BaseBean.
 */
package com.zallalio.ayb.model.bean;

public class VcodeForWeChatBindBean extends BaseBean {
}
