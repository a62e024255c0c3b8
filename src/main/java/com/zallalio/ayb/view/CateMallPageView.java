package com.zallalio.ayb.view;

/**
 * View of CateMallPageActivity, driven by CateMallPagePresenter.
 */
public interface CateMallPageView {

    void showCateMallPage(String mallCode);

    void setTitleText(String title);
}
