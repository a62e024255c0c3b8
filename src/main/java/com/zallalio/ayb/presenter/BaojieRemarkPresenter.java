/*
 * Presenter for a remark screen: init shows the remark passed in the intent extra "remark", and
 * submit saves the view's current text through DataUtils.saveRemark, hides the keyboard and closes
 * the screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.util.DataUtils;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.BaojieRemarkView;

public class BaojieRemarkPresenter extends BasePresenter {
	private BaojieRemarkView baojieRemarkView;

	public BaojieRemarkPresenter(PresenterDisplay display, BaojieRemarkView baojieRemarkView) {
		super(display);
		this.baojieRemarkView = baojieRemarkView;
	}

	@Override
	public void init(Intent intent) {
		baojieRemarkView.showRemark(intent.getStringExtra("remark"));
	}

	public void submit() {
		DataUtils.saveRemark(baojieRemarkView.getRemark());
		display.hideKeyboard();
		display.finish();
	}
}
