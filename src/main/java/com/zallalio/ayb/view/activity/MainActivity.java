/*
 * Serves as an entry screen with no layout that handles permissions before the app starts. An
 * activity brought to the front from the background finishes at once. Otherwise it checks three
 * permissions together. If they are all held, it initializes the application and hands the intent
 * to MainPresenter. If not, it requests them through AndPermission. Only the phone-state and
 * storage permissions, indices 0 and 1, affect the outcome. A permanent denial of either leads to
 * a settings prompt that closes the screen. An ordinary denial leads to a rationale dialog whose
 * retry requests only those permissions again.
 */
package com.zallalio.ayb.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.presenter.MainPresenter;
import com.zallalio.ayb.util.PermissionChecker;
import com.zallalio.ayb.view.PermissionView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements PermissionView {

    private MainPresenter presenter;

    /**
     * 须要权限
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,//获取手机状态
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//  写外部存储
            Manifest.permission.ACCESS_FINE_LOCATION// 定位
    };

    /**
     * These lists are shared between the callbacks and the dialogs. Each callback clears the lists
     * it fills, and the rationale dialog's retry reads deniedPermissions afterwards.
     */
    private List<String> grantedPermissions = new ArrayList<String>();
    private List<String> deniedPermissions = new ArrayList<String>();
    private List<String> alwaysDeniedPermissions = new ArrayList<String>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The layout id is ignored and super is not called, so no content view is set for this screen.
     */
    @Override
    public void setContentView(int layoutResID) {
        // 不加载布局
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // 从后台被带到前台时直接finish
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The task already exists and has just been brought forward, so finishing here avoids
            // running initialization a second time.
            finish();
            return;
        }

        // A single missing permission out of the three causes all three to be requested.
        if(hasPermissions(permissions)){
            dispatchRouteIntents();
        }else{
            requestPermissions(permissions);
        }

    }

    /**
     *跳转路由意图
     */
    private void dispatchRouteIntents(){
        //应用初始化操作 放到这里为了确保先申请权限之后再初始化
        AybApplication.getAppContext().init();

        // The window turns full screen before the presenter takes over the intent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The presenter exists only on this path, so it is created only after the permission
        // checks pass or after the user continues past an ordinary denial.
        presenter = new MainPresenter(getActivityView());
        presenter.init(getIntent());
    }

    /**
     * 开启权限申请
     */
    public void requestPermissions(String... permissions) {
        // Building the request only registers the callbacks. They run after the user answers the
        // system prompt, which start triggers.
        AndPermission.with(this).permission(permissions)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissionsGranted) {
                        //手机状态或读取存储权限已授予时 跳转
                        grantedPermissions.clear();
                        // Only indices 0 and 1 are kept. A grant of [phone state, location] yields
                        // one entry and continues, while a grant of location alone leaves the list
                        // empty and does nothing here.
                        for (String permission : permissionsGranted) {
                            //对手机状态和读取存储    如果有授予权限
                            if(permission.equals(MainActivity.this.permissions[0])){
                                grantedPermissions.add(permission);
                            }else if(permission.equals(MainActivity.this.permissions[1])){
                                grantedPermissions.add(permission);
                            }
                        }

                        if(grantedPermissions.size()>0){
                            dispatchRouteIntents();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissionsDenied) {
                        //权限申请不通过
                        deniedPermissions.clear();
                        alwaysDeniedPermissions.clear();
                        // Each denied permission at index 0 or 1 goes into exactly one list,
                        // chosen by whether it is marked never-ask-again.
                        for (String permission : permissionsDenied) {
                            //对手机状态和读取存储 判断是否需要再次提示
                            if (hasAlwaysDeniedPermission(permission)) {
                                if(permission.equals(MainActivity.this.permissions[0])
                                        || permission.equals(MainActivity.this.permissions[1])) {
                                    alwaysDeniedPermissions.add(permission);
                                }
                            }else{
                                if(permission.equals(MainActivity.this.permissions[0])
                                        || permission.equals(MainActivity.this.permissions[1])) {
                                    deniedPermissions.add(permission);
                                }
                            }
                        }

                        // A permanent denial takes priority. If storage is denied permanently and
                        // phone state is denied once, only the settings dialog appears.
                        if(alwaysDeniedPermissions.size()>0){//如果被永久禁止了 提示打开设置界面
                            handleAlwaysDeniedPermissions();
                            return;
                        }

                        handleDeniedPermissions();
                    }
                })
                .start();
    }

    /**
     * Back is ignored, so this screen cannot be left while the permission flow is still pending.
     */
    @Override
    public void onBackPressed() {
        //什么都不做
    }

    /**
     * 被拒绝的权限：提示再次申请，没有则继续跳转
     */
    private void handleDeniedPermissions() {
        // Builds one bracketed label for each denied permission, with no separator. Both denied
        // gives the two labels side by side.
        StringBuffer stringBuffer = new StringBuffer();
        for (String permission : deniedPermissions) {
            //对手机状态和读取存储 作提示
            if(permission.equals(MainActivity.this.permissions[0])){
                stringBuffer.append("【电话、手机状态】");
            }else if(permission.equals(MainActivity.this.permissions[1])){
                stringBuffer.append("【读取存储】");
            }
        }
        // An empty list means only location was denied, so startup continues without a prompt.
        if(deniedPermissions.size()>0) {
            showPermissionRationale(stringBuffer.toString());
        }else{
            dispatchRouteIntents();
        }
    }

    /**
     * 被永久禁止的权限：提示到设置中授权
     */
    private void handleAlwaysDeniedPermissions() {
        StringBuffer stringBuffer = new StringBuffer();
        for (String permission : alwaysDeniedPermissions) {
            //对手机状态和读取存储 作提示
            if(permission.equals(MainActivity.this.permissions[0])){
                stringBuffer.append("【电话、手机状态】");
            }else if(permission.equals(MainActivity.this.permissions[1])){
                stringBuffer.append("【读取存储】");
            }
        }

        // The caller reaches this only when alwaysDeniedPermissions is not empty, so the message
        // always names at least one permission.
        showSettingsGuideDialog(stringBuffer.toString());
    }


    /**
     * 显示提示授权对话框
     */
    private void showPermissionRationale(String permissions) {
        // 权限获取失败，弹出对话框提示
        getActivityView().showDialog("安全提示", "悦家APP缺少以下权限："
                        + "\n" + permissions, "开通", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {//开通
                        // The retry requests only the permissions that were denied the last time.
                        // The next denied callback then rebuilds the lists from that smaller
                        // request.
                        requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]));

                    }
                },
                new DialogInterface.OnClickListener() {//取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the screen, so the app does not start without these
                        // permissions.
                        getActivityView().finishActivity();

                    }
                });
    }

    /**
     * 显示跳转设置界面对话框
     */
    private void showSettingsGuideDialog(String permission) {
        // The dialog has a single acknowledge button, which closes it and then finishes the
        // activity.
        getActivityView().showDialog("安全提示：", "悦家APP缺少以下权限："
                        + "\n" + permission + "\n" +
                        "请您到设置中完成相应授权。", "知道了", null, false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivityView().finishActivity();
                    }
                },
                null);
    }


    /**
     * 判断是否有权限
     */
    private boolean hasPermissions(String... perms) {
        // Asks PermissionChecker whether all of the given permissions are held.
        return PermissionChecker.getInstance().checkPermissions(
                MainActivity.this, perms);
    }

    /**
     * 是否已永久禁止使用权限
     */
    private boolean hasAlwaysDeniedPermission(String... perms) {
        // Uses AndPermission to report whether the user blocked further prompts. Here it is called
        // with one permission at a time.
        return AndPermission.hasAlwaysDeniedPermission(MainActivity.this, perms);
    }

}
