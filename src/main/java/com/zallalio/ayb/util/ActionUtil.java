/*
 * Asks before dialling, opens links and opens the order screen for a service project. callPhone
 * shows a confirm dialog whose positive button calls dial, and dial, openUrl and the non-Activity
 * branch of openProject all start their intent through startSafely. The dialog on screen is kept
 * in the static instance so a closing page can call release() on it. callService and the methods
 * that forward to it look up the service number in the current city's config first and then go
 * through callPhone.
 */
package com.zallalio.ayb.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zallalio.ayb.App;
import com.zallalio.ayb.activity.ClothesShoeCleanOneActivity;
import com.zallalio.ayb.activity.ReserveUnifyActivity;
import com.zallalio.ayb.activity.WashActivity;
import com.zallalio.ayb.bean.AppCommonBean;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.wxapi.WxApiHelper;

/**
 * 打电话、打开链接、打开服务项目
 */
public class ActionUtil {

    /**
     * 正在显示的拨号确认框，页面关闭时 release
     */
    public static ActionUtil instance;

    /**
     * The dialog this holder dismisses; set to null by release().
     */
    private AlertDialog dialog;

    private ActionUtil(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog only if it is still showing, then clears both the dialog and the static
     * instance, so nothing keeps a reference to the dialog after the page closes.
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        instance = null;
    }

    /**
     * 确认后拨号
     */
    public static void callPhone(final Context context, final String phone) {
        // A null or empty number shows a toast, builds no dialog and leaves instance unchanged.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "没有电话号码");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("拨打电话");
        builder.setMessage(phone);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialler opens only from the positive button; the negative button has a null
                // listener, so it just closes the dialog.
                dial(context, phone);
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // From here on, a later release() dismisses this dialog.
        instance = new ActionUtil(dialog);
    }

    /**
     * A null aunty does nothing; an aunty with no phone gets the toast from callPhone.
     */
    public static void callAunty(Aunty aunty, Context context) {
        if (aunty != null) {
            callPhone(context, aunty.getPhone());
        }
    }

    /**
     * 客服电话，来自城市配置
     */
    public static void callService(Context context) {
        // The config is read for App.getCity(); a missing config or an empty tel_cs shows a toast
        // and no dialog appears.
        AppCommonBean config = JsonParser.parseApiConfig(context, App.getCity());
        if (config == null || TextUtils.isEmpty(config.getTel_cs())) {
            ToastUtils.show(context, "未能加载配置信息，请退出程序重新进入。");
            return;
        }
        callPhone(context, config.getTel_cs());
    }

    /**
     * Same as callService, as are contactService and dialPhone.
     */
    public static void callHotline(Context context) {
        callService(context);
    }

    public static void contactService(Context context) {
        callService(context);
    }

    /**
     * 电话预约
     */
    public static void dialPhone(Context context) {
        callService(context);
    }

    private static void dial(Context context, String phone) {
        // ACTION_DIAL only fills in the number in the dialler and places no call; phone "12345"
        // gives the uri "tel:12345".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startSafely(context, intent);
    }

    public static void openUrl(Context context, String url) {
        // The url is parsed as given; if no app can show it, startSafely shows a toast.
        startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openWeixin(Context context) {
        WxApiHelper.open(context);
    }

    /**
     * 按服务项目打开下单页：洗衣选衣物，干洗和洗鞋选件数，其他直接预约
     */
    public static void openProject(Context context, Project project) {
        // A null project, or App.isAvailable returning false, opens nothing.
        if (project == null || !App.isAvailable(context, 1)) {
            return;
        }
        String keyword = project.getKeyword();
        Intent intent;
        // Washing goes to WashActivity, dry cleaning and shoe washing go to the count screen, and
        // any other keyword, including null, goes to ReserveUnifyActivity.
        if ("project_wash_protect".equals(keyword)) {
            intent = new Intent(context, WashActivity.class);
        } else if ("project_dry_cleaning".equals(keyword) || "project_wash_shoes".equals(keyword)) {
            intent = new Intent(context, ClothesShoeCleanOneActivity.class);
            intent.putExtra("city", App.getCity());
            // Shoe washing sets TYPE_SHOES and dry cleaning sets TYPE_CLOTHES; both also get the
            // current city.
            intent.putExtra(ClothesShoeCleanOneActivity.CLEAN_TYPE, "project_wash_shoes".equals(keyword)
                    ? ClothesShoeCleanOneActivity.TYPE_SHOES : ClothesShoeCleanOneActivity.TYPE_CLOTHES);
        } else {
            intent = new Intent(context, ReserveUnifyActivity.class);
        }
        // The project is added in every branch.
        intent.putExtra("project", project);
        // An Activity starts the screen for a result with request code 0 and without the try of
        // startSafely; other contexts go through startSafely.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 0);
        } else {
            startSafely(context, intent);
        }
    }

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. A
     * missing handler turns into a toast instead of a crash.
     */
    private static void startSafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "没有可以打开的应用");
        }
    }
}
