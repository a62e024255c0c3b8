package com.zallalio.ayb.model;

/**
 * Callbacks of the models that load pages of content.
 */
public class HttpCallbacks {

    /**
     * Same contract as ModelCallbacks.ResultCallback.
     */
    public interface RequestCallback<T> extends com.zallalio.ayb.model.callback.ResultCallback<T> {
    }
}
