package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;

/**
 * The callbacks the models hand their results through, on the main thread.
 */
public class ModelCallbacks {

    /**
     * The parsed object, or the failure: onFailed(errorInfo) when the server answered with its
     * error object, onFailed(code, msg) for every other failure.
     */
    public interface ResultCallback<T> extends com.zallalio.ayb.model.callback.ResultCallback<T> {
    }

    /**
     * The parsed object or the network error. A listener overrides one pair of the methods below;
     * the model calls onSuccess / onError, and each method hands on to the next name by default.
     */
    public static abstract class DataListener<T> {

        public void onSuccess(T data) {
            onSucceed(data);
        }

        public void onSucceed(T data) {
            onDataLoaded(data);
        }

        public void onDataLoaded(T data) {
            handleData(data);
        }

        public void handleData(T data) {
        }

        public void onError(NetworkManager.Error error) {
            onFailed(error);
        }

        public void onFailed(NetworkManager.Error error) {
            onDataError(error);
        }

        public void onDataError(NetworkManager.Error error) {
            handleError(error);
        }

        public void handleError(NetworkManager.Error error) {
        }
    }
}
