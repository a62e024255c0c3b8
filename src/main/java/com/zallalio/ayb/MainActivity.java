/*
 * Hosts the app's web front end in a bridge WebView and exposes native features to its pages
 * through named bridge handlers. onCreate builds an agent JSON string, loads the homepage,
 * registers the handlers, starts JPush, registers broadcast receivers and schedules an automatic
 * update check. Pages call handlers such as appWechatShare or appStartGetLocationInfo and get
 * replies through CallBackFunction, where most failure paths reply "0"; native code calls back
 * into pages through the jsBackward and jsPush handlers. State shared across handlers includes the
 * page-supplied token, the read-once pushMessage and assistBridgeWebView, which takes activity
 * results while a popup page is open. Work on background threads, such as the update check and
 * OkHttp callbacks, hands its UI steps back through runOnUiThread.
 */
package com.zallalio.ayb;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.ActivityCompat;

import cn.jpush.android.api.JPushInterface;

import com.zallalio.ayb.ayb.WxLoginUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the LocationListener for network-provider fixes, so location updates arrive on this
 * activity and are passed to whichever page callback is stored in locationCallBack.
 */
public class MainActivity extends AppCompatActivity implements LocationListener {
  private static final String TAG = "MainActivity";

  /**
   * Set to true at the end of onCreate.
   */
  private boolean appInForground = false;

  /**
   * Login token handed over by the page through appSetToken; it is sent as the Authorization
   * header only for downloads whose URL starts with Config.URL_API_V1_PREFIX.
   */
  private String token;
  /**
   * Boxed so they stay null until the first fix arrives in onLocationChanged.
   */
  private Double latitude;
  private Double longitude;

  private String jpushID;
  /**
   * Pending push payload for the page to pull through appGetAppInfo("push_message"); the read
   * clears it, and the jsPush reply clears it too.
   */
  private String pushMessage;

  /**
   * JSON text built by initAgentString; sent as the AYB_Agent header on update checks and image
   * downloads, and returned for "agent_string". Stays null if building the JSON fails.
   */
  private String agentString;

  /**
   * Hosts the main page; every bridge handler is registered on its WebView, so it must exist
   * before registerMethodsToVue runs.
   */
  private QBridgeWebView mainBridgeWebView = null;
  /**
   * Non-null only while a popup page from appPopViewNavigate is open; onActivityResult routes
   * results here first.
   */
  public QBridgeWebView assistBridgeWebView = null;

  /**
   * Fetched lazily in requestLocationUpdates and set back to null in stopUpdatingLocation, so its
   * being non-null also marks that updates are running.
   */
  private LocationManager locationManager = null;

  /**
   * Stays null on tablets, because registerReceiver returns early there.
   */
  private ConnectionChangeReceiver mConnectionChangeReceiver;
  private NoNetworkDlgFragment mNetworkDlgFragment = null;
  /**
   * Guards hideNetworkStatusDlg so dismiss is only attempted after showNetworkStatusDlg has shown
   * a dialog.
   */
  private boolean isNoNetworkDlgShow = false;

  // 定义 广播接收者
  private final BroadcastReceiver gPushMessageReceiver = new BroadcastReceiver() {
    // Receives payloads broadcast under the app's message action and forwards them to the page at
    // once (immediate = true) via jsPush.
    @Override
    public void onReceive(Context context, Intent intent) {
      String showMsg = intent.getStringExtra("msg");
      Log.d(TAG, "[jiguang Message Push(msg):]" + showMsg);

      jsPush(showMsg, true);
    }
  };

  @Override
  public void onLocationChanged(Location location) {
      latitude= location.getLatitude();   //获取纬度
      longitude= location.getLongitude(); //获取经度
      Log.d(TAG, "纬度："+latitude);
      Log.d(TAG, "经度："+longitude);
      if (locationCallBack != null) {
        locationCallBack.finishLocate(latitude.toString()+"@"+longitude);
        locationCallBack = null;
      }
      stopUpdatingLocation();
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
      Log.e("onStatusChanged", provider);
  }

  @Override
  public void onProviderEnabled(String provider) {
      Log.e("onProviderEnabled", provider);
  }

