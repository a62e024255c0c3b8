/*
 * Decides what happens when a logged-in user opens VIP privileges. It asks VipModel2 for the city
 * config and, depending on its vipattribute, either opens the member screen or shows a notice
 * dialog. init must run before showPrivilegePager because init creates the model. destroy calls
 * requestCityConfig again with no callback.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.VipModel2;
import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.VipPrivilegeView;

/**
 * 去开通Vip时，首先调用该Model中一个接口，判断会员的等级，即判断是否需要弹出Vip开通特权界面还是弹出开通更高级别的Vip的提示。
 */
public class VipPrivilegePresenter extends BasePresenter implements ModelCallbacks.ResultCallback<CityConfigEntity> {
    private VipModel2 mModel;

    private VipPrivilegeView mView;

    /**
     * Read from the isShowVipSuccessUI intent extra, with a default of true, and passed on to the
     * member screen.
     */
    private boolean isShowVipSuccessUI = true;

    public VipPrivilegePresenter(PresenterDisplay display, VipPrivilegeView vipPrivilegeView) {
        super(display);
        mView = vipPrivilegeView;
    }

    @Override
    public void init(Intent intent) {
        mModel = new VipModel2();
        isShowVipSuccessUI = intent.getBooleanExtra("isShowVipSuccessUI", true);
    }

    public void showPrivilegePager() {
        // Guests only see a toast. For everyone else a progress indicator stays up until one of
        // the three callbacks hides it.
        if (!UserSession.isLogin()) {
            display.showToastRes(R.string.share_result_load);
        } else {
            display.showProgress();
            mModel.requestCityConfig(this);
        }
    }

    @Override
    public void onSucceed(CityConfigEntity entity) {
        display.hideProgress();
        // The result is ignored once the screen is gone. A vipattribute of 10 opens the member
        // screen; any other value shows a dialog whose only button dismisses it.
        if (display.isAlive()) {
            if (entity.getVipattribute() == 10) {
                display.openMemberActivity(isShowVipSuccessUI);
            } else {
                display.showDialog(ResourceUtils.getString(R.string.tips_text), ResourceUtils.getString(R.string.vip_prompt_privilege), ResourceUtils.getString(R.string.I_know), null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        display.hideProgress();
        display.showToast(msg);
    }

    @Override
    public void onFailed(NetworkManager.ErrorInfo error) {
        display.hideProgress();
        display.showToast(error.message);
    }

    @Override
    public void destroy() {
        // After the base teardown, the model is called again with a null callback.
        super.destroy();
        mModel.requestCityConfig(null);
    }
}
