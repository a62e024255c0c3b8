/*
 * Settings menu. It opens GuideActivity, ImpunityActivity, FaqActivity or AboutAppActivity, runs a
 * manual Umeng update check, and logs the user out after confirmation. The logout button shows
 * only while App holds a user. The version row shows "V" plus the version name in font_gray. It
 * gets the new-info marker when SubjectActivity.firstLaunchDone is set or when notifyUpdate is
 * called through UpdateCallback.
 */
package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.activity.callback.UpdateCallback;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.SetLink;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import roboguice.inject.InjectView;

public class AppMoreSetActivity extends BaseActivity 
implements View.OnClickListener,UpdateCallback {
	
	@InjectView(R.id.welcome)
	private SetLink welcomeLink;
	
	@InjectView(R.id.impunity)
	private SetLink impunityLink;
	
	@InjectView(R.id.version_update)
	SetLink versionUpdateLink;
	
	@InjectView(R.id.about_app)
	private SetLink aboutAppLink;
	
	@InjectView(R.id.faq)
	private SetLink faqLink;
	
	@InjectView(R.id.logout_btn)
	private Button logoutButton;
	Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_set_old);
	}

	@Override
	protected void init() {
		super.init();
		setTitleText(getString(R.string.more_set));
		initTitleBar();
        updateLogoutVisibility();
        final String versionName = "V" + ToastUtils.getVersionName(this);
		versionUpdateLink.getRightText().setText(buildVersionText(versionName));
		// The marker depends only on this static flag at init time; it is never cleared here.
		if (SubjectActivity.firstLaunchDone) {
			versionUpdateLink.setShowNewinfo(true);
		}
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		welcomeLink.setOnClickListener(this);
		impunityLink.setOnClickListener(this);
		versionUpdateLink.setOnClickListener(this);
		aboutAppLink.setOnClickListener(this);
		faqLink.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void notifyUpdate(UpdateResponse result) {
		versionUpdateLink.setShowNewinfo(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.welcome:
			startActivity(new Intent(this, GuideActivity.class));
			break;
		case R.id.impunity:
			startActivity(new Intent(this, ImpunityActivity.class));
			break;
		case R.id.faq:
			startActivity(new Intent(this, FaqActivity.class));
			break;
		case R.id.version_update:
			checkUpdate();
			break;
		case R.id.about_app:
			startActivity(new Intent(this, AboutAppActivity.class));
			break;
		case R.id.logout_btn:
			logout();
			break;
		// This case falls through into default, which only breaks.
		case R.id.feedback:
			startActivity(new Intent(this, FeedbackActivity.class));
		default:
			break;
		}
	}

	
	protected void logout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("家政服务");
        builder.setMessage("您确定要退出登录吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Confirming clears the stored user, opens LoginActivity and closes this screen.
				App.setUser(null);
				PrefsHelper.saveUser(AppMoreSetActivity.this, null);
				startActivity(new Intent(AppMoreSetActivity.this, LoginActivity.class));
				finish();
			}
		});
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
		
	}

	private void checkUpdate() {

		// Kept in a field so the update listener can cancel it once the check answers.
		toast =  Toast.makeText(this, "正在获取最新版本信息...",Toast.LENGTH_SHORT);
		toast.show();
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateAutoPopup(false);
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

					@Override
					public void onUpdateReturned(int updateStatus,
							UpdateResponse updateInfo) {
						toast.cancel();
						// Status 0 opens Umeng's update dialog, 1 shows a latest-version toast, 2
						// does nothing and 3 shows a timeout toast. Any other value only cancels
						// the pending toast.
						switch (updateStatus) {
						case 0: // has update
							UmengUpdateAgent.showUpdateDialog(
									AppMoreSetActivity.this, updateInfo);
							break;
						case 1: // has no update
							ToastUtils.showToast(AppMoreSetActivity.this, "已是最新版本");
							break;
						case 2: // none wifi
							break;
						case 3: // time out
							ToastUtils.showToastRes(AppMoreSetActivity.this, R.string.timeoutconnection);
							break;
						}

					}
				});
        
	}
	
	private SpannableString buildVersionText(final String versionName) {
		SpannableString builder = new SpannableString(versionName);
		// A single span covers the whole string, so the entire version label is grey.
		builder.setSpan(new ForegroundColorSpan(AppMoreSetActivity.this
				.getResources().getColor(R.color.font_gray)), 0,
				builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	
	private void updateLogoutVisibility() {
    		// Must run after the views are injected. It is checked only in init, so a logout
    		// elsewhere is not reflected until the screen is recreated.
    		if (App.getUser() == null) {
    			logoutButton.setVisibility(View.GONE);
    		} else {
    			logoutButton.setVisibility(View.VISIBLE);
    		}
    }
}
