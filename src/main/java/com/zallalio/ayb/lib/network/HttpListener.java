package com.zallalio.ayb.lib.network;

import com.zallalio.http.ANResponse;

/**
 * Answer of a call made through ANNetwork: the raw reply, or the message to show.
 */
public interface HttpListener {

    void onResponse(ANResponse response);

    void onError(String error);
}
