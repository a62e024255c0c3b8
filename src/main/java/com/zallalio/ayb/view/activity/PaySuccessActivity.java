/*
 * Shows the result page after an order is placed or a payment completes. initData reads an
 * OrderSuccessEntity from the intent, copies its order id, type, channel and payType, and closes
 * the page at once if payType is empty. Otherwise it fills the prompt, headline and button texts
 * by payType and creates an OrderSuccessPresenter from the intent. The OrderSuccessView methods
 * fill the billboard, main service image and related-service grid, and clicks on those views go
 * back to presenter4. payType is shared state that chooses behaviour in four switches, and every
 * path but the intent-failure case ends with the navigator finishing the page.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.TextFormatUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.RecommendInfoEntity;
import com.zallalio.ayb.presenter.OrderSuccessPresenter;
import com.zallalio.ayb.presenter.adapter.RelServiceAdapter;
import com.zallalio.ayb.view.OrderSuccessView;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.home.HomeHorizontalIntroView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 订单支付成功详情
 */
public class PaySuccessActivity extends BaseActivity implements OrderSuccessView {

    @Bind(R.id.success_text)
    TextView successText;
    @Bind(R.id.success_sub_text)
    TextView successSubText;
    @Bind(R.id.tv_go_home_page)
    TextView tvGoHomePage;
    @Bind(R.id.tv_go_order_detail)
    TextView tvGoOrderDetail;
    @Bind(R.id.imgBillBoard)
    ImageView imgBillBoard;
    @Bind(R.id.rivMainService)
    RoundedImageView rivMainService;
    @Bind(R.id.llMainService)
    LinearLayout llMainService;
    @Bind(R.id.hhivGridHead)
    HomeHorizontalIntroView hhivGridHead;
    @Bind(R.id.sgvRelService)
    SGridView sgvRelService;
    @Bind(R.id.llGridHead)
    LinearLayout llGridHead;
    @Bind(R.id.llRelService)
    LinearLayout llRelService;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;

    /**
     * Intent extra key; it must match the key under which the launching code stored the
     * OrderSuccessEntity.
     */
    private static final String EXTRA_SUCCESS_ENTITY = "successEntity";

    private OrderSuccessEntity successEntity;

    private String orderId;
    private String payType;
    private String orderType;
    private String fromChannel;

