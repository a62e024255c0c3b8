/*
 * The callbacks ANNetwork fires: onStart when a request is built, then onResponse or
 * onErrorResponse, then onFinish.
 */
package com.zallalio.http;

public interface ANResponseListener {

	void onStart();

	void onFinish();

	void onErrorResponse(ANResponseError error);

	void onResponse(ANResponse response);
}
