/*
 * User event with no data of its own; only its type matters.
 */
package com.zallalio.ayb.model.bean.event;

public class LoginEvent extends BaseUserEvent {


}