    /**
     * Read once in initData and used as the full width when scaling the billboard and main service
     * images.
     */
    private int screenWidth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.title_activity_pay_success);
        hideLeftButton();
        showRightText();
        setRightText("完成");
        screenWidth = ScreenUtils.getScreenWidth();
        // Any exception here is caught, including a missing extra or a null orderInfoDto, so the
        // later fields may stay null and payType empty.
        try {
            this.successEntity = (OrderSuccessEntity) getIntent().getSerializableExtra(EXTRA_SUCCESS_ENTITY);
            this.orderId = successEntity.orderInfoDto.getId();
            this.orderType = successEntity.orderInfoDto.getType();
            this.fromChannel = successEntity.orderInfoDto.getFromChannel();
            this.payType = successEntity.payType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This gate must stay before initPrompt and onServiceClick, because both switch on
        // payType.
        if (StringUtils.isEmpty(payType)) {
            getNavigator().finish();
        } else {
            initPrompt();
            onServiceClick();
            // presenter4 is assigned only on this path, so it stays null when the page finishes
            // early.
            presenter4 = new OrderSuccessPresenter(getNavigator(), this);
            presenter4.init(getIntent());
        }
    }

    private void initPrompt() {
        String promptStr;
        // For example "PaySignContract" picks the signing reminder, while "PayOrder" or any
        // unlisted type falls to the order reminder.
        switch (payType) {
            case "PaySignContract":
                promptStr = getResources().getString(R.string.text_pay_success_reminder_sign);
                break;
            case "Payment":
                promptStr = getResources().getString(R.string.text_pay_success_reminder_payment);
                break;
            default:
                promptStr =  getResources().getString(R.string.text_order_success_reminder);
                break;
        }
        this.tvPrompt.setText(TextFormatUtils.format(promptStr));
    }

    private void onServiceClick() {
        // An unlisted payType leaves both headline texts blank and the button reading "order
        // detail".
        String successText = "";
        String successSubText = "";
        String successBtnText = ResourceUtils.getString(R.string.text_order_detail);
        switch (payType) {
            case "PayOrder":
                // Only "PayOrder" replaces the title set in initData; for orderType
                // "ORDER_INTENTORDER_V3" the intention-order texts are shown instead of the normal
                // order texts.
                setTitle(R.string.title_activity_order_success);

                if (!StringUtils.isEqual(orderType, "ORDER_INTENTORDER_V3")) {
                    successText = ResourceUtils.getString(R.string.text_order_success);
                    successSubText = ResourceUtils.getString(R.string.text_order_success_sub);
                } else {
                    successText = ResourceUtils.getString(R.string.text_intention_order_success);
                    successSubText = ResourceUtils.getString(R.string.text_intention_order_success_sub);
                }
                break;
            case "PaySignContract":
                // Signing differs from the cases below only in the button text.
                successBtnText = ResourceUtils.getString(R.string.text_pay_detail);
                // falls through: signing also shows the pay success texts
            case "PayVipMember":
            case "Addition":
            case "Payment":
                successText = ResourceUtils.getString(R.string.text_pay_success);
                successSubText = ResourceUtils.getString(R.string.text_order_success_sub);
                break;
            default:
                break;
        }
        this.successText.setText(successText);
        this.successSubText.setText(successSubText);

        this.tvGoOrderDetail.setText(successBtnText);
    }

    @OnClick(R.id.tv_go_home_page)
    public void onHomePageClick() {
        EventTracker.trackGoHomePage();
        EventTracker.trackPaySuccessGoHomePage();
        getNavigator().finish();
    }

    @OnClick(R.id.tv_go_order_detail)
    public void onOrderDetail() {
        // Only "PayOrder" opens the order detail page; signing and payment just record an event,
        // and every case finishes this page.
        switch (payType) {
            case "PayOrder":
                getNavigator().startOrderDetail(orderId, fromChannel);
                break;
            case "PaySignContract":
                EventTracker.trackSignContractDetail();
                break;
            case "Payment":
                EventTracker.trackPaymentDetail();
                break;
            default:
                break;
        }
        getNavigator().finish();
    }

    @Override
    public void onTitleRightClick(View view) {
        // Handles the "完成" text set in initData; it records a finish event for "PayOrder" and
        // "Payment", then always closes the page.
        switch (payType) {
            case "PayOrder":
                EventTracker.trackOrderFinish(orderType);
                break;
            case "Payment":
                EventTracker.trackPaymentFinish();
                break;
            default:
                break;
        }
        getNavigator().finish();
    }

    @Override
    public void showBillBoard(RecommendInfoEntity.PlainImg bill) {
        // Height follows the image's own aspect ratio: imgWidth "750" and imgHeight "300" give
        // ratio 0.4, and with screenWidth 1080 and no padding the view becomes 432 px tall.
        // Non-numeric sizes are caught and leave the height unchanged.
        if (!StringUtils.isEmpty(bill.imgHeight) && !StringUtils.isEmpty(bill.imgWidth)) {
            try {
                float ratio = Float.parseFloat(bill.imgHeight) / Float.parseFloat(bill.imgWidth);
                int llPaddingLeft = imgBillBoard.getPaddingLeft();
                int llPaddingRight = imgBillBoard.getPaddingRight();
                int ivHeight = (int) ((screenWidth - llPaddingLeft - llPaddingRight) * ratio);
                imgBillBoard.getLayoutParams().height = ivHeight;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The billboard is resized whenever both sizes are present but made visible only when an
        // image URL exists.
        if (!StringUtils.isEmpty(bill.img)) {
            imgBillBoard.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(bill.img, imgBillBoard, ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.FIT_XY, R.drawable.mall_detail_imgs_bg, this);
        }
    }

    /**
     * One handler for three views; the presenter decides what to do from the view passed in.
     */
    @OnClick({R.id.imgBillBoard, R.id.rivMainService, R.id.hhivGridHead})
    public void onViewClicked(View view) {
        presenter4.onViewClicked(view);
    }

    @Override
    public void showMainService(RecommendInfoEntity.PlainImg mainService) {
        int llPaddingLeft = rivMainService.getPaddingLeft();
        int llPaddingRight = rivMainService.getPaddingRight();
        // fixed height-to-width ratio of the main service banner
        int ivHeight = (int) ((screenWidth - llPaddingLeft - llPaddingRight) * 0.3190883f);
        // For screenWidth 1080 and no padding this gives (int) 344.6 = 344 px.
        rivMainService.getLayoutParams().height = ivHeight;
        // The height is set even without an image, but the container llMainService becomes visible
        // only when an image URL exists.
        if (!StringUtils.isEmpty(mainService.img)) {
            llMainService.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(mainService.img, rivMainService, ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.CENTER_CROP, R.drawable.mall_detail_imgs_bg, this);
        }
    }

    @Override
    public void showRelServices(RelServiceAdapter relServiceAdapter) {
        // Passing a null head shows only the grid and leaves the head section untouched.
        showRelServicesWithHead(relServiceAdapter, null);
    }

    @Override
    public void showRelServicesWithHead(RelServiceAdapter relServiceAdapter, RecommendInfoEntity.RelService gridHead) {
        // Each section is shown only when its data and its views are non-null; sections without
        // data keep the visibility set by the layout.
        if (relServiceAdapter != null && llRelService != null && sgvRelService != null) {
            llRelService.setVisibility(View.VISIBLE);
            sgvRelService.setAdapter(relServiceAdapter);
        }
        if (gridHead != null && llGridHead != null && hhivGridHead != null) {
            llGridHead.setVisibility(View.VISIBLE);
            hhivGridHead.bindData(gridHead.title, gridHead.subTitle, gridHead.img);
        }
    }

    @OnItemClick(R.id.sgvRelService)
    public void onGridItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Forwards all four item-click arguments unchanged to the presenter.
        presenter4.onGridItemClicked(parent,view,position,id);
    }

    private OrderSuccessPresenter presenter4;
}
