/*
 * Shows one product's detail page and passes user actions to GoodDetailPresenter. initData builds
 * the presenter, which calls back through the GoodDetailView methods to fill the bound views.
 * showGoodsDetail fans out to the banner, title, price, tag and availability methods, and only
 * then reveals the root layout. Clicks on the bound views all arrive at onViewClicked. It routes
 * them by id to the presenter, or handles scrolling and mall navigation itself. The spec dialog is
 * created once, on first use, and the showing check in onShopCartClick is shared by show and hide.
 */
package com.zallalio.ayb.view.activity.eb;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.AccountModel;
import com.zallalio.ayb.model.bean.GoodsEntity;
import com.zallalio.ayb.model.bean.Tag;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.presenter.GoodDetailPresenter;
import com.zallalio.ayb.view.GoodDetailView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.BadgeView;
import com.zallalio.ayb.widget.MyScrollView;
import com.zallalio.ayb.widget.SRecycleView;
import com.zallalio.ayb.widget.ShareDialog;
import com.zallalio.ayb.widget.TagHorizontalLayout;
import com.zallalio.ayb.widget.TagView;
import com.zallalio.ayb.widget.mall.MallBannerHolder;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.umeng.socialize.UMShareAPI;

import java.util.LinkedHashMap;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements GoodDetailView {

    @Bind(R.id.cbGoodsBanner)
    ConvenientBanner cbGoodsBanner;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.txtSubTitle)
    TextView txtSubTitle;
    @Bind(R.id.tagGroup)
    TagHorizontalLayout tagGroup;
    @Bind(R.id.txtPrice)
    TextView txtPrice;
    @Bind(R.id.txtVipPrice)
    TextView txtVipPrice;
    @Bind(R.id.txtSpecSelect)
    TextView txtSpecSelect;
    @Bind(R.id.srvDescImages)
    SRecycleView srvDescImages;
    @Bind(R.id.imgShoppingCart)
    ImageView imgShoppingCart;
    @Bind(R.id.txtAddShopping)
    TextView txtAddShopping;
    @Bind(R.id.txtShopping)
    TextView txtShopping;
    @Bind(R.id.svGoodsDetail)
    MyScrollView svGoodsDetail;
    @Bind(R.id.tvIndicator)
    TagView tvIndicator;
    @Bind(R.id.txtInvalidTag)
    TextView txtInvalidTag;
    @Bind(R.id.v_activity_right)
    TextView vRight;
    @Bind(R.id.llParentView)
    View llParentView;
    @Bind(R.id.invalid_goods_layout)
    View invalidGoodsLayout;

    /**
     * Created in initData. onStop and onViewClicked call it without a null check, so initData must
     * run before them.
     */
    GoodDetailPresenter presenter;
    /**
     * Built on the first showCartCount call and attached to imgShoppingCart, then reused for later
     * counts.
     */
    BadgeView cartBadge;
    /**
     * Created on the first showSpecPopup call with that call's listener; later calls reuse the
     * same dialog and their listener argument is not used.
     */
    private ShareDialog specPopup;
    // 商品状态码为上架
    private final String saleStatusCode = "10";
    private final String stockStatusCode = "10";

    /**
     * These action strings are passed to presenter.showSpecPop to tell it whether the add-to-cart
     * or the buy-now button opened the spec selection.
     */
    private final String addShoppingCartAction = "ADD_SHOPPING_CART";
    private final String buyNowAction = "BUY_NOW";

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("商品详情");
        // The share icon goes through the base class setter. The mall icon goes onto the vRight
        // text view through setRightIcon below.
        setRightIconRes(R.drawable.ic_share_normal);
        setRightIcon(R.drawable.ic_back_mall);
        presenter = new GoodDetailPresenter(getNavigator(), this);
        // The presenter reads its input from the launching intent and fills the screen by calling
        // the view methods below.
        presenter.init(getIntent());
    }

    public void setRightIcon(int rightIcon) {
        // The drawable is placed on the right side of vRight, then left padding is added and
        // showRightText is called.
        vRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
        vRight.setPadding((int) ResourceUtils.getDimension(R.dimen.interval_horizontal), 0, 0, 0);
        showRightText();
    }

    @Override
    public void showGoodsDetail(GoodsEntity goods) {
        // With null goods nothing is filled and llParentView keeps its current visibility.
        if (goods != null) {
            showBanners(goods.goodsBanners);
            showTitle(goods.title);
            showSubTitle(goods.subTitle);
            showPrice(goods.price, goods.goldMemberPrice, goods.goldVipPriceSwitch);
            showTags(goods.tags);
            showInvalidState(goods.status, goods.store, goods.minBuyAmt);
            //如果有规格信息，设置显示默认提示文案
            if (goods.spec != null && !goods.spec.isEmpty()) {
                // Example: specs named "颜色" and "尺码" give the hint "请选择：颜色,尺码,数量", since each name
                // is followed by a comma and "数量" is appended last.
                StringBuffer hint = new StringBuffer("请选择：");
                for (GoodsEntity.SpecBean specBean : goods.spec) {
                    hint.append(specBean.name + ",");
                }
                setSpecHint(hint.append("数量").toString());
            }
            // The root becomes visible only after every section has been filled, so a half-filled
            // page is not shown.
            llParentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBanners(final List<GoodsEntity.ImagesBean> imageList) {
        if (imageList != null && imageList.size() > 0) {
            // The indicator starts at "1/N". With a null or empty list it keeps its previous text.
            tvIndicator.setText(String.format("1/%s", imageList.size()));
        }
        cbGoodsBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new MallBannerHolder();
            }
        }, imageList).setPointViewVisible(false)
                .setManualPageable(imageList != null && imageList.size() > 1);
        cbGoodsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // pos is zero-based, so the third of five images shows "3/5". The size comes from
                // the list captured by this call.
                tvIndicator.setText(String.format("%s/%s", pos + 1, imageList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showTitle(String title) {
        txtTitle.setText(title);
    }

    @Override
    public void showSubTitle(String subTitle) {
        txtSubTitle.setText(subTitle);
    }

    @Override
    public void showTags(List<Tag> tags) {
        // A null or empty list leaves any existing tags in place instead of clearing them.
        if (tags != null && tags.size() > 0) {
            tagGroup.removeAllViews();
            tagGroup.setTagStyle("tag_mall");
            tagGroup.setPadding((int) ResourceUtils.getDimension(R.dimen.interval_vertical), 0, (int) ResourceUtils.getDimension(R.dimen.interval_vertical), 0);
            tagGroup.setData(tags);
        }
    }

    @Override
    public void showPrice(String price, String goldMemberPrice, String goldVipPriceSwitch) {
        // goldVipPriceSwitch must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (goldVipPriceSwitch) {
            // "10" shows both the gold member price and the regular price. For a logged-in user
            // with vip type "20", an end time later than now and a status other than "4", the
            // regular price is greyed and struck through.
            case "10":
                txtVipPrice.setText(Html.fromHtml(String.format("<font>黄金会员：¥<big><big>%s</big></big></font>", goldMemberPrice)));
                txtPrice.setText(Html.fromHtml(String.format("<font><small>¥</small>%s</font>", price)));
                if (AccountModel.isLogin() && UserSession.getUser() != null) {
                    UserDto.CustBean cust = UserSession.getUser().getCust();
                    if (StringUtils.equals(cust.getVipType(), "20") && cust.getVipEndTime() > DateUtils.currentTime()
                            && !TextUtils.equals(cust.getVipStatus(), "4")) {
                        txtPrice.setText(Html.fromHtml(String.format("<font color='#999999'><small>¥</small>%s</font>", price)));
                        // setFlags replaces all the paint's flags, so anti-aliasing is set again
                        // alongside strike-through.
                        txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                }
                break;
            default:
                // Any other switch value shows only the regular price, in a larger size, and hides
                // the member price line.
                txtPrice.setText(Html.fromHtml(String.format("<font><small>¥</small><big>%s</big></font>", price)));
                txtVipPrice.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public void showSpecSelected(String spec) {
        txtSpecSelect.setText(spec);
    }

    @Override
    public void setSpecHint(String hint) {
        txtSpecSelect.setHint(hint);
    }

    @Override
    public void showDescImages(RecyclerView.Adapter adapter) {
        srvDescImages.setLayoutManager(new LinearLayoutManager(this));
        srvDescImages.setAdapter(adapter);
    }

    @Override
    public void showSpecPopup(LinkedHashMap<Integer, Integer> selectedSpecs, ShareDialog.PlatformClickListener listener) {
        // 如果窗口为空,创建窗口
        if (specPopup == null) {
            // The listener is only used here, when the dialog is first created.
            specPopup = new ShareDialog(contentView, listener);
        }
        // 窗口未显示时显示窗口
        if (!onShopCartClick()) {
            specPopup.show(selectedSpecs);
        }
    }

    @Override
    public void hideSpecPopup() {
        // Dismisses only a dialog that exists and is showing, so calling this before the first
        // showSpecPopup does nothing.
        if (onShopCartClick()) {
            specPopup.dismiss();
        }
    }

    @Override
    public void showInvalidState(String status, String store, String minBuyAmt) {
        // Status "10" means on sale. Such goods are still marked sold out when StringUtils.compare
        // returns -1 for the stock against the minimum buy amount. Any other status marks them off
        // the shelf.
        if (StringUtils.equals(status, saleStatusCode)) {
            if (StringUtils.compare(store, minBuyAmt) == -1) {
                txtInvalidTag.setVisibility(View.VISIBLE);
                txtSpecSelect.setVisibility(View.GONE);
                txtInvalidTag.setText("已售罄");
                // The 0x66 alpha fades both buttons, and disabling them stops clicks. Nothing
                // shown here re-enables them.
                txtAddShopping.setTextColor(0x6600BEAF);
                txtShopping.setTextColor(0x66FFFFFF);
                txtAddShopping.setEnabled(false);
                txtShopping.setEnabled(false);
            }
        } else {
            txtInvalidTag.setVisibility(View.VISIBLE);
            txtSpecSelect.setVisibility(View.GONE);
            txtInvalidTag.setText("已下架");
            txtAddShopping.setTextColor(0x6600BEAF);
            txtShopping.setTextColor(0x66FFFFFF);
            txtAddShopping.setEnabled(false);
            txtShopping.setEnabled(false);
        }
    }

    @Override
    public void showCartCount(String count) {
        // The badge is configured only once; later calls just update its text and visibility.
        if (cartBadge == null) {
            cartBadge = new BadgeView(this, imgShoppingCart);
            cartBadge.setTextColor(ResourceUtils.getColor(R.color.white));
            cartBadge.setBadgeBackgroundColor(ResourceUtils.getColor(R.color.theme_text_orange));
            cartBadge.setBadgePosition(2);
            cartBadge.setBadgeMargin(11);
            cartBadge.setTextSize(10);
        }
        // A count that compares above "0" shows the badge, and one that compares above "99" is
        // shown as "99+". Otherwise the badge is hidden.
        if (StringUtils.compare(count, "0") > 0) {
            cartBadge.show();
            cartBadge.setText(StringUtils.compare(count, "99") > 0 ? "99+" : count);
        } else {
            cartBadge.hide();
        }
    }

    @Override
    public void onServiceClick() {
        // Makes both the root and the invalid goods layout visible.
        llParentView.setVisibility(View.VISIBLE);
        invalidGoodsLayout.setVisibility(View.VISIBLE);
    }

    private boolean onShopCartClick() {
        // 窗口已创建并且正在显示
        return specPopup != null && specPopup.isShowing();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Banner auto-turning stops when the screen leaves view, and the presenter is told about
        // onStop too.
        cbGoodsBanner.stopTurning();
        presenter.onStop();
    }


    @OnClick({R.id.imgShoppingCart, R.id.txtSpecSelect, R.id.txtAddShopping,
            R.id.txtShopping, R.id.v_activity_right, R.id.ib_activity_right,
            R.id.imgCustomerService, R.id.imgTop, R.id.txtAboutMember,R.id.btn_mall})
    public void onViewClicked(View view) {
        // Each id handled here must appear in the @OnClick list, and the binder must attach a
        // listener to it.
        switch (view.getId()) {
            case R.id.btn_mall:// 返回商城首页
                getNavigator().showMallHome();
                // finish after opening the mall home so this detail page does not stay behind it.
                finish();
                break;
            case R.id.ib_activity_right:
                presenter.share();
                break;
            case R.id.imgCustomerService:
                presenter.contactCustomService();
                break;
            case R.id.imgShoppingCart:
                presenter.showShoppingCart();
                break;
            case R.id.v_activity_right:// 进入集市
                presenter.showMarket();
                break;
            case R.id.txtSpecSelect:
                // No action argument here, unlike the add-to-cart and buy-now buttons, which pass
                // theirs.
                presenter.showSpecPop();
                break;
            case R.id.txtAddShopping:
                presenter.showSpecPop(addShoppingCartAction);
                break;
            case R.id.txtShopping:
                presenter.showSpecPop(buyNowAction);
                break;
            case R.id.imgTop:
                // FOCUS_UP makes fullScroll jump the scroll view to its top.
                svGoodsDetail.fullScroll(View.FOCUS_UP);
                break;
            case R.id.txtAboutMember:
                presenter.showVipPage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to UMShareAPI so share flows started through presenter.share
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (svGoodsDetail != null) {
            // Lets ImageLoader2 release images tied to the scroll view. The null check skips this
            // when the field is not set.
            ImageLoader2.release(svGoodsDetail);
        }
    }
}
