// Stand-in for the app's server: one customer account and the tokens it was given.
package com.zallalio.server;

public class Account {

    String phone;
    final String userId;
    String nickName;
    // 余额，单位元
    double balance;
    // 头像地址、签名、性别（"1" 男 "2" 女 "0" 未设置）
    String icon = "";
    String signature = "";
    String sex = "0";
    // 绑定的微信账号的 openid，没有绑定时为 null
    String openid;

    Account(String phone, String userId) {
        this.phone = phone;
        this.userId = userId;
        this.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
    }

    /** An access token and the refresh token issued with it. */
    static class Token {
        final String accessToken;
        final String refreshToken;
        final Account account;
        // 毫秒时间戳，过了就是过期
        long expiresAt;

        Token(String accessToken, String refreshToken, Account account, long expiresAt) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.account = account;
            this.expiresAt = expiresAt;
        }

        boolean expired() {
            return System.currentTimeMillis() >= expiresAt;
        }

        long expiresIn() {
            return Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000);
        }
    }
}
