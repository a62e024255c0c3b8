/*
 * Screen for editing a house's contact person, phone, service location and detail text, acting as
 * the passive view for HouseEditPresenter. initData creates the presenter and hands it the
 * launching Intent. From then on the presenter pushes values in through the setters and reads them
 * back through the getters. Taps on the location cell, the submit button and the title's right
 * button are forwarded to the presenter or the navigator, and so are activity results. A
 * touch-down outside the focused EditText hides the soft keyboard.
 */
package com.zallalio.ayb.view.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.HouseEditPresenter;
import com.zallalio.ayb.view.HouseEditView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.HouseCellView;
import com.zallalio.ayb.widget.SubmitButton;

public class HouseEditActivity extends BaseActivity implements HouseEditView {

    /**
     * Created in initData; the callbacks that forward to it rely on initData having run first.
     */
    private HouseEditPresenter presenter;

    @Bind(R.id.contact_man)
    HouseCellView contactMan;

    @Bind(R.id.contact_phone)
    HouseCellView contactPhone;

    @Bind(R.id.service_house)
    HouseCellView serviceHouse;

    @Bind(R.id.house_detail)
    HouseCellView houseDetail;

    @Bind(R.id.submit)
    SubmitButton submit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new HouseEditPresenter(getNavigator(), this);
        // The Intent is passed only after the presenter exists, so the presenter can fill the
        // fields through this view's setters.
        presenter.init(getIntent());
    }

    @OnClick({R.id.service_house, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_house:
                // Each branch checks isRapidClick, so a quick repeat tap neither opens the
                // location picker twice nor submits twice.
                if (isRapidClick()) return;
                getNavigator().showHouseLoc();
                break;

            case R.id.submit:
                if (isRapidClick()) return;
                presenter.submit();
                break;

            default:
                break;
        }
    }

    @Override
    public void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        presenter.onTitleRightClick();
    }

    @Override
    public void setContactMan(String contactMan) {
        HouseEditActivity.this.contactMan.setContent(contactMan);
        // After the name is filled in, the cursor goes to the end so typing continues after the
        // existing text.
        HouseEditActivity.this.contactMan.moveCursorToEnd();
    }

    @Override
    public void setContactPhone(String contactPhone) {
        HouseEditActivity.this.contactPhone.setContent(contactPhone);
    }

    @Override
    public void setServiceHouse(String serviceHouse) {
        HouseEditActivity.this.serviceHouse.setContent(serviceHouse);
    }

    @Override
    public void setHouseDetail(String houseDetail) {
        HouseEditActivity.this.houseDetail.setContent(houseDetail);
    }

    @Override
    public String getHouseDetail() {
        return HouseEditActivity.this.houseDetail.getContent();
    }

    @Override
    public void setContactEditable(boolean editable) {
        contactMan.setEditable(editable);
        contactPhone.setEditable(editable);
    }

    @Override
    public void setHouseDetailVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden detail cell takes no layout space.
        houseDetail.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestHouseDetailFocus() {
        houseDetail.requestFocus();
    }

    @Override
    public String getContactMan() {
        return contactMan.getContent();
    }

    @Override
    public String getContactPhone() {
        return contactPhone.getContent();
    }

    @Override
    public String getServiceHouse() {
        return serviceHouse.getContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on without filtering, so the presenter has to tell results apart
        // by requestCode itself.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so the keyboard is hidden at most once per gesture.
        // The event always reaches super, so normal touch handling still happens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // 点击输入框以外区域时隐藏软键盘
                getNavigator().hideSoftInput();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Returns false when nothing has focus or the focused view is not an EditText, so the
        // keyboard is left alone in those cases.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            // Example: an EditText at window position (100, 400) with size 300×80 spans x 100–400
            // and y 400–480. A press at (250, 450) is inside and returns false; a press at (250,
            // 500) returns true. The comparisons are strict, so a press exactly on an edge counts
            // as outside.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
