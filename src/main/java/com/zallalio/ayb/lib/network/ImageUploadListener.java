package com.zallalio.ayb.lib.network;

/**
 * Result of one ImageUploadManager run, on the main thread.
 */
public interface ImageUploadListener {

    void onUpdate(int position);

    /**
     * @param success true when every image of type 2 was uploaded
     */
    void onSuccess(Boolean success);

    void onError();
}
