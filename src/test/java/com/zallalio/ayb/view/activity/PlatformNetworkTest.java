/*
 * Loads a services list over the normal network first, then swaps the JVM-wide default
 * ProxySelector for NO_NETWORK while opening one service's detail. It waits for the no-network
 * message and restores the original selector in a finally block, so a failed wait cannot leave the
 * whole process without connections. Last, it presses the detail's reload button and expects the
 * real content to appear and the message to disappear.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.DiscoverScreens.next;
import static com.zallalio.ayb.view.activity.DiscoverScreens.shows;
import static com.zallalio.ayb.view.activity.DiscoverScreens.tap;
import static org.junit.Assert.assertTrue;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** A screen whose request finds no network says so, and its reload button recovers once the server answers. */
@RunWith(RobolectricTestRunner.class)
public class PlatformNetworkTest {

    @After
    public void closeScreens() {
        DiscoverScreens.closeAll();
    }

    /** The host's network gone: every connection goes to a proxy port nothing listens on. */
    private static final ProxySelector NO_NETWORK = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            // A single route is returned, so the connection has no other proxy or direct route to
            // fall back to, and the detail request fails.
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };

    @Test
    public void aServicesPageWithoutNetworkShowsSoAndReloads() throws Exception {
        SubjectActivity home = DiscoverScreens.home(0);
        tap(home, "全部服务");
        ServicesActivity all = next(ServicesActivity.class);
        // The list must be loaded before the swap, so it still comes over the working network.
        assertTrue(Screens.waitFor(() -> shows(all, "日常保洁"), 10));

        // Kept so the default selector can be put back; it applies to every connection in the JVM,
        // not only this screen's.
        ProxySelector host = ProxySelector.getDefault();
        ServeDetailActivity detail;
        try {
            ProxySelector.setDefault(NO_NETWORK);
            tap(all, "日常保洁");
            detail = next(ServeDetailActivity.class);
            assertTrue(Screens.waitFor(() -> shows(detail, "网络不可用，请检查网络设置"), 15));
        } finally {
            // Restored before reload is pressed; otherwise the reload would fail the same way.
            ProxySelector.setDefault(host);
        }
        Screens.press(detail.findViewById(R.id.btn_not_network_reload));
        // "网络不可用" is a prefix of the full message checked above, so requiring its absence covers
        // the whole message, not just part of it.
        assertTrue(Screens.waitFor(() -> shows(detail, "厨房、卫生间") && !shows(detail, "网络不可用"), 10));
    }
}
