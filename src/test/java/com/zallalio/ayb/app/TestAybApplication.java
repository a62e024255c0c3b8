package com.zallalio.ayb.app;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as each test starts it: the host makes a new application for every test, while the
 * statics of the app's libraries live on. What a test left there is dropped first: the event bus
 * with the screens it registered, and the click guard that a click's queued task turns back on.
 */
public class TestAybApplication extends AybApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
