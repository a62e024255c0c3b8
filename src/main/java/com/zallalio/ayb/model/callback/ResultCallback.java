package com.zallalio.ayb.model.callback;

import com.zallalio.ayb.lib.network.NetworkManager;

/**
 * Result of a model call, on the main thread: the parsed object or one of the two failures.
 */
public interface ResultCallback<T> {

    void onSucceed(T object);

    void onFailed(int code, String msg);

    /**
     * The server's error object as it came.
     */
    void onFailed(NetworkManager.ErrorInfo errorInfo);
}
