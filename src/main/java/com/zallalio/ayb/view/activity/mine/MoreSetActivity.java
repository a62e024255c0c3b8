/*
 * Settings screen that hands its work to MoreSetPresenter. initData creates the presenter with the
 * activity view and this MoreSetView, then passes it the launching intent. Most row clicks go
 * straight to the presenter; account and personalInfo open screens through getActivityView()
 * instead. The presenter calls back into showVersion, showCallServiceNumber, setWeixinBound, and
 * either dispatchRouteIntents or onServiceClick, which show or hide the account rows, the logout
 * row and the dividers.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MoreSetPresenter;
import com.zallalio.ayb.view.MoreSetView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;

/**
 * 更多设置
 */
public class MoreSetActivity extends BaseActivity implements MoreSetView {
    @Bind(R.id.topLine)
    View topLine;
    @Bind(R.id.bottomLine)
    View bottomLine;
    @Bind(R.id.logout)
    View logout;
    @Bind(R.id.cvVersion)
    CellView cvVersion;
    @Bind(R.id.cvCallService)
    CellView cvCallService;
    @Bind(R.id.cvAccount)
    CellView cvAccount;
    @Bind(R.id.cvPersonalInfo)
    CellView cvPersonalInfo;
    @Bind(R.id.cvFaq)
    CellView cvFaq;
    @Bind(R.id.cvFeedback)
    CellView cvFeedback;
    /**
     * Stays null until initData runs; every presenter-backed click handler depends on that.
     */
    private MoreSetPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_more_set);
        // Passing this as the view means the presenter's display callbacks land in the methods
        // below.
        presenter = new MoreSetPresenter(getActivityView(), this);
        presenter.init(getIntent());
    }

    @OnClick(R.id.logout)
    public void logout() {
        presenter.logout();
    }

    @OnClick(R.id.cvFaq)
    public void faq(CellView faq) {
        // Sends the FAQ cell's own title text, taken from the cell that the binder passes in.
        presenter.faq(faq.getTitle().getText().toString());
    }

    @OnClick(R.id.cvFeedback)
    public void feedback() {
        presenter.feedback();
    }


    @OnClick(R.id.cvCallService)
    public void callService(CellView cvCallService) {
        presenter.callService();
    }

    @OnClick(R.id.cvVersion)
    public void version() {
        presenter.version();
    }

    @OnClick(R.id.cvClear)
    public void clearCache() {
        presenter.clearCache();
    }

    @OnClick(R.id.cvAboutUs)
    public void aboutUs() {
        presenter.aboutUs();
    }

    @OnClick(R.id.cvWelcomePager)
    public void goWelcomePager() {
        presenter.goWelcomePager();
    }

    @OnClick(R.id.cvAccount)
    public void account() {
        getActivityView().openAccount();
    }


    @OnClick(R.id.cvPersonalInfo)
    public void personalInfo() {
        getActivityView().openUserCenter();

    }

    @Override
    public void showVersion(String versionName) {
        // The version text goes into the subtitle of the version cell, not into its title.
        cvVersion.getSubtitle().setText(versionName);
    }


    @Override
    public void showCallServiceNumber(String callServiceNumber) {
        cvCallService.getSubtitle().setText(callServiceNumber);
    }

    @Override
    public void dispatchRouteIntents() {
        // Shows the dividers, logout, account and personal-info rows, which onServiceClick hides.
        topLine.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        logout.setVisibility(View.VISIBLE);
        cvAccount.setVisibility(View.VISIBLE);
        cvPersonalInfo.setVisibility(View.VISIBLE);
        // The arguments are left, top, right, bottom; 0 means no drawable. The phone icon sits on
        // the left and the disabled-weixin icon on the right until setWeixinBound changes it.
        cvAccount.getSubtitle().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_phone, 0, R.drawable.icon_weixin_disable, 0);
        // The padding is in pixels and applies between the subtitle text and both icons.
        cvAccount.getSubtitle().setCompoundDrawablePadding(10);
        cvFeedback.setLines(CellView.LineStyle.CENTER_CELL);
    }

    @Override
    public void onServiceClick() {
        // Reverses dispatchRouteIntents, so whichever of the two runs last decides which rows are
        // visible.
        topLine.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        logout.setVisibility(View.GONE);
        cvAccount.setVisibility(View.GONE);
        cvPersonalInfo.setVisibility(View.GONE);
        // With the rows above it gone, the FAQ cell becomes the top cell and takes the top-line
        // style.
        cvFaq.setLines(CellView.LineStyle.TOP_WITH_CELL);
    }

    @Override
    public void setWeixinBound(boolean bound) {
        // Only the right-hand icon depends on bound; the phone icon on the left is set in both
        // branches so it stays in place.
        TextView subtitle = cvAccount.getSubtitle();
        if (bound) {
            subtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_phone, 0, R.drawable.icon_weixin, 0);
        } else {
            subtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_phone, 0, R.drawable.icon_weixin_disable, 0);
        }
    }
}
