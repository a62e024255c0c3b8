/*
 * Shows the result page after a gold membership payment, picking renewal or opening wording from a
 * string extra, and offers three follow-up actions. initData reads the extra stored under
 * PAY_STYLE_KEY and passes it to showPayResult, which sets the title, two texts and the visibility
 * of tipsUpdate. The privilege and personal-center clicks both close the screen, while the notice
 * click leaves it open.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.StringUtils;

/**
 * 黄金会员支付成功页
 */
public class MemberPaySuccessActivity extends BaseActivity{

    @Bind(R.id.tipsPaySuccess) TextView tipsPaySuccess;
    @Bind(R.id.tipsPrivilege) TextView tipsPrivilege;
    @Bind(R.id.tipsUpdate) TextView tipsUpdate;
    @Bind(R.id.txtPrivilege) TextView txtPrivilege;
    @Bind(R.id.txtPersonal) TextView txtPersonal;
    @Bind(R.id.btnMemberNotice) TextView btnMemberNotice;

    /**
     * Intent extra key that the caller sets; its value selects the wording in showPayResult.
     */
    public static final String PAY_STYLE_KEY = "member_pay_style";
    private String payStyle;//支付类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_pay_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        payStyle = getIntent().getStringExtra(PAY_STYLE_KEY);
        showPayResult(payStyle);
    }

    private void showPayResult(String payResult) {
        // Only the exact string "22" takes the renewal branch, and any other value shows the
        // opening wording. INVISIBLE in the other branch hides tipsUpdate but keeps its layout
        // space.
        if (StringUtils.isEqual(payResult, "22")){//续费
            setTitleText("续费成功");
            tipsPaySuccess.setText("恭喜您，您已成功续费安家宝黄金会员！");
            tipsPrivilege.setText("您可继续拥有以下特权：");
            tipsUpdate.setVisibility(View.VISIBLE);
        } else {//开通
            setTitleText("开通成功");
            tipsPaySuccess.setText("恭喜您，您已成为安家宝黄金会员！");
            tipsPrivilege.setText("黄金会员可拥有以下特权：");
            tipsUpdate.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick(R.id.txtPrivilege)//特权说明
    public void ontxtPrivilegeClick(){
        // The privilege page is requested before this screen is closed.
        getNavigator().showMemberPrivilege(true);
        getNavigator().close();
    }
    @OnClick(R.id.txtPersonal)//个人中心
    public void onTxtPersonalClick(){
        EventTracker.trackMemberPersonal();
        getNavigator().close();
    }
    @OnClick(R.id.btnMemberNotice)//会员须知
    public void onMemberNoticeClick(){
        getNavigator().showNotice("黄金会员须知");
    }
}
