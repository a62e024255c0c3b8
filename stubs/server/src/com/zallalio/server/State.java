// Stand-in for the app's server: everything it knows, kept in memory while it runs.
package com.zallalio.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {

    // 已发布的安装包，按加入顺序
    private final List<Release> releases = new ArrayList<>();
    // 启动时发布的个数：reset 保留这些
    private int startReleases = 0;

    // 访问令牌有效期
    static final long ACCESS_TTL_SECONDS = 7200;
    private final SecureRandom random = new SecureRandom();
    // 账户，按手机号
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account.Token> byAccessToken = new HashMap<>();
    private final Map<String, Account.Token> byRefreshToken = new HashMap<>();

    public synchronized void addRelease(Release release) {
        releases.add(release);
    }

    /** Marks the releases added so far as the ones the server started with. */
    public synchronized void started() {
        startReleases = releases.size();
    }

    /** Drops every release added after the start. */
    public synchronized void reset() {
        releases.subList(startReleases, releases.size()).clear();
    }

    public synchronized List<Release> releases() {
        return new ArrayList<>(releases);
    }

    /**
     * The release with the highest version code among those for this app and channel; of equal
     * codes the one added last. Null when none matches.
     */
    public synchronized Release latestRelease(String appId, String channel) {
        Release latest = null;
        for (Release release : releases) {
            if (release.matches(appId, channel)
                    && (latest == null || release.versionCode >= latest.versionCode)) {
                latest = release;
            }
        }
        return latest;
    }

    public synchronized Release releaseByFileName(String fileName) {
        for (Release release : releases) {
            if (release.fileName().equals(fileName)) {
                return release;
            }
        }
        return null;
    }

    /** The account of this phone, made on first use. */
    public synchronized Account account(String phone) {
        Account account = accounts.get(phone);
        if (account == null) {
            account = new Account(phone, String.valueOf(100000 + accounts.size() + 1));
            accounts.put(phone, account);
        }
        return account;
    }

    /** A new token pair for the account; its earlier pairs stay valid until they expire. */
    public synchronized Account.Token issueTokens(Account account, long ttlSeconds) {
        Account.Token token = new Account.Token(newToken(), newToken(), account,
                System.currentTimeMillis() + ttlSeconds * 1000);
        byAccessToken.put(token.accessToken, token);
        byRefreshToken.put(token.refreshToken, token);
        return token;
    }

    /** The account the access token belongs to; null when it is unknown or expired. */
    public synchronized Account accountByAccessToken(String accessToken) {
        Account.Token token = accessToken == null ? null : byAccessToken.get(accessToken);
        return token == null || token.expired() ? null : token.account;
    }

    /**
     * Trades a refresh token for a new pair and retires the old pair. Null when the refresh token
     * is unknown or was used already.
     */
    public synchronized Account.Token refresh(String refreshToken) {
        Account.Token old = refreshToken == null ? null : byRefreshToken.remove(refreshToken);
        if (old == null) {
            return null;
        }
        byAccessToken.remove(old.accessToken);
        return issueTokens(old.account, ACCESS_TTL_SECONDS);
    }

    /** Expires one access token (its refresh token stays usable); false when it is unknown. */
    public synchronized boolean expireAccessToken(String accessToken) {
        Account.Token token = byAccessToken.get(accessToken);
        if (token == null) {
            return false;
        }
        token.expiresAt = 0;
        return true;
    }

    /** Forgets every token pair. */
    public synchronized void clearTokens() {
        byAccessToken.clear();
        byRefreshToken.clear();
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
