/*
 * Starts the online chat screen from the clicked view's context when the contact button in an
 * intention order row is tapped.
 */
package com.zallalio.ayb.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 意向订单列表里的“联系客服”按钮：打开在线客服
 */
class RightButtonClickListener implements View.OnClickListener {

    private static final String CHAT_SCREEN = "com.zallalio.ayb.onlineservice.ChatActivity";

    private final IntentionOrderFragment.IntentionOrderAdapter adapter;

    RightButtonClickListener(IntentionOrderFragment.IntentionOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 列表用的是 application context，要新开任务栈
        Context context = v.getContext();
        // The screen is named by a string, so a wrong or renamed class only fails when clicked,
        // with ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, CHAT_SCREEN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
