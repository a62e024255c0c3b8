/*
 * Shows the user's account page and acts as the view side of MinePresenter. The presenter is
 * created in initPresenter from the hosting activity's intent, pushes state in through the
 * MineView setters, and receives every bound click back. showLoggedIn and showLoggedOut switch
 * between the profile block and the login options, and showLoggedOut also resets every displayed
 * value to its default. The avatar is not reloaded when its URL matches the one last loaded. Order
 * buttons pass integer order-type codes that are shared by the service and mall order centres.
 */
package com.zallalio.ayb.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.TextFormatUtils;
import com.zallalio.ayb.model.bean.MineOrderTagEntity;
import com.zallalio.ayb.model.bean.dto.SettingDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.presenter.MinePresenter;
import com.zallalio.ayb.view.MineView;
import com.zallalio.ayb.widget.DefaultTagStyler;
import com.zallalio.ayb.widget.MineAccountView;
import com.zallalio.ayb.widget.MineCellView;
import com.zallalio.ayb.widget.TagView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MineFragment extends BaseFragment2 implements MineView {
    /**
     * Bound fields and click methods stay non-private because the binder in the same package
     * assigns and calls them directly. Every id must exist in the layout, or binding fails.
     */
    @Bind(R.id.login)
    TextView tvLogin;
    @Bind(R.id.phone)
    TextView tvPhone;
    @Bind(R.id.txtNickName)
    TextView tvNickName;
    @Bind(R.id.txtUserRemark)
    TextView txtUserRemark;
    @Bind(R.id.mavBalance)
    MineAccountView mavBalance;
    @Bind(R.id.mavCard)
    MineAccountView mavCard;
    @Bind(R.id.mavCoupon)
    MineAccountView mavCoupon;
    @Bind(R.id.cvSignOrder)
    MineCellView cvSignOrder;
    @Bind(R.id.cvHouse)
    MineCellView cvHouse;
    @Bind(R.id.cvCustomerService)
    MineCellView cvCustomerService;
    @Bind(R.id.rlUser)
    View rlUser;
    @Bind(R.id.imgSex)
    ImageView imgSex;
    @Bind(R.id.imgMemberTag)
    ImageView imgMemberTag;
    @Bind(R.id.rivHeader)
    RoundedImageView rivHeader;
    @Bind(R.id.imgCrown)
    ImageView imgCrown;
    @Bind(R.id.rlMineTop)
    RelativeLayout rlMineTop;
    @Bind(R.id.txtPrepay)
    TextView txtPrepay;
    @Bind(R.id.txtIng)
    TextView txtIng;
    @Bind(R.id.txtEnd)
    TextView txtEnd;
    @Bind(R.id.txtComment)
    TextView txtComment;
    @Bind(R.id.txtMineOrder)
    TextView txtMineOrder;
    @Bind(R.id.llFromCMS)
    ViewGroup llFromCMS;
    @Bind(R.id.loginWayLayout)
    LinearLayout loginWayLayout;
    @Bind(R.id.wxLogin)
    LinearLayout wxLogin;
    @Bind(R.id.phoneLogin)
    LinearLayout phoneLogin;
    @Bind(R.id.tagComment)
    TagView tagComment;
    @Bind(R.id.tagPrepay)
    TagView tagPrepay;
    @Bind(R.id.tagIng)
    TagView tagIng;
    @Bind(R.id.tagEnd)
    TagView tagEnd;
    @Bind(R.id.txtGoodsPrepay)
    TextView txtGoodsPrepay;
    @Bind(R.id.tagGoodsPrepay)
    TagView tagGoodsPrepay;
    @Bind(R.id.txtPendingDelivery)
    TextView txtPendingDelivery;
    @Bind(R.id.tagPendingDelivery)
    TagView tagPendingDelivery;
    @Bind(R.id.txtToBeReceived)
    TextView txtToBeReceived;
    @Bind(R.id.tagToBeReceived)
    TagView tagToBeReceived;
    @Bind(R.id.txtOver)
    TextView txtOver;
    @Bind(R.id.tagOver)
    TagView tagOver;
    @Bind(R.id.txtMallOrder)
    TextView txtMallOrder;
    /**
     * Set in initPresenter. Every click handler below dereferences it.
     */
    private MinePresenter presenter;
    /**
     * Holds the last avatar URL that was loaded, or an empty string after a reset. setHeader
     * compares against it to skip reloading.
     */
    private String headerUrl;
    /**
     * Read once when the fragment is constructed. It is used as the bottom spacing of whichever
     * cell ends a list: cvHouse when customer service is hidden, and the last CMS cell.
     */
    int verticalInterval = (int) ResourceUtils.getDimension(R.dimen.mine_interval_vertical);
    /**
     * Codes passed to both showOrderCentre and toMallOrderCenter. For example, txtPendingDelivery
     * sends orderTypeProgress, 2, to the mall centre.
     */
    private final int orderTypePrepay = 1, orderTypeProgress = 2, orderTypeToBeReceived = 3,
            orderTypeEnd = 4, orderTypeComment = 5;
    /**
     * Code 0 asks either order centre for the unfiltered list.
     */
    private final int orderTypeAll = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void reloadData() {
        // delegate the reload to the hosting page
        getHostPage().reloadData();
    }

    @Override
    public void initPresenter(Bundle savedInstanceState) {
        // The presenter gets this fragment as its view. init reads the intent that launched the
        // hosting activity, so the fragment must be attached when this runs.
        presenter = new MinePresenter(getPresenterProvider(), this);
        presenter.init(getActivity().getIntent());
    }

    /**
     * Hiding the customer-service cell makes cvHouse the last visible cell, so cvHouse takes the
     * closing bottom line and the vertical spacing. Passing true only makes the cell visible and
     * leaves cvHouse's line style as it was.
     */
    @Override
    public void setCustomerServiceVisible(boolean visable) {
        if (visable) {
            cvCustomerService.setVisibility(View.VISIBLE);
        } else {
            cvCustomerService.setVisibility(View.GONE);
            cvHouse.setLineStyle(MineCellView.LineStyle.BOTTOM_WITH_CELL, 0, verticalInterval);
        }
    }

    @Override
    public void setBalanceBlocked(boolean blocked) {
        mavBalance.setBlocked(blocked);
    }

    @Override
    public void setCardBlocked(boolean blocked) {
        mavCard.setBlocked(blocked);
    }

    @Override
    public void setCouponBlocked(boolean blocked) {
        mavCoupon.setBlocked(blocked);
    }


    /**
     * Maps "1" to the man icon and "2" to the woman icon. Any other value hides the icon, which is
     * how showLoggedOut clears it with an empty string.
     */
    @Override
    public void setSex(String sex) {
        if (StringUtils.isEqual("1", sex)) {
            imgSex.setVisibility(View.VISIBLE);
            imgSex.setImageResource(R.drawable.ic_man);
        } else if (StringUtils.isEqual("2", sex)) {
            imgSex.setVisibility(View.VISIBLE);
            imgSex.setImageResource(R.drawable.ic_woman);
        } else {
            imgSex.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty URL equal to the cached one returns at once, so repeated pushes of the same
     * avatar do not reload the image. For example, setHeader("a") twice loads once, but
     * setHeader("a"), setHeader(""), setHeader("a") loads twice, because the empty call resets the
     * cache.
     */
    @Override
    public void setHeader(String headerUrl) {
        if (!StringUtils.isEmpty(headerUrl)) {
            if (headerUrl.equals(this.headerUrl)) return;
            // The header drawable is the placeholder while loading, and the same drawable is shown
            // when there is no URL.
            ImageLoader2.load(getPresenterProvider().getImageContext(), headerUrl, R.drawable.ic_mine_header, rivHeader);
            rivHeader.setBorderWidth(3.0F);
            rivHeader.setBorderColor(Color.WHITE);
            this.headerUrl = headerUrl;
        } else {
            rivHeader.setImageResource(R.drawable.ic_mine_header);
            rivHeader.setBorderWidth(0.0F);
            // Clearing the cache makes the next non-empty URL load even if it equals the previous
            // avatar.
            this.headerUrl = "";
        }
    }

    /**
     * An empty name shows a prompt string instead of leaving the field blank.
     */
    @Override
    public void setNickName(String nickName) {
        if (StringUtils.isEmpty(nickName)) {
            tvNickName.setText(ResourceUtils.getString(R.string.please_set_name));
        } else {
            tvNickName.setText(nickName);
        }
    }

    /**
     * An empty remark shows a hint string. showLoggedOut passes the slogan instead, which is
     * non-empty, so the slogan is displayed.
     */
    @Override
    public void setUserRemark(String remark) {
        if (StringUtils.isEmpty(remark)) {
            txtUserRemark.setText(ResourceUtils.getString(R.string.signature_tip));
        } else {
            txtUserRemark.setText(remark);
        }
    }

    /**
     * Each order group is applied only when its part of entity is present. A missing part leaves
     * that group's tags exactly as they were, not cleared.
     */
    @Override
    public void showOrderTags(MineOrderTagEntity entity) {
        if (entity.getSvcOrder() != null) {
            cvSignOrder.setTagViewStyled(entity.getSvcOrder().getSignOrderWaitPaySum(), "e");
            setTagCount(tagPrepay, entity.getSvcOrder().getSvcOrderWaitPaySum(), 14);
            setTagCount(tagComment, entity.getSvcOrder().getWaitCommentOrderSum(), 14);
        }
        if (entity.getDianshangOrder() != null) {
            setTagCount(tagGoodsPrepay, entity.getDianshangOrder().getWaitPayOrderSum(), 14);
            setTagCount(tagToBeReceived, entity.getDianshangOrder().getWaitReceive(), 14);
        }
    }

    /**
     * Does nothing for a null view. The count is formatted by TextFormatUtils before styling. A
     * size of -1 falls back to 14 sp, so -1 and 14 give the same result.
     */
    private void setTagCount(TagView view, String count, int newSizeSp) {
        if (view == null) return;
        view.setText(TextFormatUtils.formatTagCount(count));
        if (newSizeSp == -1) {
            newSizeSp = 14;
        }
        // The styler is applied after the text is set.
        DefaultTagStyler.getInstance().apply(view, newSizeSp);
    }

    /**
     * Only switches visibility. The user's data arrives through the separate setters.
     */
    @Override
    public void showLoggedIn() {
        loginWayLayout.setVisibility(View.GONE);
        rlUser.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.GONE);
        tvPhone.setVisibility(View.VISIBLE);
        tvNickName.setVisibility(View.VISIBLE);

    }

    /**
     * Resets every user-specific value so nothing from the previous account stays on screen. Each
     * reset goes through the same setters the presenter uses, so each one follows the same rules
     * as a normal update.
     */
    @Override
    public void showLoggedOut() {
        loginWayLayout.setVisibility(View.VISIBLE);
        rlUser.setVisibility(View.GONE);
        tvLogin.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.GONE);
        tvNickName.setVisibility(View.GONE);

        setPhone("");
        setCouponValue(getString(R.string.default_text));
        setBalanceValue(getString(R.string.default_text));
        setCardValue(getString(R.string.default_text));

        setNickName("");
        // The empty URL also clears the cached avatar URL, so the next login reloads the image.
        setHeader("");
        setUserRemark(ResourceUtils.getString(R.string.mine_slogan));
        setSex("");
        // A null customer restores the default theme: background, crown, member tag, account
        // colours and order icons.
        updateVipStyle(null);

        mavBalance.setBlocked(false);
        mavCard.setBlocked(false);
        mavCoupon.setBlocked(false);

        // The sign-order tag is reset by text, while the other order tags are hidden outright.
        cvSignOrder.setTagView("0");
        tagPrepay.setVisibility(View.GONE);
        tagComment.setVisibility(View.GONE);

        tagGoodsPrepay.setVisibility(View.GONE);
        tagToBeReceived.setVisibility(View.GONE);
    }

    /**
     * A null customer applies the default look. Any vipType other than "20" first re-applies that
     * default through a recursive null call. "10" then shows or hides the non-gold tag according
     * to isShowVipTag. "20" sets every element the default path sets, so it needs no reset first.
     * Example: vipType "20" with vipEndTime not after DateUtils.now() gets the expired crown, plus
     * the expired tag if isShowVipTag is true.
     */
    @Override
    public void updateVipStyle(UserDto.CustBean cust) {
        if (cust == null) {
            rlMineTop.setBackgroundResource(R.drawable.bg_mine_top);
            imgCrown.setVisibility(View.GONE);
            imgMemberTag.setVisibility(View.GONE);
            mavCard.setThemeColor(ResourceUtils.getColor(R.color.theme_color));
            mavBalance.setThemeColor(ResourceUtils.getColor(R.color.theme_color));
            mavCoupon.setThemeColor(ResourceUtils.getColor(R.color.theme_color));
            txtMineOrder.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mine_order, 0, 0);
            txtMallOrder.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mine_order, 0, 0);
        } else {
            if (!StringUtils.isEqual(cust.getVipType(), "20")) {
                updateVipStyle(null);
            }
            if (StringUtils.isEqual(cust.getVipType(), "10")){
                if(cust.isShowVipTag()) {
                    imgMemberTag.setVisibility(View.VISIBLE);
                    imgMemberTag.setImageResource(R.drawable.ic_tag_un_gold_member);
                }else {
                    imgMemberTag.setVisibility(View.GONE);
                }
            }
            if (StringUtils.isEqual(cust.getVipType(), "20")) {
                rlMineTop.setBackgroundResource(R.drawable.bg_mine_member_top);
                mavCard.setThemeColor(ResourceUtils.getColor(R.color.theme_text_vip4));
                mavBalance.setThemeColor(ResourceUtils.getColor(R.color.theme_text_vip4));
                mavCoupon.setThemeColor(ResourceUtils.getColor(R.color.theme_text_vip4));
                txtMineOrder.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mine_order_gold, 0, 0);
                txtMallOrder.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mine_order_gold, 0, 0);

                imgCrown.setVisibility(View.VISIBLE);
                // Active membership needs the current time to be strictly before vipEndTime. Equal
                // times take the expired branch.
                if (DateUtils.now() < cust.getVipEndTime()) {
                    imgCrown.setImageResource(R.drawable.ic_crown);
                    if (cust.isShowVipTag()) {
                        imgMemberTag.setVisibility(View.VISIBLE);
                        // An active member with vipStatus "4" gets the blocked tag. Any other
                        // status gets the normal gold tag.
                        if (StringUtils.isEqual(cust.getVipStatus(), "4")) {
                            imgMemberTag.setImageResource(R.drawable.ic_tag_gold_member_block);
                        }else {
                            imgMemberTag.setImageResource(R.drawable.ic_tag_gold_member);
                        }
                    }else {
                        imgMemberTag.setVisibility(View.GONE);
                    }
                } else {
                    imgCrown.setImageResource(R.drawable.ic_crown_expire);
                    if (cust.isShowVipTag()) {
                        imgMemberTag.setVisibility(View.VISIBLE);
                        imgMemberTag.setImageResource(R.drawable.ic_tag_gold_member_expire);
                    } else {
                        imgMemberTag.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void setPhone(String phone) {
        tvPhone.setText(phone);
    }

    @Override
    public void setCouponValue(String couponValue) {
        mavCoupon.setValue(couponValue);
    }

    @Override
    public void setBalanceValue(String balanceValue) {
        mavBalance.setValue(balanceValue);
    }

    @Override
    public void setCardValue(String cardValue) {
        mavCard.setValue(cardValue);
    }

    /**
     * Rebuilds the menu from scratch: previous cells are removed, then one cell is added per
     * setting in list order. An empty list leaves the area empty, and a null list throws on
     * size().
     */
    @Override
    public void setCmsMenus(final List<SettingDto> settings) {
        llFromCMS.removeAllViews();
        for (int i = 0; i < settings.size(); i++) {
            MineCellView mineCellView = new MineCellView(getContext());
            mineCellView.getTitle().setText(settings.get(i).title);
            mineCellView.getTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mineCellView.getSubtitle().setText(settings.get(i).subtitle);
            ImageLoader2.load(settings.get(i).picture.picture, mineCellView.getIcon());
            mineCellView.getIcon().setVisibility(View.VISIBLE);
            // Line style depends on position. A single item gets top and bottom lines with
            // spacing. With 3 items the cells get TOP_WITH_CELL, CENTER_CELL and BOTTOM_WITH_CELL,
            // and only the last gets the vertical spacing.
            if (settings.size() == 1) {
                mineCellView.setLineStyle(MineCellView.LineStyle.TOP_WITH_BOTTOM, 0, verticalInterval);
            } else if (i == 0) {
                mineCellView.setMineLines(MineCellView.LineStyle.TOP_WITH_CELL);
            } else if (i == settings.size() - 1) {
                mineCellView.setLineStyle(MineCellView.LineStyle.BOTTOM_WITH_CELL, 0, verticalInterval);
            } else {
                mineCellView.setMineLines(MineCellView.LineStyle.CENTER_CELL);
            }

            // The loop variable is not effectively final, so a final copy is captured. The
            // listener looks up settings by that index when clicked, not when the cell is built.
            final int position = i;
            mineCellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenterProvider().openRouter(settings.get(position).routerData);
                }
            });
            llFromCMS.addView(mineCellView);
        }
    }

    @Override
    public void setCustomerServiceRedPoint(boolean haveNewMsg) {
        cvCustomerService.setRedPoint(haveNewMsg);
    }

    /**
     * Each handler below only forwards to the presenter. Order handlers send the codes declared
     * above, and the mall handlers reuse the same codes as the service order handlers.
     */
    @OnClick(R.id.cvCustomerService)
    public void clickCustomerService() {
        presenter.clickCustomerService();
    }

    @OnClick(R.id.txtPrepay)
    public void clickPrepay() {
        presenter.showOrderCentre(orderTypePrepay);
    }

    @OnClick(R.id.txtIng)
    public void clickProgress() {
        presenter.showOrderCentre(orderTypeProgress);
    }

    @OnClick(R.id.txtEnd)
    public void clickEnd() {
        presenter.showOrderCentre(orderTypeEnd);
    }

    @OnClick(R.id.txtMineOrder)
    public void clickMineOrder() {
        presenter.showOrderCentre(orderTypeAll);
    }

    @OnClick(R.id.rlUser)
    public void clickRlUser() {
        presenter.showUserCenter();
    }

    @OnClick(R.id.imgMemberTag)
    public void clickMemberTag() {
        presenter.showMemberActivity();
    }

    @OnClick(R.id.phoneLogin)
    public void login() {
        presenter.login();
    }

    @OnClick(R.id.wxLogin)
    public void wxLogin() {
        presenter.wxLogin();
    }

    @OnClick(R.id.mavBalance)
    public void balance() {
        presenter.balance();
    }

    @OnClick(R.id.mavCoupon)
    public void coupon() {
        presenter.coupon();
    }

    @OnClick(R.id.mavCard)
    public void card() {
        presenter.card();
    }

    @OnClick(R.id.cvSignOrder)
    public void showSignOrder() {
        presenter.showSignOrder();
    }

    @OnClick(R.id.cvHouse)
    public void house() {
        presenter.house();
    }

    @OnClick(R.id.topSet)
    public void topSetting(){
        presenter.setting();
    }

    @OnClick(R.id.txtComment)
    public void toCommentCenter() {
        presenter.toCommentCenter();
    }

    /**
     * Mall order buttons map to codes 1 prepay, 2 pending delivery, 3 to be received, 4 finished
     * and 0 all.
     */
    @OnClick(R.id.txtGoodsPrepay)
    public void toGoodsPrepay() {
        presenter.toMallOrderCenter(orderTypePrepay);
    }

    @OnClick(R.id.txtPendingDelivery)
    public void toPendingDelivery() {
        // Pending delivery reuses orderTypeProgress, 2, which clickProgress also sends to the
        // service order centre.
        presenter.toMallOrderCenter(orderTypeProgress);
    }

    @OnClick(R.id.txtToBeReceived)
    public void toToBeReceived() {
        presenter.toMallOrderCenter(orderTypeToBeReceived);
    }

    @OnClick(R.id.txtOver)
    public void toMallOver() {
        presenter.toMallOrderCenter(orderTypeEnd);
    }

    @OnClick(R.id.txtMallOrder)
    public void toMallOrder() {
        presenter.toMallOrderCenter(orderTypeAll);
    }
}
