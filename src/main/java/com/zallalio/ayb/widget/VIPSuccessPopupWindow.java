/*
 * Popup for a VIP purchase or renewal: the constructor sets and binds the content layout, each
 * show method fills the title and image for its case before showing, and the complete button
 * dismisses it.
 */
package com.zallalio.ayb.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalio.ayb.R;

/**
 * @描述 开通成为VIP成功后的提示窗口
 */
public class VIPSuccessPopupWindow extends BasePopupWindow{

	@Bind(R.id.txtTitle)
	TextView txtTitle;

	@Bind(R.id.ivVipPrivilege)
	ImageView ivVipPrivilege;

	public VIPSuccessPopupWindow(View rootView) {
		super(rootView);
		initViews();
	}

	private void initViews() {
		setContentLayout(R.layout.pop_vip_success);
		// ButterKnife binds against contentView, so this must run after setContentLayout.
		ButterKnife.bind(this, contentView);

	}

	public void showOpenVipSuccess(){
		txtTitle.setText(R.string.congratulations_open_vip);
		ivVipPrivilege.setImageResource(R.drawable.bg_vip_privilege);
		show();
	}

	public void showRenewVipSuccess(){
		txtTitle.setText(R.string.renew_vip);
		ivVipPrivilege.setImageResource(R.drawable.bg_vip_renew);
		show();
	}

	@OnClick(R.id.btnComplete)
	public void onViewClicked() {
		dismiss();
	}
}
