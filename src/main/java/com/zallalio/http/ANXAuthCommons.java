/*
 * Names of the parameters used in xAuth and OAuth 1.0 signing. ANXauthUtils implements this
 * interface to use the names directly, as keys of its sorted parameter map and of the
 * Authorization header it builds.
 */
package com.zallalio.http;

public interface ANXAuthCommons {
	/**
	 * x认证MODE
	 */
	public static final String X_AUTH_MODE = "x_auth_mode";
	/**
	 * x认证用户名
	 */
	public static final String X_AUTH_USERNAME = "x_auth_username";
	/**
	 * x认证密码
	 */
	public static final String X_AUTH_PASSWORD = "x_auth_password";
	/**
	 * 选择签名方法
	 */
	public static final String OAUTH_SIGNATURE_METHOD = "oauth_signature_method";
	/**
	 * 用户认证密钥（客户端密钥）
	 */
	public static final String OAUTH_CONSUMER_KEY = "oauth_consumer_key";
	/**
	 * 随机字符串
	 */
	public static final String OAUTH_NONCE = "oauth_nonce";
	/**
	 * 版本号（默认: 1.0）
	 */
	public static final String OAUTH_VERSION = "oauth_version";
	/**
	 * 用户认证签名
	 */
	public static final String OAUTH_SIGNATURE = "oauth_signature";
	/**
	 * 授权时间戳
	 */
	public static final String OAUTH_TIMESTAMP = "oauth_timestamp";

}
