/*
 * Screen with four invite buttons that all send the same share text through
 * ShareUtils.shareToSina, shareToWx, shareToWxCircle or shareBySms, chosen by the clicked view's
 * id. The text comes from the "share_text" preference and falls back to a string resource when
 * that is null or empty. Results returning to the activity go to the Umeng SSO handler registered
 * for their request code, when there is one.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ShareUtils;
import com.zallalio.ayb.view.SetLink;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;

import roboguice.inject.InjectView;

public class TellFrientActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.intive_sms)
	private SetLink smsButton;

	@InjectView(R.id.intive_wx)
	private SetLink wxButton;

	@InjectView(R.id.intive_wx_pengyou)
	private SetLink wxFriendsButton;

	@InjectView(R.id.intive_sina)
	private SetLink sinaButton;

	private String shareText = "";

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_tell_friend);
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		initTitleBar();
		setTitle(R.string.tell_friend);
		shareText = PrefsHelper.getString(this, "share_text");
		if (shareText == null || "".equals(shareText)) {
			shareText = getString(R.string.share_text);
		}
		smsButton.setOnClickListener(this);
		wxButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		wxFriendsButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case returns at once; clicks from any other view id do nothing.
		switch (v.getId()) {
		case R.id.intive_sina:
			ShareUtils.shareToSina((Context) this, shareText);
			return;
		case R.id.intive_wx_pengyou:
			ShareUtils.shareToWxCircle(this, shareText, null);
			return;
		case R.id.intive_wx:
			ShareUtils.shareToWx((Context) this, shareText);
			return;
		case R.id.intive_sms:
			ShareUtils.shareBySms(this, shareText);
			return;
		default:
			return;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets a sign-in started during sharing complete: only a handler registered for this
		// request code receives the result, and codes with no handler are ignored.
		final UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
		UMSsoHandler ssoHandler = controller.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			Log.d("", "#### ssoHandler.authorizeCallBack");
		}
	}
}
