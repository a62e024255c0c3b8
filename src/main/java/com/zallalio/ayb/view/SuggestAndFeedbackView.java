/*
 * Gives its presenter calls to apply settings, attach the problem adapter, and hide or show the
 * title. The presenter can also toggle the customer service and experience red points and switch
 * the error layout.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.dto.SettingDto;
import com.zallalio.ayb.presenter.adapter.ProblemAdapter;

/**
 * View of SuggestAndFeedbackActivity, driven by SuggestAndFeedbackPresenter.
 */
public interface SuggestAndFeedbackView {

    void dispatchRouteIntents();

    void setSettings(SettingDto settingDto);

    void setProblemAdapter(ProblemAdapter problemAdapter);

    void setTitleState(boolean isNeedHide);

    void setCustomerServiceRedPoint(boolean isViewable);

    void setExperienceRedPoint(boolean isViewable);

    void showErrorLayout();

    void hideErrorLayouts();
}
