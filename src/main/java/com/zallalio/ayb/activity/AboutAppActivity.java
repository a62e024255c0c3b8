/*
 * Shows the app's about screen: the version name prefixed with "V" and three link rows whose left
 * text is split into two colours. Tapping the Weixin row calls ActionUtil.openWeixin, and the
 * other two rows pass a fixed address to ActionUtil.openUrl.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.SetLink;

public class AboutAppActivity extends BaseActivity implements View.OnClickListener{

	private SetLink appUrlLink;
	private SetLink weiboLink;
	private SetLink weixinLink;
	private TextView versionText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
	}

	@Override
	protected void init() {
		setTitleText("关于我们");
		initTitleBar();
		appUrlLink = (SetLink) findViewById(R.id.about_app_url);
		weiboLink = (SetLink) findViewById(R.id.about_app_weibo);
		weixinLink = (SetLink) findViewById(R.id.about_app_weixin);
		versionText  =(TextView) findViewById(R.id.version);
		// The label is "V" followed by ToastUtils.getVersionName, so a version name of 2.1 shows
		// as "V2.1".
		versionText.setText("V" + ToastUtils.getVersionName(this));
		appUrlLink.setOnClickListener(this);
		weiboLink.setOnClickListener(this);
		weixinLink.setOnClickListener(this);
		// The split index is a character count, so the first 5 characters take text_color_a here
		// and the first 6 do in the Weixin row. A string resource shorter than its split index
		// makes setSpan throw IndexOutOfBoundsException, so translations must stay at least that
		// long.
		appUrlLink.getLeftText().setText(buildColoredText(getString(R.string.about_us_url), 5));
		weiboLink.getLeftText().setText(buildColoredText(getString(R.string.weibo_zallalio), 5));
		weixinLink.getLeftText().setText(buildColoredText(getString(R.string.weixin_subscribe_account), 6));
	}

	// The text before splitIndex gets text_color_a, the rest gets text_color_b.
	private SpannableString buildColoredText(String text, int splitIndex) {
		SpannableString builder = new SpannableString(text);
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_a)), 0, splitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_b)), splitIndex, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	@Override
	public void onClick(View v) {
		// A view whose id matches none of the three rows does nothing.
		switch (v.getId()) {
		case R.id.about_app_weixin:
			ActionUtil.openWeixin(this);
			break;
		case R.id.about_app_weibo:
			ActionUtil.openUrl(this, "http://weibo.com/homeservice");
			break;
		case R.id.about_app_url:
			ActionUtil.openUrl(this, "http://www.homeservice.example");
			break;
		default:
			break;
		}
	}
}
