package com.zallalio.ayb;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

/**
 * A scroller whose every step is a frame later, as on a device: a pull-to-refresh frame that
 * reposts its scroll step until the scroller is done then ends while the looper idles.
 */
@Implements(Scroller.class)
public class ShadowFrameScroller {

    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        return reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
