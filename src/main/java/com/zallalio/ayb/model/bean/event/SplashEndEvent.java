package com.zallalio.ayb.model.bean.event;

/**
 * 启动页面播放结束的事件。
 */

public class SplashEndEvent extends BaseEvent {

}
