/*
 * Drives the address add and edit screen. init reads the mode and any existing HouseDto from the
 * launching intent and fills the view; mHouseDto is the object that submit later fills from the
 * view and hands to HouseModel to add or update, and that the delete dialog sends for removal.
 * Failures and login problems come back through the UserSessionCallback methods, while a
 * HouseEvent on the event bus closes the page. A picked location, passed in at launch or returned
 * with request code 210, is copied into mHouseDto and shown as the service address.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.location.LocationManager;
import com.zallalio.ayb.model.AccountModel;
import com.zallalio.ayb.model.HouseModel;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.event.HouseEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.HouseEditView;

/**
 * 地址编辑页
 */
public class HouseEditPresenter extends BasePresenter implements AccountModel.UserSessionCallback {
    /**
     * Values expected in the intent's "type" extra; a missing extra reads as -1 and closes the
     * page.
     */
    public static final int ADD = 0x01, EDIT = 0x02;

    private HouseEditView mView;
    private HouseModel houseModel;
    private HouseDto mHouseDto;
    /**
     * Set once in init and read by submit to choose between addHouse and updateHouse.
     */
    private int ADD_OR_EDIT;

    public HouseEditPresenter(PresenterDisplay display, HouseEditView view) {
        super(display);
        this.mView = view;
        this.houseModel = new HouseModel();
    }

    @Override
    public void init(Intent args) {
        registerEventBus();
        houseModel.setCallback(this);

        mHouseDto = (HouseDto) args.getSerializableExtra("houseDto");
        ADD_OR_EDIT = args.getIntExtra("type", -1);

        if (ADD_OR_EDIT == -1) {
            display.finish();
        } else if (ADD == ADD_OR_EDIT) {
            // Must be created before the onActivityResult call below, which writes the picked
            // location into mHouseDto.
            mHouseDto = new HouseDto();
            mView.setTitle(R.string.title_activity_house_add);
            mView.setContactEditable(true);
            mView.setHouseDetailVisible(false);
            mView.setContactPhone(UserSession.getPhone());
            // 地图上选的小区，同服务小区页选的一样填入
            onActivityResult(210, Activity.RESULT_OK, args);
        } else if (EDIT == ADD_OR_EDIT) {
            // Edit mode needs an existing address to show; without one the page closes.
            if (mHouseDto == null) {
                display.finish();
            } else {
                mView.setRightTextRes(R.string.delete);
                mView.setTitle(R.string.title_activity_house_edit);
                mView.setContactEditable(true);
                mView.setContactMan(mHouseDto.getLinkman());
                mView.setContactPhone(mHouseDto.getPhone());
                mView.setServiceHouse(mHouseDto.getCityName() + mHouseDto.getNameAddr());
                mView.setHouseDetail(mHouseDto.getDetailAddr());
                mView.setHouseDetailVisible(true);
            }
        }
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        // Detached so the model no longer reports to this presenter after the page is gone.
        houseModel.setCallback(null);
    }

    /**
     * 提交地址编辑，新增或者修改
     */
    public void submit() {
        display.showLoading();
        // On failure validInfo has already shown a tip, so only the progress shown above is
        // dismissed.
        if (!validInfo()) {
            display.dismissProgress();
        } else {
            // In both modes the contact and detail fields are copied from the view into mHouseDto
            // before sending; the location fields were set earlier by init or onActivityResult.
            if (ADD == ADD_OR_EDIT) {
                mHouseDto.setLinkman(mView.getContactMan());
                mHouseDto.setPhone(mView.getContactPhone());
                mHouseDto.setDetailAddr(mView.getHouseDetail());
                houseModel.addHouse(mHouseDto);
            } else if (EDIT == ADD_OR_EDIT) {
                mHouseDto.setLinkman(mView.getContactMan());
                mHouseDto.setPhone(mView.getContactPhone());
                mHouseDto.setDetailAddr(mView.getHouseDetail());
                houseModel.updateHouse(mHouseDto);
            }
        }
    }

    /**
     * 数据校验
     */
    private boolean validInfo() {
        boolean result = false;
        String linkman = mView.getContactMan();
        String phone = mView.getContactPhone();
        String address = mView.getServiceHouse();
        String detailAddress = mView.getHouseDetail();

        // Checks run in a fixed order and only the first failure is reported: contact name 2 to 20
        // characters, phone exactly 11 characters, detail at most 50, then a non-empty service
        // address and a non-empty detail. For example, a one-letter name shows the at-least tip
        // even when every other field is also empty.
        if (StringUtils.isEmpty(linkman) || linkman.length() < 2) {
            display.showTip(R.string.house_tips_contact_man_at_least);
        } else if (!StringUtils.isEmpty(linkman) && linkman.length() > 20) {
            display.showTip(R.string.house_tips_contact_man_at_most);
        } else if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            display.showTip(R.string.house_tips_contact_phone);
        } else if (!StringUtils.isEmpty(detailAddress) && detailAddress.length() > 50) {
            display.showTip(R.string.house_tips_house_detail_at_most);
        } else if (StringUtils.isEmpty(address)) {
            display.showTip(R.string.house_tips_service_house);
        } else if (StringUtils.isEmpty(detailAddress)) {
            display.showTip(R.string.house_tips_house_detail);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Any HouseEvent, whether from adding, updating or deleting, ends this page.
     */
    public void onEventMainThread(HouseEvent event) {// 新增或者修改地址
        mHouseDto = null;
        display.finish();
    }

    @Override
    public void notLogin() {
        display.hideLoading();
        display.dismissProgress();
        display.navigateToLogin();
    }

    @Override
    public void onError(String errMsg) {
        display.hideLoading();
        display.dismissProgress();
        display.showError(errMsg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 210 is handled; init also calls this with its own intent, so a
        // location chosen before the page opened is applied the same way.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 210) {
                HouseDto houseInfo = (HouseDto) data.getSerializableExtra("houseinfo");
                if (houseInfo != null) {
                    // The city code is cleared while the city name, coordinates and addresses are
                    // taken from the picked house.
                    mHouseDto.setCity("");
                    mHouseDto.setCityName(houseInfo.getCityName());
                    mHouseDto.setLat(houseInfo.getLat());
                    mHouseDto.setLng(houseInfo.getLng());
                    mHouseDto.setNameAddr(houseInfo.getNameAddr());
                    mHouseDto.setSvcAddr(houseInfo.getSvcAddr());

                    display.showLoading();
                    LocationManager.getInstance().reverseGeocode(houseInfo.getLat(), houseInfo.getLng(), new LocationManager.AddressCallback() {

                        @Override
                        public void onAddressResolved(String address) {
                            // The label is built from the fields copied above rather than from the
                            // resolved string, and only while the page is still active.
                            if (display.isActive()) {
                                display.dismissProgress();
                                mView.setServiceHouse(mHouseDto.getCityName() + mHouseDto.getNameAddr());
                            }
                        }
                    });
                }
                // Runs even when no house came back, so the detail field is revealed and focused
                // after any successful result with code 210.
                mView.setHouseDetailVisible(true);
                mView.requestHouseDetailFocus();
            }
        }
    }

    public void onTitleRightClick() {// 删除
        display.showConfirmDialog(R.string.house_delete_title, R.string.house_delete_msg, R.string.house_delete_confirm, R.string.house_delete_cancel, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                display.showLoading();
                // Deletion sends the in-memory mHouseDto, which includes any location picked on
                // this page but not unsaved edits to the text fields.
                houseModel.deleteHouse(mHouseDto);
            }
        }, null);
    }
}
