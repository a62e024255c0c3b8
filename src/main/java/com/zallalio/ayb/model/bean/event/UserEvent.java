/*
 * Event carrying one UserDto in a public field, null until set.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.dto.UserDto;

/**
 * 传递用户数据的事件。
 */
public class UserEvent extends BaseEvent {

    public UserDto userDto;
}
