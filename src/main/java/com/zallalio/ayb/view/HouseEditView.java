/*
 * The house edit form: the presenter both writes and reads back the contact name, phone and
 * service house, and writes and reads the house detail. It also controls editability, detail
 * visibility and focus, and the title and right-text resources.
 */
package com.zallalio.ayb.view;

/**
 * View of HouseEditActivity, driven by HouseEditPresenter.
 */
public interface HouseEditView {

    void setContactMan(String contactMan);

    void setContactPhone(String contactPhone);

    void setServiceHouse(String serviceHouse);

    void setHouseDetail(String houseDetail);

    String getHouseDetail();

    void setContactEditable(boolean editable);

    void setHouseDetailVisible(boolean visible);

    void requestHouseDetailFocus();

    String getContactMan();

    String getContactPhone();

    String getServiceHouse();

    void setTitle(int resId);

    void setRightTextRes(int resId);
}
