/*
 * Presenter for the recharge levels screen; its title button opens a fixed member page address.
 */
package com.zallalio.ayb.presenter;

import com.zallalio.ayb.presenter.display.PresenterDisplay;

public class VipRechargeLevelsPresenter extends BasePresenter {

    public VipRechargeLevelsPresenter(PresenterDisplay display) {
        super(display);
    }

    public void onTitleRightClick() {
        display.openUrl("http://activity.homeservice.example/2016/memberapp/");
    }

}
