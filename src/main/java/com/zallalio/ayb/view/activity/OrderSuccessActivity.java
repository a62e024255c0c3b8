/*
 * Shows the confirmation page after an order is placed and hosts recommendation blocks that are
 * filled in later. initData sets up the title bar, the reminder text and the headline wording from
 * the serialized order entity. It then creates the presenter with this activity as its view and
 * hands it the intent. The view callbacks showBillBoard, showMainService and showRelService size
 * images to the screen width and reveal their sections. The home link, the right title text and
 * the order-detail link (when orderType is set) each end in dispatchRouteIntents, which closes the
 * screen.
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
import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.RecommendInfoEntity;
import com.zallalio.ayb.presenter.OrderSuccessPresenter;
import com.zallalio.ayb.presenter.adapter.RelServiceAdapter;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.TextFormatUtils;
import com.zallalio.ayb.view.OrderSuccessView;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.home.HomeHorizontalIntroView;
import com.makeramen.roundedimageview.RoundedImageView;

@Deprecated
public class OrderSuccessActivity extends BaseActivity  implements OrderSuccessView{
    /**
     * Both values are copied from the entity's order info in initData. orderType chooses the
     * headline wording and is sent with the done event.
     */
    private String orderType,orderId;
    private OrderSuccessPresenter presenter3;
    private OrderSuccessEntity entity;
    @Bind(R.id.success_text)TextView successText;
    @Bind(R.id.success_sub_text)TextView successSubText;

    @Bind(R.id.tv_go_home_page)TextView tvGoHomePage;
    @Bind(R.id.tv_go_order_detail)TextView tvGoOrderDetail;
    @Bind(R.id.imgBillBoard)ImageView imgBillBoard;
    @Bind(R.id.rivMainService)RoundedImageView rivMainService;
    @Bind(R.id.llMainService)LinearLayout llMainService;

    @Bind(R.id.hhivGridHead)HomeHorizontalIntroView hhivGridHead;
    @Bind(R.id.sgvRelService)SGridView sgvRelService;
    @Bind(R.id.llGridHead)LinearLayout llGridHead;
    @Bind(R.id.llRelService)LinearLayout llRelService;

    @Bind(R.id.tv_prompt)TextView tvPrompt;

    /**
     * Intent extra key for the serialized OrderSuccessEntity. initData dereferences it and its
     * orderInfoDto directly, so both must be present when the screen starts.
     */
    private static final String ENTITY_KEY = "successEntity";
    /**
     * Cached before the presenter starts, because the image sizing callbacks derive the available
     * width from it.
     */
    private int screenWidth;
    private String fromChannel;
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.title_activity_order_success);
        hideLeftButton();
        showRightText();
        setRightText("完成");
        screenWidth = ScreenUtils.getScreenWidth();

        // Fills the reminder prompt from a string resource passed through TextFormatUtils; no
        // click handling happens here.
        onServiceClick();

        entity = (OrderSuccessEntity) getIntent().getSerializableExtra(ENTITY_KEY);
        orderId = entity.orderInfoDto.getId();
        orderType = entity.orderInfoDto.getType();
        fromChannel = entity.orderInfoDto.getFromChannel();
        // Must come after the entity reads above, since the headline choice depends on orderType.
        onShopCartClick();

        // The presenter is created last, once the fields it may call back into have been filled.
        presenter3 = new OrderSuccessPresenter(getNavigator(), this);
        presenter3.init(getIntent());

    }

    private void onServiceClick() {
        String text = getResources().getString(R.string.text_order_success_reminder);
        tvPrompt.setText(TextFormatUtils.format(text));
    }

    private void onShopCartClick() {
        // Only the type "ORDER_INTENTORDER_V3" gets the intention-order wording; every other type
        // gets the regular wording.
        if (StringUtils.isEqual(orderType, "ORDER_INTENTORDER_V3")){
            successText.setText(R.string.text_intention_order_success);
            successSubText.setText(R.string.text_intention_order_success_sub);
        }else {
            successText.setText(R.string.text_order_success);
            successSubText.setText(R.string.text_order_success_sub);
        }
    }
    @OnClick(R.id.tv_go_home_page)
    public void onHomePageClick(){
        EventTracker.trackOrderSuccessHome();
        EventTracker.trackGoHome();
        dispatchRouteIntents();
    }
    @OnClick(R.id.tv_go_order_detail)
    public void onOrderDetail(){
        // Without an order type the tap does nothing and the screen stays open.
        if (orderType != null){
            getNavigator().showOrderDetail(orderId, fromChannel);
            dispatchRouteIntents();
        }
    }
    @Override
    public void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        EventTracker.trackOrderSuccessDone(orderType);
        dispatchRouteIntents();
    }

    public void dispatchRouteIntents() {
        getNavigator().close();
    }

    @Override
    public void showBillBoard(RecommendInfoEntity.PlainImg billBoard) {
        // The height is the available width times the image's height-to-width ratio. For example,
        // imgHeight "400", imgWidth "800", a 1080 px screen and 20 px padding on each side give
        // 1040 × 0.5 = 520 px. Non-numeric sizes skip the resize and keep the layout height.
        if (!StringUtils.isEmpty(billBoard.imgHeight) && !StringUtils.isEmpty(billBoard.imgWidth)) {
            try {
                float imgHW = Float.parseFloat(billBoard.imgHeight) / Float.parseFloat(billBoard.imgWidth);
                int padLeft = imgBillBoard.getPaddingLeft();
                int padRight = imgBillBoard.getPaddingRight();
                int viewWidth = screenWidth - padLeft - padRight;
                int ImgHeight = (int) (imgHW * viewWidth);
                imgBillBoard.getLayoutParams().height = ImgHeight;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The view is made visible only when an image URL is present; resizing and loading are
        // decided independently of each other.
        if (!StringUtils.isEmpty(billBoard.img)) {
            imgBillBoard.setVisibility(View.VISIBLE);
            ImageLoader2.load(billBoard.img, imgBillBoard, ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.FIT_XY, R.drawable.mall_detail_imgs_bg,this);
        }
    }

    @Override
    public void showMainService(RecommendInfoEntity.PlainImg mainService) {
        int padLeft = rivMainService.getPaddingLeft();
        int padRight = rivMainService.getPaddingRight();
        int viewWidth = screenWidth - padLeft - padRight;
        // A fixed ratio is applied to the available width; for example, a 1080 px screen with no
        // padding gives (int)(0.3190883 × 1080) = 344 px.
        int ImgHeight = (int) (0.3190883F * viewWidth);
        rivMainService.getLayoutParams().height = ImgHeight;
        // The height is set even without an image URL, but the container is shown only when a URL
        // is present.
        if (!StringUtils.isEmpty(mainService.img)) {
            llMainService.setVisibility(View.VISIBLE);
            ImageLoader2.load(mainService.img, rivMainService, ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.CENTER_CROP, R.drawable.mall_detail_imgs_bg,this);
        }
    }

    @Override
    public void showRelService(RelServiceAdapter relServiceAdapter) {
        // This overload passes no header, so only the grid section can be revealed.
        showRelService(relServiceAdapter, null);
    }

    @Override
    public void showRelService(RelServiceAdapter relServiceAdapter, RecommendInfoEntity.RelService relService) {
        // Each section is revealed separately: a non-null adapter shows the grid, and a non-null
        // header bean shows the head view. The field null checks skip work when the views are not
        // bound.
        if (relServiceAdapter != null && (llRelService != null && sgvRelService != null)) {
            llRelService.setVisibility(View.VISIBLE);
            sgvRelService.setAdapter(relServiceAdapter);
        }
        if (relService != null && (llGridHead != null && hhivGridHead != null)) {
            llGridHead.setVisibility(View.VISIBLE);
            hhivGridHead.bindData(relService.title, relService.subTitle, relService.img);
        }
    }
    @OnItemClick(R.id.sgvRelService)
    public void onGridItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // presenter3 is assigned at the end of initData, so item clicks depend on that having run.
        presenter3.onGridItemClicked(parent, view, position, id);
    }


    @OnClick({R.id.imgBillBoard, R.id.rivMainService, R.id.hhivGridHead})
    public void onViewClicked(View view) {
        // All three views share this handler, and the presenter receives the clicked view itself.
        presenter3.onViewClicked(view);
    }
}
