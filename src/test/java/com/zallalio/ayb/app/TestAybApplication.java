package com.zallalio.ayb.app;

import com.android.volley.RequestQueue;
import com.zallalio.ayb.lib.network.NetworkManager;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as each test starts it: the host makes a new application for every test, while the
 * statics of the app's libraries live on. What a test left there is dropped first: the event bus
 * with the screens it registered, the click guard that a click's queued task turns back on, and
 * the answers still on their way to its screens.
 */
public class TestAybApplication extends AybApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        NetworkManager network = ReflectionHelpers.getStaticField(NetworkManager.class, "manager");
        RequestQueue queue = network == null ? null : ReflectionHelpers.<RequestQueue>getField(network, "mQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
        super.onCreate();
    }
}
