/*
 * Screen for grading an order and writing a comment on it: the user picks one of three grade
 * buttons, types text and attaches images, while the order type, contact and order details are
 * filled in through the OrderCommentView callbacks. initData configures the upload widget, then
 * creates an OrderCommentPresenter with this activity as its view and hands it the launching
 * intent. The grade choice lives only in the buttons' selected flags. Clicks on submit, copy, the
 * order-type cell and the title's right icon are all passed on to the presenter.
 */
package com.zallalio.ayb.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.model.bean.CommentGrade;
import com.zallalio.ayb.model.bean.ImageEntity;
import com.zallalio.ayb.presenter.OrderCommentPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.OrderCommentView;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.UploadSelectedImageView;

import java.util.List;

public class OrderCommentActivity extends BaseActivity implements OrderCommentView {

    private OrderCommentPresenter presenter;

    /**
     * These fields are package-private because the binder in this package assigns them directly.
     * They are null until binding and again after unbind.
     */
    @Bind(R.id.btnGood) LinearLayout btnGood;
    @Bind(R.id.btnGeneral) LinearLayout btnGeneral;
    @Bind(R.id.btnBad) LinearLayout btnBad;
    @Bind(R.id.etContent) EditText etContent;
    @Bind(R.id.wg_upload_selected_view) UploadSelectedImageView wgUploadSelectedView;
    @Bind(R.id.cvOrderType) CellView cvOrderType;
    @Bind(R.id.txtName) TextView txtName;
    @Bind(R.id.txtPhone) TextView txtPhone;
    @Bind(R.id.txtAddress) TextView txtAddress;
    @Bind(R.id.txtOrderCode) TextView txtOrderCode;
    @Bind(R.id.txtOrderTime) TextView txtOrderTime;
    @Bind(R.id.txtServiceTime) TextView txtServiceTime;
    @Bind(R.id.txtServiceHero) TextView txtServiceHero;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_order_comment);
        setRightIconRes(R.drawable.ic_online_coment_serve_select);

        initUploadView();
        presenter = new OrderCommentPresenter(getAybDisplay(), this);
        presenter.init(getIntent());
    }

    /**
     * Passes the display from getAybDisplay and the fixed values 4, 70 by 70 and 6 to the upload
     * widget. It runs before the presenter is created.
     */
    private void initUploadView() {
        wgUploadSelectedView.setAybDisplay(getAybDisplay());
        wgUploadSelectedView.setColumnNum(4);
        wgUploadSelectedView.moveImage(70,70);
        wgUploadSelectedView.setUploadImageSum(6);
    }


    @Override
    public void onTitleRightIconClick(View v) {
        presenter.contactCustomService();
    }


    @Override
    public void dispatchRouteIntents() {
        // Starts the screen with the good button marked selected.
        choose(btnGood);
    }

    @Override
    public String onServiceClick() {
        return etContent.getText().toString();
    }

    /**
     * Returns the grade string of the selected button, checking general first, then bad, and
     * falling back to positive. With btnGood selected, or with nothing selected, both checks fail
     * and CommentGrade.POSITIVE's grade is returned.
     */
    @Override
    public String onShopCartClick() {
        return btnGeneral.isSelected() ? CommentGrade.MODERATE.getGrade() :
                (btnBad.isSelected() ? CommentGrade.NEGATIVE.getGrade() : CommentGrade.POSITIVE.getGrade());
    }

    @Override
    public List<ImageEntity> resetAppInfo() {
        return wgUploadSelectedView.getImageEntities();
    }

    @Override
    public List<String> getImageUrls() {
        return wgUploadSelectedView.getImgUrls();
    }

    @Override
    public void showOrderType(String orderType) {
        // The title shows orderType in the theme color at 14 sp. The subtitle always shows the
        // fixed order-detail string at 12 sp in the gray3 theme color, whatever orderType is.
        cvOrderType.getTitle().setText(orderType);
        cvOrderType.getTitle().setTextColor(ResourceUtils.getColor(R.color.theme_color));
        cvOrderType.getTitle().setTextSize(14);
        cvOrderType.getSubtitle().setTextSize(12);
        cvOrderType.getSubtitle().setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        cvOrderType.getSubtitle().setText(ResourceUtils.getString(R.string.text_order_detail));
    }

    @Override
    public void showContactInfo(String name, String phone, String address) {
        txtName.setText(name);
        txtPhone.setText(phone);
        txtAddress.setText(address);
    }

    @Override
    public void showOrderInfo(String orderCode, String orderTime, String serviceTime, String serviceHero) {
        txtOrderCode.setText(orderCode);
        txtOrderTime.setText(orderTime);
        txtServiceTime.setText(serviceTime);
        txtServiceHero.setText(serviceHero);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // images picked for the upload view
            case 2002:
                // Only a successful pick is forwarded. A cancelled result, and any other request
                // code, leave the widget untouched.
                if (resultCode == RESULT_OK)
                    wgUploadSelectedView.handlePickedImage(data);
                break;
        }
    }

    @OnClick(value = {R.id.btnGood, R.id.btnGeneral, R.id.btnBad})
    public void choose(View view) {
        btnGood.setSelected(false);
        btnGeneral.setSelected(false);
        btnBad.setSelected(false);
        view.setSelected(true);
    }

    @OnClick(R.id.submit)
    public void submit(View v) {
        // presenter.submit runs only when isRapidClick returns false, a check on top of the
        // debouncing listener that the binder installs.
        if (!isRapidClick())
            presenter.submit();
    }

    @OnClick(R.id.txtCopy)
    public void copy() {
        presenter.copy();
    }

    @OnClick(R.id.cvOrderType)
    public void cvOrderTypeClick() {
        presenter.showOrderDetail();
    }
}
