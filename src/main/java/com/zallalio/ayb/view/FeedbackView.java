/*
 * The feedback screen: it receives the question-type and list adapters. Its other four methods
 * return values to the presenter: an int, a String, a list of ImageEntity and a list of strings.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

import com.zallalio.ayb.model.bean.ImageEntity;

import java.util.List;

/**
 * View of FeedbackActivity, driven by FeedbackPresenter.
 */
public interface FeedbackView {

    int dispatchRouteIntents();

    String onServiceClick();

    void setQuestionTypeAdapter(BaseAdapter adapter);

    void setListAdapter(BaseAdapter adapter);

    List<ImageEntity> onShopCartClick();

    List<String> resetAppInfo();
}
