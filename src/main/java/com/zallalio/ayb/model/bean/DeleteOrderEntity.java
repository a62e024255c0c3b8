/*
 * Declares no fields; it only inherits BaseBean's serializable JSON toString.
 */
package com.zallalio.ayb.model.bean;

public class DeleteOrderEntity extends BaseBean {
}