  @Override
  public void onProviderDisabled(String provider) {
      Log.e("onProviderDisabled", provider);
  }
  /**
   * Receives the "latitude@longitude" text produced in onLocationChanged; appStartGetLocationInfo
   * uses it to reply to the page.
   */
  public interface LocationCallBack {
    void finishLocate(String address);
  }
  /**
   * Static, so it is shared by every instance of this activity; onDestroy clears it so a closed
   * activity's page callback is not kept alive.
   */
  public static LocationCallBack locationCallBack = null;
  /**
   * Stores the callback first, so the reply still reaches the page when the fix comes only after
   * the permission flow. Without the fine-location permission, it explains the request in a dialog
   * that can't be cancelled; "继续" asks for the permission with request code 900, which
   * onRequestPermissionsResult maps back to requestLocationUpdates. Choosing "取消" leaves the
   * callback stored until a later fix or onDestroy.
   */
  private void startUpdatingLocation(LocationCallBack callBack) {
    locationCallBack = callBack;
    //是否有该权限
    if (ActivityCompat.checkSelfPermission(this,
      Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      AlertDialog.Builder builder =
        new AlertDialog.Builder(this)
          .setTitle("应用权限申请")
          .setMessage("阿姨帮需要获取您的位置信息，以提供区域化的服务。")
          .setCancelable(false);
      builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          ActivityCompat.requestPermissions(MainActivity.this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 900);
        }
      });
      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      AlertDialog dialog = builder.create();
      dialog.show();
    } else {
      // Permission already held, so updates can start at once without the explanatory dialog.
      requestLocationUpdates();
    }
  }
  /**
   * Asks the network provider for updates with a minimum time of 0 ms and a minimum distance of 0
   * m, so fixes are delivered as often as the provider produces them; this activity receives them
   * through onLocationChanged.
   */
  public void requestLocationUpdates() {
    if(locationManager==null){
      locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }
    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
      0,0,this);
  }
  /**
   * Safe to call repeatedly: when updates are not running, the manager is already null and nothing
   * happens.
   */
  private void stopUpdatingLocation() {
    if(locationManager != null){
      // 移除LocationListener监听
      locationManager.removeUpdates(this);
      // Clearing the reference makes the next requestLocationUpdates fetch the service again and
      // marks updates as stopped.
      locationManager = null;
    }
  }

  /**
   * Reacts to connectivity broadcasts: if either the mobile or the Wi-Fi network reports
   * connected, any no-network dialog is removed; otherwise one is shown.
   */
  public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // 获得网络连接服务
      ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo dataInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

      if (dataInfo.isConnected() || wifiInfo.isConnected()) {
        hideNetworkStatusDlg();
      }else {
        showNetworkStatusDlg();
      }
    }
  }

  /**
   * Overloads the framework's registerReceiver by name with no arguments. Tablets skip the
   * connectivity receiver altogether, and unregisterReceiver applies the same check so it never
   * passes the null receiver.
   */
  public void registerReceiver() {
    if (SystemUtil.isTablet(this)) {
      return;
    }
    IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    mConnectionChangeReceiver =  new ConnectionChangeReceiver();
    registerReceiver(mConnectionChangeReceiver, mFilter);
   }
  public void unregisterReceiver() {
    if (SystemUtil.isTablet(this)) {
      return;
    }
    unregisterReceiver(mConnectionChangeReceiver);
  }
  public void registerPushMessageReceiver() {
    // Push 消息接收处理
    IntentFilter mFilter = new IntentFilter("com.zallalio.ayb.message");
    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver, so only
    // the app itself can feed push payloads to the page.
    registerReceiver(gPushMessageReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
   }
  public void unregisterPushMessageReceiver() {
    unregisterReceiver(gPushMessageReceiver);
  }

  /**
   * Order matters here: the window flags are set before setContentView; the main view must exist
   * before registerMethodsToVue attaches handlers to it; and agentString must be built before the
   * delayed update check sends it as a header.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Applied before the layout is inflated so the white, light-style status bar is in place when
    // the content first draws.
    setStatusBar();

    //设置当前Activity加载的布局文件
    setContentView(R.layout.activity_main);

    initAgentString();
    initMainView();
    registerMethodsToVue();
    // Runs before the page can ask for "jpush_id", which reads the registration ID captured here.
    initJPushService();

    registerPushMessageReceiver();
    registerReceiver();

    // Automatic check: Thread.sleep takes milliseconds, so 5000 waits five seconds, and an
    // up-to-date app shows nothing.
    checkUpdate(true, 5000);
    appInForground = true;
  }

  /**
   * Undoes onCreate's registrations and stops location so no listener or static callback keeps
   * referring to this destroyed activity.
   */
  @Override
  protected void onDestroy() {
    unregisterReceiver();
    unregisterPushMessageReceiver();
    stopUpdatingLocation();
    locationCallBack = null;
    super.onDestroy();
  }

  /**
   * The first Back press (repeat count 0) is handed to the page through vueBackward, and
   * super.onKeyDown is not called for it; the page's reply decides whether the activity finishes.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 按下的如果是BACK，同时没有重复
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      vueBackward();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * While a popup page is open its WebView gets the result (for example a file chooser answer);
   * otherwise the main WebView gets it. Exactly one of them receives it.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (assistBridgeWebView != null) {
      assistBridgeWebView.onActivityResult(requestCode, resultCode, data);
    } else if (mainBridgeWebView != null) {
      mainBridgeWebView.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Request code 900 is the location request made in startUpdatingLocation, and a grant starts
   * updates at once. For 812 and 813 a grant shows a success tip; a refusal with "don't ask again"
   * offers the system settings screen through showPermissionTip, and a plain refusal shows
   * nothing.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 812) {
      if (SystemUtil.isGranted(this, permissions)) {
        showGrantSuccessTip("授权成功，请继续使用");
      } else if (SystemUtil.isNeverQuery(this, permissions)) {
        showPermissionTip("温馨提示", "请先在\"设置\" - \"隐私\"中允许获取手机存储权限。");
      }
    } else if (requestCode == 813) {
      if (SystemUtil.isGranted(this, permissions)) {
        showGrantSuccessTip("授权成功，请继续使用");
      } else if (SystemUtil.isNeverQuery(this, permissions)) {
        showPermissionTip("温馨提示", "请先在\"设置\" - \"隐私\"中允许使用相机和使用存储的权限。");
      }
    } else if(requestCode == 900) {
      Log.d(TAG, "定位权限申请成功");
      if (SystemUtil.isGranted(this, permissions)) {
        requestLocationUpdates();
      }else{
        showPermissionTip("温馨提示", "请先在\"设置\" - \"位置信息\"中允许使用位置信息。");
      }
    }
  }

  /**
   * Two-button dialog: "去设置" opens the app's settings through SystemUtil.goToSetting, "暂不" just
   * closes it.
   */
  private void showPermissionTip(String title, String msg) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg);
    builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        SystemUtil.goToSetting(MainActivity.this);
      }
    });
    builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    AlertDialog dialog = builder.create();
    dialog.show();
  }
  private void showGrantSuccessTip(String title) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title);
    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Only on API 21 and above: the window is told to draw the system bar background, and the status
   * bar is made white. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status-bar icons so they stay
   * visible on the white bar.
   */
  private void setStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View decorView = getWindow().getDecorView();
      int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR ;
      decorView.setSystemUiVisibility(option);
      getWindow().setStatusBarColor(getResources().getColor(R.color.white));
    }
  }

  /**
   * Builds a JSON description of the app and device, for example
   * {"type":"Android","version-Name":"2.3.1",...,"channel":"Home","APP_CHANNEL":"aybappa"}.
   * Servers receive it as the AYB_Agent header and pages can read it through appGetAppInfo.
   */
  private void initAgentString() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("type", "Android");
      jsonObject.put("version-Name", getAppVersion());
      jsonObject.put("appID", getApplicationInfo().packageName);
      jsonObject.put("device", android.os.Build.MODEL);
      jsonObject.put("os", android.os.Build.VERSION.RELEASE);
      jsonObject.put("channel", "Home");
      jsonObject.put("APP_CHANNEL", "aybappa");

      agentString = jsonObject.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void initMainView() {
    this.mainBridgeWebView = new QBridgeWebView();
    this.mainBridgeWebView.init(this, (BridgeWebView)findViewById(R.id.webView));
    // The version goes in as a query parameter, so version "2.3.1" loads Config.URL_Homepage +
    // "?v=2.3.1" and each app version requests a distinct homepage URL.
    this.mainBridgeWebView.navigate(Config.URL_Homepage + "?v=" + getAppVersion());
  }

  /**
   * Returns the installed versionName; a null or empty name, or a failed package lookup, gives "".
   */
  private String getAppVersion() {
    String version = "";
    try {
      PackageManager pm = getApplicationContext().getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(
        getApplicationContext().getPackageName(), 0);
      version = packageInfo.versionName;
      if (version != null && version.length() > 0){
        return version;
      }
      return "";
    } catch (Exception e) {
      Log.e("VersionInfo", "Exception", e);
    }
    return version;
  }

  private void initJPushService() {
    // 极光推送
    JPushInterface.setDebugMode(false);
    JPushInterface.init(getBaseContext().getApplicationContext());

    // Captured once here; the value is what later "jpush_id" requests return to the page.
    jpushID = JPushInterface.getRegistrationID(this);
    Log.e(TAG, "jpushid: " + jpushID);
  }

  // 检查更新
  private void checkUpdate(boolean auto, int delaySeconds) {
    // 开启子线程
    new Thread(new Runnable() {
      // Runs on its own thread because it sleeps and then makes a blocking OkHttp call. Any
      // failure while fetching or parsing, including a missing data map or notice_type, is printed
      // and ends the check with no UI.
      public void run() {
        try {
          Thread.sleep(delaySeconds);

          OkHttpClient.Builder builder = new OkHttpClient.Builder();

          OkHttpClient client = builder.build();
          Request.Builder build = new Request.Builder();
          Request request = build.url(Config.URL_UpgradeConfig).addHeader("AYB_Agent", agentString).build();
          Call call = client.newCall(request);
          try {
            String response = call.execute().body().string();
            Gson gson = new Gson();
            // The body is expected to hold a data map whose string entries fill UpgradeConfig; the
            // fields are copied one by one before being handed to the dialog.
            HttpUtils.ResponseData rData = gson.fromJson(response, HttpUtils.ResponseData.class);
            AppUpgradeUtil.UpgradeConfig upgradeConfig = new AppUpgradeUtil.UpgradeConfig();
            upgradeConfig.title = rData.data.get("title");
            upgradeConfig.content = rData.data.get("content");
            upgradeConfig.notice_type = rData.data.get("notice_type");
            upgradeConfig.app_version_no = rData.data.get("app_version_no");
            upgradeConfig.download_url = rData.data.get("download_url");
            upgradeConfig.android_md5 = rData.data.get("android_md5");
            upgradeConfig.android_code = rData.data.get("android_code");

            String latestVersion = upgradeConfig.app_version_no;
            String currentVersion = getAppVersion();

            // 已是最新版本，手动检查时给出提示
            if (compareVersion(latestVersion, currentVersion) <= 0) {
              // An up-to-date app gets a confirmation dialog only when the user asked for the
              // check (auto false); the startup check stays silent.
              if (!auto) {
                runOnUiThread(new Runnable() {
                  public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                      .setTitle("您的App已是最新版本，无需升级！");
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int which) {
                      }
                    });
                    builder.create().show();
                  }
                });
              }
            } else {
              // 有新版本
              if (upgradeConfig.notice_type.equals("1") || upgradeConfig.notice_type.equals("2")) {
                // notice_type "1" always shows. For "2", the dialog appears only if at least
                // 172800 seconds (48 hours) have passed since the last stored show time.
                boolean shouldShowUIP = true;
                long nowTime = System.currentTimeMillis() / 1000;
                // Example: last shown at 1000000 and now 1100000 gives 100000 < 172800, so an
                // automatic check skips the dialog. If the properties file or key is missing or
                // unreadable, the exception is caught and shouldShowUIP stays true, so a first run
                // shows the dialog.
                if (!upgradeConfig.notice_type.equals("1")) {
                  try {
                    FileInputStream inputStream = new FileInputStream(getFilesDir() + "/" + Config.UDK_UpgradeConfigFile);
                    try {
                      Properties pt = new Properties();
                      pt.load(inputStream);
                      long lastShowTime = Long.parseLong(pt.getProperty(Config.UDK_UpgradeLastShowTime));
                      shouldShowUIP = nowTime - lastShowTime >= 172800;
                    } finally {
                      inputStream.close();
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }

                // 达到自动更新条件
                if (!auto || shouldShowUIP) {
                  // Reached for manual checks, and for automatic checks that passed the interval
                  // test. The show time is written first, so the next interval is measured from
                  // now, and the dialog is then posted to the UI thread, because fragment
                  // transactions must not run on this worker thread.
                  try {
                    FileOutputStream outputStream = new FileOutputStream(getFilesDir() + "/" + Config.UDK_UpgradeConfigFile);
                    try {
                      Properties pt = new Properties();
                      pt.setProperty(Config.UDK_UpgradeLastShowTime, String.valueOf(nowTime));
                      pt.store(outputStream, null);

                      runOnUiThread(new Runnable(){
                        public void run(){
                          AppUpgradeDlgFragment appDlg = AppUpgradeDlgFragment.newInstance(
                            getAppVersion(), upgradeConfig);
                          appDlg.show(getSupportFragmentManager(), null);
                        }
                      });
                    } finally {
                      outputStream.close();
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  private void registerMethodsToVue() {
    // 获取App信息
    // 输入：信息名称（app_version, jpush_id, push_message, agent_string）
    // 输出：对应的信息
    this.mainBridgeWebView.GetWebView().registerHandler("appGetAppInfo", new BridgeHandler() {
      // Returns one value chosen by key; an unknown key replies "". "push_message" is read-once:
      // it is cleared right after being read, so a second call replies null.
      @Override
      public void handler(String data, CallBackFunction function) {
        String result = "";
        switch (data) {
          case "app_version":
            result = getAppVersion();
            break;
          case "jpush_id":
            result = jpushID;
            break;
          case "push_message":
            result = pushMessage;
            pushMessage = null;
            break;
          case "agent_string":
            result = agentString;
            break;
          default:
            break;
        }
        function.onCallBack(result);
      }
    });
    // token 信息收取与保存
    this.mainBridgeWebView.GetWebView().registerHandler("appSetToken", new BridgeHandler() {
      // Only stores the token; no reply is sent to the page.
      @Override
      public void handler(String data, CallBackFunction function) {
        token = data;
      }
    });
    // 根据 url param 跳转到指定页面
    this.mainBridgeWebView.GetWebView().registerHandler("appNavigate", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        mainBridgeWebView.navigate(data);
      }
    });
    // 检查更新
    this.mainBridgeWebView.GetWebView().registerHandler("appCheckUpdate", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // Manual check with no delay, so an up-to-date app shows the "已是最新版本" dialog. The page
        // gets no reply.
        checkUpdate(false, 0);
      }
    });
    // 微信分享
    this.mainBridgeWebView.GetWebView().registerHandler("appWechatShare", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // Decodes a ShareInfo whose type chooses the share form: 1 text, 2 image, 3 link, 4 mini
        // program. Malformed JSON or any other thrown error replies "0", as does an unknown type.
        Gson gson = new Gson();
        try {
          WxShareUtils.ShareInfo shareInfo = gson.fromJson(data, WxShareUtils.ShareInfo.class);
          if (shareInfo.type == 1) {
            WxShareUtils.shareText(MainActivity.this, shareInfo.scene, shareInfo.content,
                    new WxShareUtils.OnCallBack() {
                      @Override
                      public void finishShare(String result) {
                        function.onCallBack(result);
                      }
                    });
          } else if (shareInfo.type == 2) {
            // Image content is tagged by prefix: "data:" (5 characters) is stripped and the rest
            // decoded as base64; "url:" (4 characters) is stripped and the rest downloaded.
            // Content with neither prefix matches no branch.
            if (shareInfo.content.startsWith("data:")) {
              Bitmap image = BitmapUtils.base64ToBitmap(shareInfo.content.substring(5));
              // A null bitmap means the base64 text did not decode to an image, so the share is
              // reported as failed with "0".
              if (image == null) {
                function.onCallBack("0");
                return;
              }

              WxShareUtils.shareImage(MainActivity.this, shareInfo.scene, image,
                      new WxShareUtils.OnCallBack() {
                        @Override
                        public void finishShare(String result) {
                          function.onCallBack(result);
                        }
                      });
            } else if (shareInfo.content.startsWith("url:")) {
              String url = shareInfo.content.substring(4);
              // enqueue runs the download asynchronously and calls back on an OkHttp worker
              // thread, which is why every reply and the share call below go through the UI
              // thread.
              OkHttpClient client = new OkHttpClient.Builder().build();
              Request.Builder builder = new Request.Builder().url(url)
                .addHeader("AYB_Agent", agentString);
              // 登录 token 只带给应用自己的接口
              if (url.startsWith(Config.URL_API_V1_PREFIX)) builder.addHeader("Authorization", token);
              Request request = builder.build();

              // 异步请求
              client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                  Log.d("Main", e.toString());
                  callBackOnUi(function, "0");
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException  {
                  try {
                    byte[] Picture_bt = response.body().bytes();
                    // decodeByteArray returns null when the bytes are not an image, for example an
                    // HTML error page; that case replies "0" instead of sharing.
                    Bitmap image = BitmapFactory.decodeByteArray(Picture_bt, 0, Picture_bt.length);
                    if (image == null) {
                      callBackOnUi(function, "0");
                      return;
                    }
                    runOnUiThread(new Runnable(){
                      public void run(){
                        WxShareUtils.shareImage(MainActivity.this, shareInfo.scene, image,
                                new WxShareUtils.OnCallBack() {
                                  @Override
                                  public void finishShare(String result) {
                                    function.onCallBack(result);
                                  }
                                });
                      }
                    });
                  } catch (Exception e) {
                    e.printStackTrace();
                    callBackOnUi(function, "0");
                  }
                }
              });
            }
          } else if (shareInfo.type == 3) {
            // For links, content is itself a JSON-encoded ShareUrlInfo. A thumbnail starting with
            // "http" is downloaded first, with the token added only for API URLs; any other value
            // falls back to the bundled ic_share icon.
            Gson gson2 = new Gson();
            try {
              WxShareUtils.ShareUrlInfo shareUrlInfo = gson2.fromJson(shareInfo.content, WxShareUtils.ShareUrlInfo.class);
              if (shareUrlInfo.thumbnailImage.startsWith("http")) { // this is url format
                String imageUrl = shareUrlInfo.thumbnailImage;
                OkHttpClient client = new OkHttpClient.Builder().build();
                Request.Builder builder = new Request.Builder().url(imageUrl)
                  .addHeader("AYB_Agent", agentString);
                // 登录 token 只带给应用自己的接口
                if (imageUrl.startsWith(Config.URL_API_V1_PREFIX)) builder.addHeader("Authorization", token);
                Request request = builder.build();
                // Same asynchronous download-then-share pattern as the image case, with the link
                // fields from shareUrlInfo passed to shareLink on the UI thread.
                client.newCall(request).enqueue(new Callback() {
                  @Override
                  public void onFailure(Call call, IOException e) {
                    Log.d("Main", e.toString());
                    callBackOnUi(function, "0");
                  }
                  @Override
                  public void onResponse(Call call, Response response) throws IOException  {
                    try {
                      byte[] Picture_bt = response.body().bytes();
                      Bitmap image = BitmapFactory.decodeByteArray(Picture_bt, 0, Picture_bt.length);
                      if (image == null) {
                        callBackOnUi(function, "0");
                        return;
                      }
                      runOnUiThread(new Runnable(){
                        public void run(){
                          WxShareUtils.shareLink(MainActivity.this, shareInfo.scene, shareUrlInfo.title,
                            shareUrlInfo.description, shareUrlInfo.url, image,
                            new WxShareUtils.OnCallBack() {
                              @Override
                              public void finishShare(String result) {
                                function.onCallBack(result);
                              }
                            });
                        }
                      });
                    } catch (Exception e) {
                      e.printStackTrace();
                      callBackOnUi(function, "0");
                    }
                  }
                });
              } else { // otherwise use the default share icon
                Bitmap image = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.ic_share);
                WxShareUtils.shareLink(MainActivity.this, shareInfo.scene, shareUrlInfo.title,
                  shareUrlInfo.description, shareUrlInfo.url, image,
                  new WxShareUtils.OnCallBack() {
                    @Override
                    public void finishShare(String result) {
                      function.onCallBack(result);
                    }
                  });
              }
            } catch (Exception e) {
              e.printStackTrace();
              function.onCallBack("0");
            }
          } else if (shareInfo.type == 4) {
            Gson gson2 = new Gson();
            try {
              // A mini-program thumbnail is either base64 after a "data:" prefix, or the name of a
              // field in R.mipmap, for example "ic_share", resolved by reflection.
              WxShareUtils.ShareMiniAppInfo shareMuniAppInfo = gson2.fromJson(shareInfo.content, WxShareUtils.ShareMiniAppInfo.class);
              Bitmap image;
              if (shareMuniAppInfo.thumbnailImage.startsWith("data:")) {
                image = BitmapUtils.base64ToBitmap(shareMuniAppInfo.thumbnailImage.substring(5));
                if (image == null) {
                  function.onCallBack("0");
                  return;
                }
              } else {
                // An unknown resource name throws NoSuchFieldException, which the surrounding
                // catch turns into a "0" reply.
                Field field = R.mipmap.class.getDeclaredField(shareMuniAppInfo.thumbnailImage);
                field.setAccessible(true); // 设置些属性是可以访问的
                // The fields are static, so getInt ignores its object argument and returns the
                // resource ID.
                int resourceId = field.getInt(field.getName()); // 得到此属性的值
                image = BitmapFactory.decodeResource(getApplication().getResources(), resourceId);
              }

              WxShareUtils.shareMiniApp(MainActivity.this, shareInfo.scene,
                shareMuniAppInfo.title, shareMuniAppInfo.description,
                shareMuniAppInfo.MiniAppID, shareMuniAppInfo.path, shareMuniAppInfo.type,
                image, new WxShareUtils.OnCallBack() {
                  @Override
                  public void finishShare(String result) {
                  function.onCallBack(result);
                }
              });
            } catch (Exception e) {
              e.printStackTrace();
              function.onCallBack("0");
            }
          }else {
            Log.e("Main", "bad share type");
            function.onCallBack("0");
          }
        } catch (Exception e) {
          e.printStackTrace();
          function.onCallBack("0");
        }
      }
    });
    // 通过第三方浏览器打开链接
    this.mainBridgeWebView.GetWebView().registerHandler("appOpenUrl", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The page supplies the full URI; ACTION_VIEW lets the system pick an app that can handle
        // it, such as a browser.
        Uri content_url = Uri.parse(data);
        intent.setData(content_url);
        startActivity(intent);
      }
    });
    // 打开微信APP
    this.mainBridgeWebView.GetWebView().registerHandler("appOpenWechat", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        try {
          // getLaunchIntentForPackage returns null when the package is not installed; the
          // resulting exception is caught and printed, and the page gets no reply either way.
          Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
          launchIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
          launchIntent.setAction(Intent.ACTION_VIEW);
          launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(launchIntent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    // 清除缓存
    this.mainBridgeWebView.GetWebView().registerHandler("appClearCache", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // Deletes everything inside the app cache directory depth-first through deleteDir, then
        // the directory itself. After that it removes the WebView database files and clears the
        // main WebView's cache, history and form data, then replies "0".
        File dir = getCacheDir();
        if (dir!= null && dir.exists() && dir.isDirectory()) {
          File[] files = dir.listFiles();
          for (File file : files) {
            deleteDir(file);
          }
          dir.delete();
        }

        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");

        mainBridgeWebView.GetWebView().clearCache(true);
        mainBridgeWebView.GetWebView().clearHistory();
        mainBridgeWebView.GetWebView().clearFormData();

        function.onCallBack("0");
      }
    });
    // 拨打电话
    this.mainBridgeWebView.GetWebView().registerHandler("appMakeCall", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        //用号码打开拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved. Example: "4001234567" becomes the URI
        // "tel:4001234567".
        Uri data2 = Uri.parse("tel:" + data);
        intent.setData(data2);
        startActivity(intent);
      }
    });
    // 微信支付
    this.mainBridgeWebView.GetWebView().registerHandler("appWechatAppPay", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Gson gson = new Gson();
        try {
          // The page's JSON maps onto AppPayInfo; WxPayUtils reports the payment outcome string
          // through finishPay. Parse or launch errors reply "0".
          WxPayUtils.AppPayInfo payInfo = gson.fromJson(data, WxPayUtils.AppPayInfo.class);
          WxPayUtils.appPay(MainActivity.this, payInfo,
            new WxPayUtils.OnCallBack() {
              @Override
              public void finishPay(String result) {
                function.onCallBack(result);
              }
            });
        } catch (Exception e) {
          e.printStackTrace();
          function.onCallBack("0");
        }
      }
    });
    // 支付宝付款
    this.mainBridgeWebView.GetWebView().registerHandler("appAliAppPay", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Gson gson = new Gson();
        try {
          // The raw page data is passed to AliPayUtils unchanged, and its result string goes
          // straight back to the page.
          AliPayUtils.appPay(MainActivity.this, data,
            new AliPayUtils.OnCallBack() {
              @Override
              public void finishPay(String result) {
                function.onCallBack(result);
              }
            });
        } catch (Exception e) {
          e.printStackTrace();
          function.onCallBack("0");
        }
      }
    });
    // 打开微信小程序
    this.mainBridgeWebView.GetWebView().registerHandler("appOpenWXMiniApp", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Gson gson = new Gson();
        try {
          // The reply is sent when WxMiniAppUtils reports a return to the app, with the result it
          // supplies.
          WxMiniAppUtils.MiniAppInfo miniAppInfo = gson.fromJson(data, WxMiniAppUtils.MiniAppInfo.class);
          WxMiniAppUtils.open(MainActivity.this, miniAppInfo,
            new WxMiniAppUtils.OnCallBack() {
              @Override
              public void backToApp(String result) {
                Log.d(TAG, "[backToApp]" + result);
                function.onCallBack(result);
              }
            });
        } catch (Exception e) {
          e.printStackTrace();
          function.onCallBack("0");
        }
      }
    });
    // 在弹窗中打开指定网页
    this.mainBridgeWebView.GetWebView().registerHandler("appPopViewNavigate", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Gson gson = new Gson();
        try {
          // Expects JSON with "url" and "title" keys, matching the UrlInfo fields.
          UrlInfo urlInfo = gson.fromJson(data, UrlInfo.class);
          PopWebViewDlg dlg = PopWebViewDlg.newInstance(urlInfo.url, urlInfo.title,
            new PopWebViewDlg.OnCallBack() {
              @Override
              public void finishNavigate(String url) {
                function.onCallBack(url);
                // Cleared when the popup finishes, so onActivityResult goes back to routing
                // results to the main WebView.
                assistBridgeWebView = null;
              }
            });

          // Set before show, so activity results started from the popup page reach its WebView
          // rather than the main one.
          assistBridgeWebView = dlg.getWebview();
          dlg.show(getSupportFragmentManager(),"PopWebViewDlg");
        } catch (Exception e) {
          e.printStackTrace();
          function.onCallBack("0");
        }
      }
    });
    // 微信登录获取授权码
    this.mainBridgeWebView.GetWebView().registerHandler("appWechatGetAuthCode", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        WxLoginUtils.sendWXAuthRequest(MainActivity.this,
          new WxLoginUtils.OnCallBack() {
            @Override
            public void finishAuth(String result) {
              function.onCallBack(result);
            };
        });
      }
    });
    // 启动定位功能
    this.mainBridgeWebView.GetWebView().registerHandler("appStartGetLocationInfo", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Log.d("MainActivity", "vue - appStartGetLocationInfo: ");
        // The reply is the "latitude@longitude" string, sent once from onLocationChanged. If the
        // permission is refused, no reply is sent.
        startUpdatingLocation(new LocationCallBack() {
          public void finishLocate(String address) {
            function.onCallBack(address);
          }
        });
      }
    });
    // 停止定位，清理现场
    this.mainBridgeWebView.GetWebView().registerHandler("appStopGetLocationInfo", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Log.d("MainActivity", "vue - appStopGetLocationInfo: ");
        // Removes the location listener; the stored locationCallBack is left as it is.
        stopUpdatingLocation();
      }
    });
  }

  /**
   * Compares dotted versions by numeric segment, with missing segments counted as 0. For example
   * "1.10" vs "1.9" gives 1 (10 > 9), and "1.2" vs "1.2.0" gives 0. If any segment is not a
   * number, it falls back to plain string order, where "1.10" sorts before "1.9".
   */
  private static int compareVersion(String a, String b) {
    try {
      String[] pa = a.split("\\.");
      String[] pb = b.split("\\.");
      for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
        int na = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
        int nb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
        if (na != nb) {
          return Integer.compare(na, nb);
        }
      }
      return 0;
    } catch (NumberFormatException e) {
      return a.compareTo(b);
    }
  }

  /**
   * Bridge replies are posted to the UI thread; this is used from OkHttp callbacks, which run on
   * worker threads.
   */
  private void callBackOnUi(final CallBackFunction function, final String result) {
    runOnUiThread(new Runnable() {
      public void run() {
        function.onCallBack(result);
      }
    });
  }

  /**
   * Deletes children before the parent because File.delete fails on a non-empty directory;
   * listFiles returns null for a plain file, which ends the recursion.
   */
  private void deleteDir(File f) {
    File[] children = f.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteDir(child);
      }
    }
    f.delete();
  }

  /**
   * Gson target for appPopViewNavigate; field names must match the JSON keys.
   */
  protected class UrlInfo {
    String title;
    String url;
  }

  /**
   * Creates and shows a fresh dialog fragment on each call and records that one is showing.
   */
  private void showNetworkStatusDlg() {
    mNetworkDlgFragment = new NoNetworkDlgFragment();
    mNetworkDlgFragment.show(getSupportFragmentManager(), null);
    isNoNetworkDlgShow = true;
  }

  private void hideNetworkStatusDlg() {
    if (!isNoNetworkDlgShow) {
      return;
    }
    if (mNetworkDlgFragment != null) {
      mNetworkDlgFragment.dismiss();
      mNetworkDlgFragment = null;
    }
    isNoNetworkDlgShow = false;
  }

  /**
   * Asks the page whether it can go back any further. A reply of exactly "1" closes the activity;
   * any other reply leaves it open, on the assumption that the page handled the navigation itself.
   */
  private void vueBackward() {
    this.mainBridgeWebView.GetWebView().callHandler("jsBackward", "data from app",
      new CallBackFunction() {
      @Override
      public void onCallBack(String data) {
        if (data.equals("1")) {
          finish();
        }
      }
    });
  }

  /**
   * With immediate true, the message goes straight to the page with "&pm_when=1" appended, for
   * example "id=7" becomes "id=7&pm_when=1", and the page's reply clears any stored message.
   * Otherwise it is stored with "&pm_when=0" for the page to pull later through
   * appGetAppInfo("push_message"). The flag tells the page which way the message arrived.
   */
  public void jsPush(String msg, boolean immediate) {
    if (immediate) {
      String newMsg = msg + "&pm_when=1";
      this.mainBridgeWebView.GetWebView().callHandler("jsPush", newMsg,
        new CallBackFunction() {
          @Override
          public void onCallBack(String data) {
            Log.d(TAG, data);
            pushMessage = null;
          }
        });
    } else {
      pushMessage = msg + "&pm_when=0";
    }
  }
}
