/*
 * Holds app-wide settings as static fields: storage file and key names, permission request codes
 * and server URLs. The app id, package name and URLs stay null until init assigns them, so init
 * must run before anything reads them.
 */
package com.zallalio.ayb;

public class Config {
    // 配置文件名
    public static String UDK_ConfigFile = "config.properties";
    public static String UDK_UpgradeConfigFile = "upconfig.properties";

    // 微信App ID
    public static String WX_APPID;

    // 包名
    public static String PackageName;

    public static String QDT_Agent = "AYB_Agent";

    public static String UDK_PrivacyState = "PrivacyState";
    public static String UDK_UpgradeLastShowTime = "UpgradeLastShowTime";

    // 调试相关功能开关
    public static final boolean DEGUG = false;

    // 拍照权限请求编码
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 813;
    /**
     * Request codes must stay distinct so permission results can be told apart.
     */
    public static final int MY_PERMISSIONS_REQUEST_SAVE_IMAGE = 812;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 900;
    //用于启用Camera
    public static final int MY_REQUEST_CODE_CAMERA = 1;

    /**
     * This and the URL fields below remain null until init runs.
     */
    public static String URL_Homepage;

    public static String URL_UserServiceProtocol;
    public static String URL_UserPrivacyProtocol;

    public static String URL_API_V1_PREFIX;

    // 升级配置请求
    public static String URL_UpgradeConfig;

    // 初始化
    public static void init(){
        WX_APPID = "YOUR_WX_APPID";
        // The upgrade dialog builds its settings Uri and its FileProvider authority from this
        // value.
        PackageName = "com.zallalio.ayb";

        URL_Homepage = "https://m.app.example/";
        URL_UserServiceProtocol = "https://m.app.example/misc/protocol/userProtocol";
        URL_UserPrivacyProtocol = "https://m.app.example/misc/protocol/legalPrivacy";
        URL_API_V1_PREFIX = "https://api-m.app.example/";
        // Built from the prefix, so it must be assigned after URL_API_V1_PREFIX and follows any
        // change to it.
        URL_UpgradeConfig = URL_API_V1_PREFIX + "v1/open/app/getUpgrade";
        return;
    }
}
