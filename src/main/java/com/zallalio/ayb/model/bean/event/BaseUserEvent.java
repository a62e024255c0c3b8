/*
 * Abstract marker base for user events; the login and logout events extend it.
 */
package com.zallalio.ayb.model.bean.event;

public abstract class BaseUserEvent extends BaseEvent {
}
