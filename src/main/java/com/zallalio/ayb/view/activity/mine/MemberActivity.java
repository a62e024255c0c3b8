/*
 * Shows a membership page whose content is driven by MemberPresenter. initData creates the
 * presenter and hands it the launch intent, and the presenter calls back through the MemberView
 * methods to fill the header, name, reminder, prices, images and membership state. showVipState
 * picks colours, button texts and the crown image for the user's tier, and also records
 * memberType, which onServiceClick later hands back. Taps on the buy button, the payment row and
 * the protocol link arrive through onViewClicked and are forwarded to the presenter.
 */
package com.zallalio.ayb.view.activity.mine;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.presenter.MemberPresenter;
import com.zallalio.ayb.request.MemberPageRequest;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.MemberView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MemberActivity extends BaseActivity implements MemberView {
    @Bind(R.id.rivHeader)//头像
            RoundedImageView rivHeader;
    @Bind(R.id.txtName)
    TextView txtName;
    @Bind(R.id.txtButton)
    TextView txtButton;//立即续费
    @Bind(R.id.txtRemind)//您当前的会员状态
            TextView txtRemind;
    @Bind(R.id.llPageInfo)//信息
            LinearLayout llPageInfo;
    @Bind(R.id.txtPayment)//立即支付
            TextView txtPayment;
    @Bind(R.id.txtProtocol)//协议
            TextView txtProtocol;
    @Bind(R.id.txtFavourable)//优惠
            TextView txtFavourable;
    @Bind(R.id.rlPayment)//支付
            RelativeLayout rlPayment;
    @Bind(R.id.llImage)
    LinearLayout llImage;
    @Bind(R.id.txtDiscountPrice)
    TextView txtDiscountPrice;
    @Bind(R.id.imgCrown)
    ImageView imgCrown;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;
    @Bind(R.id.llPage)
    View llPage;
    /**
     * Assigned in initData; before that, onViewClicked would hit a null presenter.
     */
    private MemberPresenter presenter;
    /**
     * Set only in showVipState, and not in its vipStatus "4" branch, so it keeps its previous
     * value there, or stays null if nothing has set it yet.
     */
    private String memberType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(ResourceUtils.getString(R.string.title_activity_member));
        presenter = new MemberPresenter(getNavigator(),this);
        presenter.init(this.getIntent());
    }

    @Override
    public void dispatchRouteIntents() {
        // Makes llPage visible; nothing else in this class changes its visibility.
        llPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadHeader(String url) {
        ImageLoader2.load(url,rivHeader,R.drawable.ic_mine_header);
    }

    @Override
    public void setName(String name) {
        // An empty name falls back to the greeting string instead of leaving the view blank.
        if (!StringUtils.isEmpty(name)){
            txtName.setText(name);
        }else {
            txtName.setText(ResourceUtils.getString(R.string.hello));
        }
    }

    @Override
    public void setRemind(String remind) {
        // Empty reminder text falls back to the default tip string.
        if (StringUtils.isEmpty(remind)){
            txtRemind.setText(ResourceUtils.getString(R.string.regular_member_tip));
        }else {
            txtRemind.setText(remind);
        }
    }

    @Override
    public void showImages(List<MemberPageRequest.ImageBean> data) {
        // Old images are cleared first, so repeated calls replace the list rather than append to
        // it.
        llImage.removeAllViews();
        int realWidth = ScreenUtils.getScreenWidth();
        for (MemberPageRequest.ImageBean image : data) {
            if (image == null) {
                continue;
            }
            float proportion;
            try {
                // The height follows the source aspect ratio at full screen width. For example,
                // height "375" over width "750" gives 0.5, so on a 1080-pixel-wide screen the view
                // is 540 pixels tall.
                proportion = Float.parseFloat(image.height) / Float.parseFloat(image.width);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Unparseable sizes give proportion 0, which yields a zero-height view, so that
                // image takes up no space.
                proportion = 0;
            }
            ImageView mImageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A width of "0" parses without error and yields Infinity, or NaN when the height is
            // also "0"; the int cast turns these into Integer.MAX_VALUE or 0.
            params.height = (int) (proportion * realWidth);
            // A 24-pixel bottom margin separates consecutive images.
            params.setMargins(0,0,0,24);
            mImageView.setLayoutParams(params);
            ImageLoader2.load(image.url, mImageView, ImageView.ScaleType.CENTER_INSIDE,ImageView.ScaleType.CENTER_CROP,R.drawable.mall_detail_imgs_bg,this);
            llImage.addView(mImageView);
        }
    }

    @Override
    public void showPrice(Integer discountPrice, Integer yearPrice) {
        // A null price leaves the field's current text unchanged.
        if (discountPrice != null){
            txtDiscountPrice.setText(discountPrice.toString());
        }
        if (yearPrice != null){
            // For example, yearPrice 298 displays as ￥298/年.
            txtFavourable.setText("￥"+yearPrice.toString()+"/年");
        }
        // The strike-through is added on every call, even when yearPrice is null. OR-ing it into
        // the existing flags keeps the other paint flags and makes repeat calls harmless.
        txtFavourable.getPaint().setFlags(txtFavourable.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void showVipState(UserDto.CustBean cust) {
        // Only a vip type equal to "10" takes this first styling; every other value takes the else
        // branch.
        if (StringUtils.equals(cust.getVipType(),"10")) {//普通会员
            memberType = "21";
            rlHead.setBackgroundResource(R.drawable.ic_regular_member_head);
            txtButton.setText(ResourceUtils.getString(R.string.imm_become));
            txtButton.setTextColor(ResourceUtils.getColor(R.color.white));
            txtPayment.setText(ResourceUtils.getString(R.string.imm_become));
            txtName.setTextColor(ResourceUtils.getColor(R.color.white));
            txtRemind.setTextColor(ResourceUtils.getColor(R.color.white));
            imgCrown.setVisibility(View.GONE);
        }else {//黄金会员
            rlHead.setBackgroundResource(R.drawable.ic_gold_member_head);
            txtButton.setTextColor(ResourceUtils.getColor(R.color.theme_text_vip));
            if(StringUtils.equals(cust.getVipStatus(),"4")){//会员被冻结
                txtButton.setText(ResourceUtils.getString(R.string.pay_info_frozen));
                // The button stops taking clicks and the payment row is hidden, leaving no
                // purchase entry on the screen; memberType is not assigned in this branch.
                txtButton.setClickable(false);
                rlPayment.setVisibility(View.GONE);
            }else {//会员正常
                txtButton.setText(ResourceUtils.getString(R.string.imm_renew));
                txtPayment.setText(ResourceUtils.getString(R.string.imm_renew));
                memberType = "22";
            }
            imgCrown.setVisibility(View.VISIBLE);
            txtName.setTextColor(ResourceUtils.getColor(R.color.theme_text_gold));
            txtRemind.setTextColor(ResourceUtils.getColor(R.color.theme_text_gold));
            // The comparison is strict, so an end time equal to DateUtils.getNow() counts as past
            // and shows the expired crown.
            if(cust.getVipEndTime() > DateUtils.getNow()){//会员还没过期
                imgCrown.setImageResource(R.drawable.ic_crown);
            }else {//会员已过期
                imgCrown.setImageResource(R.drawable.ic_crown_expire);
            }
        }
    }

    @Override
    public String onServiceClick() {
        // Returns the value last set by showVipState, or null if that method has not yet set one.
        return memberType;
    }

    @OnClick({R.id.txtButton, R.id.txtProtocol, R.id.rlPayment})
    public void onViewClicked(View view) {
        // One handler serves all three bound views, so it dispatches on the id; txtButton and
        // rlPayment both start the same purchase.
        switch (view.getId()) {
            case R.id.txtButton:
                presenter.buyGoldMember();
                break;
            case R.id.txtProtocol:
                presenter.showProtocol();
                break;
            case R.id.rlPayment:
                presenter.buyGoldMember();
                break;
        }
    }
}
