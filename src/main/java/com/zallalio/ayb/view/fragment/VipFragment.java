/*
 * Shows the VIP screen and leaves its decisions to a VipPresenter. initViews wires pull-to-refresh
 * and creates the presenter with the host activity's intent. The presenter then calls back through
 * the VipView methods to fill the banner, recharge list, privilege grid and texts, and to manage
 * the recharge dialog. User actions flow the other way: list taps, grid taps, the more-privilege
 * text and pull-to-refresh each call a presenter method, and the presenter ends a refresh through
 * stopRefresh. setupBanner must run before showBanners, since it creates the holder factory the
 * pages use. showDialog must run before the dialog methods, which otherwise return without acting.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.presenter.VipPresenter;
import com.zallalio.ayb.view.VipView;
import com.zallalio.ayb.widget.BannerImageHolder;
import com.zallalio.ayb.widget.BannerItemHolder;
import com.zallalio.ayb.widget.InScrollListView;
import com.zallalio.ayb.widget.LoopBanner;
import com.zallalio.ayb.widget.MyScrollView;
import com.zallalio.ayb.widget.SGridView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class VipFragment extends BaseFragment implements VipView {

    @Bind(R.id.sv)
    MyScrollView scrollView;
    @Bind(R.id.cb_vip)
    ConvenientBanner banner;
    @Bind(R.id.iv_banner_default)
    ImageView bannerDefaultImageView;
    @Bind(R.id.lv_vip_recharge)
    InScrollListView listView;

    @Bind(R.id.hsv_vip_privilege_icon)
    SGridView hsvVipPrivilegeIcon;
    @Bind(R.id.ll_vip_privilege_text)
    LinearLayout llVipPrivilegeText;
    @Bind(R.id.tv_more_privilege)
    TextView tvMorePrivilege;
    @Bind(R.id.ptr_vip_layout)
    PtrAybFrameLayout ptrLayout;
    @Bind(R.id.ll_vip_privilege)
    LinearLayout llVipPrivilege;

    /**
     * A pull is allowed only while the scroll view is at its top, so dragging down inside scrolled
     * content scrolls instead of refreshing. A started refresh is handed to the presenter, which
     * reports back through stopRefresh.
     */
    PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return scrollView.isAtTop();
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            presenter.refresh();
        }
    };

    private VipPresenter presenter;
    /**
     * Stays null until showDialog runs; the three dialog methods check it and return early until
     * then.
     */
    private LoopBanner rechargeDialog;
    /**
     * Set by setupBanner and passed to every setPages call in showBanners.
     */
    private CBViewHolderCreator holderCreator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The refresh header stays up for at least this minimum loading time, even when the
        // presenter finishes sooner.
        ptrLayout.setLoadingMinTime(1000);
        ptrLayout.setPtrHandler(ptrHandler);

        // The handler set above reads presenter only when a refresh begins, which happens after
        // this assignment.
        presenter = new VipPresenter(getPresenterProvider(), this);
        presenter.init(getActivity().getIntent());
    }

    @Override
    public void stopRefresh() {
        ptrLayout.refreshComplete();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public boolean isFragmentVisible() {
        return isVisible();
    }

    @Override
    public void disableFocus() {
        listView.setFocusable(false);
        hsvVipPrivilegeIcon.setFocusable(false);
    }

    @Override
    public void setupBanner(ViewPager.OnPageChangeListener listener, final BannerItemHolder.BannerClickListener clickListener) {
        // Each page holder shows the default banner drawable stretched with FIT_XY and sends taps
        // to clickListener; the indicator pair is the normal and the selected dot.
        banner.setPageIndicator(new int[]{
                R.drawable.bg_indicator_normal_transparent,
                R.drawable.bg_indicator_selected_white
        });
        banner.setOnPageChangeListener(listener);
        holderCreator = new CBViewHolderCreator() {

            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder(
                        R.drawable.bg_vip_banner_default,
                        ImageView.ScaleType.FIT_XY,
                        clickListener
                );
            }
        };
    }

    @Override
    public void showDialog(LoopBanner.DialogListener listener) {
        rechargeDialog = new LoopBanner(getActivity(), R.style.dialog_normal);
        rechargeDialog.setDialogListener(listener);
    }

    @Override
    public void scrollToTop() {
        // scrollView is null before binding and after unbind, so a late call is ignored.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void showBanners(List<BannerEntity.BannerListEntity> banners) {
        // banner is nulled by unbind, so a late call does nothing.
        if (banner != null) {
            banner.setPages(holderCreator, banners == null ? null : banners);
            // With null or 0 banners, the default image shows over the banner. With 1 banner, the
            // image is hidden, but paging and looping stay off. With 3 banners, both paging and
            // looping are on.
            bannerDefaultImageView.setVisibility(
                    (banners == null || banners.size() < 1)
                            ? View.VISIBLE : View.GONE
            );
            banner.setManualPageable(banners != null && banners.size() > 1);
            banner.setCanLoop(banners != null && banners.size() > 1);
        }
    }

    @Override
    public void setBannerPage(int page) {
        banner.setcurrentitem(page);
    }

    @Override
    public void stopBannerLoop() {
        banner.stopTurning();
    }

    @Override
    public void setRechargeAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void showRechargeDialog(String title, String leftOption, String rightOption, List<String> texts) {
        if (rechargeDialog == null) {
            return;
        }

        rechargeDialog.setContent(title, leftOption, rightOption, texts);
        rechargeDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (rechargeDialog == null) {
            return;
        }

        rechargeDialog.dismiss();
    }

    @Override
    public void clearAndDismissDialog() {
        if (rechargeDialog == null) {
            return;
        }

        // The listener is detached before dismissing, so it is not reached through this dialog
        // again. dismissDialog keeps the listener for a later showRechargeDialog.
        rechargeDialog.setDialogListener((LoopBanner.DialogListener) null);
        rechargeDialog.dismiss();
    }

    @Override
    public void showPrivilegeIcons(BaseAdapter adapter, int columns) {
        // A column count of 0 hides the whole privilege section and leaves the adapter unused. Any
        // other count sizes the grid and sets a fresh listener that replaces the previous one and
        // forwards the tapped position.
        if (columns == 0) {
            llVipPrivilege.setVisibility(View.GONE);
        } else {
            llVipPrivilege.setVisibility(View.VISIBLE);
            hsvVipPrivilegeIcon.setNumColumns(columns);
            hsvVipPrivilegeIcon.setAdapter(adapter);
            hsvVipPrivilegeIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    presenter.onVipPrivilege(position);
                }
            });
        }
    }

    @Override
    public void hidePrivilegeText() {
        llVipPrivilegeText.setVisibility(View.GONE);
        tvMorePrivilege.setVisibility(View.GONE);
    }

    @Override
    public void showMorePrivilegeText(String text) {
        llVipPrivilegeText.setVisibility(View.VISIBLE);
        tvMorePrivilege.setVisibility(View.VISIBLE);
        tvMorePrivilege.setText(text);
    }

    @OnItemClick(R.id.lv_vip_recharge)
    public void onItemClick(int position) {
        presenter.onLevelsItemClick(position);
    }

    @OnClick(R.id.tv_more_privilege)
    public void onMorePrivilegeClick() {
        presenter.onMorePrivilege();
    }

    @OnClick(R.id.iv_banner_default)
    public void onBannerDefaultClick() {
        // Unlike the other handlers, this one goes to the presenter provider directly and opens a
        // fixed web page with a fixed title.
        getPresenterProvider().openWebPage("http://activity.example/2016/memberapp/", "会员特权");
    }

    private void setupListAnimation() {
        // Fades each list row from fully transparent to opaque. The duration comes from an integer
        // resource, and the per-row delay comes from a fraction resource read with base 1, so the
        // stored fraction is used as is.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(getResources().getInteger(R.integer.config_vip_recharge_list_alpha_duration));
        listView.setLayoutAnimation(new LayoutAnimationController(
                alphaAnimation,
                getResources().getFraction(R.fraction.config_vip_recharge_list_delay, 1, 1)
        ));
    }
}
