/*
 * Base for presenters. It holds the PresenterDisplay and gives subclasses empty lifecycle hooks to
 * override. It also offers helpers that join the default EventBus and register broadcast receivers
 * through the display's context. Static helpers call one lifecycle method by reflection on each
 * presenter-typed field of a host object.
 */
package com.zallalio.ayb.presenter;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.logging.core.LogHelper;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * presenter基类
 * 符合MVP模式的基础需求
 * <p/>
 * 1.包含了{@link com.zallalio.ayb.presenter.display.PresenterDisplay}的引用。
 * 实际完成V的view控制的只有{@link com.zallalio.ayb.presenter.display.PresenterDisplay}
 * 2.对于自身业务的数据/界面处理
 * 3.调用{@link PresenterDisplay}的方法进行界面更新
 * 4.提供EventBus注册方法
 * 5.提供广播注册方法
 * 6.数据与界面分离（MVP原理）。
 */
public abstract class BasePresenter {

    protected PresenterDisplay display;

    public BasePresenter(PresenterDisplay display) {
        this.display = display;
    }


    public PresenterDisplay getDisplay() {
        return display;
    }

    /**
     * 场景：以MVP模式开发activity
     * 描述：对onCreate进行分解
     */
    public void init(Intent bundle) {
    }

    /**
     * 对activity.onResume
     */
    public void resume() {
    }

    /**
     * 对activity.onPause
     */
    public void pause() {

    }

    /**
     * 对activity.onDestroy
     */
    public void destroy() {
    }


    /**
     * 场景：显示异常或者断网，重新显示
     * 描述：重新加载数据
     */
    public void reload() {

    }

    /**
     * 弹窗Alert
     */
    public void promptBreak() {

    }

    /**
     * Subscribes to the process-wide default bus, so the subclass's onEventMainThread methods
     * start receiving events. Each call should be paired with unregisterEventBus.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing is registered when the display or its context is null, and no error is reported.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (display != null && display.getContext() != null) {
            display.getContext().registerReceiver(receiver, intentFilter);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (display != null && display.getContext() != null) {
            display.getContext().unregisterReceiver(receiver);
        }
    }


    /**
     * Each invokeX helper just names one no-argument lifecycle method for invoke.
     */
    public static void invokePause(Object obj) {
        invoke(obj, "pause");
    }

    public static void invokeResume(Object obj) {
        invoke(obj, "resume");
    }

    public static void invokeReload(Object obj) {
        invoke(obj, "reload");
    }

    public static void invokePromptBreak(Object obj) {
        invoke(obj, "promptBreak");
    }

    public static void invokeDestroy(Object obj) {
        invoke(obj, "destroy");
    }


    // 通过反射对object中所有presenter类型的字段调用同名的无参方法
    public static void invoke(Object object, String methodName) {
        // Each presenter field has its own try, so an exception, including from a null field, is
        // logged and the pass goes on to the remaining fields.
        try {
            // getDeclaredFields lists only fields declared by the object's own class, so
            // presenters held in superclass fields are not reached.
            Field[] fields = object.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (BasePresenter.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        // getMethod finds only public methods and looks them up on the field's
                        // declared type. The call still dispatches to the override of the object
                        // actually stored in the field.
                        field.getType().getMethod(methodName).invoke(field.get(object));
                    } catch (Exception e) {
                        LogHelper.error(e, "presenter " + methodName + " exception ! ");
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.error(e, "presenter " + methodName + " exception ! ");
        }
    }
}
