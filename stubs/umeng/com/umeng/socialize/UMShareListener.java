// Stand-in for the Umeng social SDK's UMShareListener, in the forms of each platform type the app
// implements it with.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.a.c_2;

public interface UMShareListener {
    default void onStart(SHARE_MEDIA media) {
    }

    default void onResult(SHARE_MEDIA media) {
    }

    default void onError(SHARE_MEDIA media, Throwable t) {
    }

    default void onCancel(SHARE_MEDIA media) {
    }

    default void onStart(c_2 media) {
    }

    default void onResult(c_2 media) {
    }

    default void onError(c_2 media, Throwable t) {
    }

    default void onCancel(c_2 media) {
    }
}
