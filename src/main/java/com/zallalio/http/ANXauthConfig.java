/*
 * Holds the settings ANXauthUtils signs with: the charset for URL encoding, the xAuth mode, the
 * signature method name, the OAuth version, and the consumer key and secret. The first four
 * default to UTF-8, client_auth, HMAC-SHA1 and 1.0, while the key and secret are set through their
 * setters. The signature method string is only sent as a parameter, and ANXauthUtils signs through
 * ANHMACSHA1 whatever it holds.
 */
package com.zallalio.http;

public class ANXauthConfig {
	private String UTF_8 = "UTF-8";
	private String X_AUTH_MODE = "client_auth";
	private String OAUTH_SIGNATURE_METHOD = "HMAC-SHA1";
	private String OAUTH_VERSION = "1.0";
	private String XAUTH_KEY = "";
	private String XAUTH_SECRET = "";

	public String getUTF_8() {
		return UTF_8;
	}

	public void setUTF_8(String uTF_8) {
		UTF_8 = uTF_8;
	}

	public String getX_AUTH_MODE() {
		return X_AUTH_MODE;
	}

	public void setX_AUTH_MODE(String x_AUTH_MODE) {
		X_AUTH_MODE = x_AUTH_MODE;
	}

	public String getOAUTH_SIGNATURE_METHOD() {
		return OAUTH_SIGNATURE_METHOD;
	}

	public void setOAUTH_SIGNATURE_METHOD(String oAUTH_SIGNATURE_METHOD) {
		OAUTH_SIGNATURE_METHOD = oAUTH_SIGNATURE_METHOD;
	}

	public String getOAUTH_VERSION() {
		return OAUTH_VERSION;
	}

	public void setOAUTH_VERSION(String oAUTH_VERSION) {
		OAUTH_VERSION = oAUTH_VERSION;
	}

	public String getXAUTH_KEY() {
		return XAUTH_KEY;
	}

	public void setXAUTH_KEY(String xAUTH_KEY) {
		XAUTH_KEY = xAUTH_KEY;
	}

	public String getXAUTH_SECRET() {
		return XAUTH_SECRET;
	}

	public void setXAUTH_SECRET(String xAUTH_SECRET) {
		XAUTH_SECRET = xAUTH_SECRET;
	}

}
