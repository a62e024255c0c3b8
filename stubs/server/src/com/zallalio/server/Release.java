// Stand-in for the app's server: one published version of the app and its installer.
package com.zallalio.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Release {

    public static final String DEFAULT_APP_ID = "com.zallalio.ayb";

    final String appId;
    // 渠道，为空时对所有渠道发布
    final String channel;
    final String versionName;
    final int versionCode;
    final String title;
    final String content;
    // 1 强制提示，2 每两天提示一次，其他不提示
    final String noticeType;
    final byte[] apk;
    // 公布的 md5，默认为安装包的 md5
    final String md5;

    private Release(Map<String, String> fields) throws IOException {
        versionName = require(fields, "app_version_no");
        try {
            versionCode = Integer.parseInt(require(fields, "android_code").trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("android_code must be an integer");
        }
        appId = fields.getOrDefault("app_id", DEFAULT_APP_ID);
        channel = fields.getOrDefault("channel", "");
        title = fields.getOrDefault("title", "发现新版本 " + versionName);
        content = fields.getOrDefault("content", "");
        noticeType = fields.getOrDefault("notice_type", "2");
        String apkFile = fields.get("apk_file");
        apk = apkFile != null ? Files.readAllBytes(Paths.get(apkFile)) : buildApk();
        md5 = fields.getOrDefault("android_md5", md5Hex(apk));
    }

    /**
     * Fields: app_version_no and android_code (required), title, content, notice_type, app_id,
     * channel, apk_file (a file to serve, otherwise a small archive is made) and android_md5 (to
     * publish another MD5 than the file's).
     */
    public static Release fromFields(Map<String, String> fields) throws IOException {
        return new Release(fields);
    }

    public static Release defaultRelease() throws IOException {
        Map<String, String> fields = new HashMap<>();
        fields.put("app_version_no", "8.2.4");
        fields.put("android_code", "1824");
        return new Release(fields);
    }

    /**
     * Reads releases from a properties file (UTF-8) whose keys are "<n>.<field>", one n per
     * release, for example 1.app_version_no=8.2.4 and 1.android_code=1824.
     */
    public static List<Release> load(Path file) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        Map<String, Map<String, String>> groups = new TreeMap<>();
        for (String key : properties.stringPropertyNames()) {
            int dot = key.indexOf('.');
            if (dot <= 0) {
                throw new IllegalArgumentException("key without release prefix: " + key);
            }
            groups.computeIfAbsent(key.substring(0, dot), k -> new HashMap<>())
                    .put(key.substring(dot + 1), properties.getProperty(key));
        }
        List<Release> releases = new ArrayList<>();
        for (Map<String, String> fields : groups.values()) {
            releases.add(new Release(fields));
        }
        return releases;
    }

    boolean matches(String appId, String channel) {
        return this.appId.equals(appId) && (this.channel.isEmpty() || this.channel.equals(channel));
    }

    String fileName() {
        return "ayb_" + versionName + "_" + versionCode + ".apk";
    }

    private static String require(Map<String, String> fields, String name) {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " is required");
        }
        return value;
    }

    // 没有给出安装包时，生成一个写明版本信息的压缩包
    private byte[] buildApk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("META-INF/version.properties");
            // 固定时间，同一版本每次生成的内容和 md5 都相同
            entry.setTime(LocalDateTime.of(2020, 1, 1, 0, 0)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            zip.putNextEntry(entry);
            String text = "package=" + appId + "\nversionName=" + versionName
                    + "\nversionCode=" + versionCode + "\n";
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
