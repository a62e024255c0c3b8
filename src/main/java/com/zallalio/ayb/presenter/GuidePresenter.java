/*
 * Runs the guide pages. init picks the button text from the "from" extra and shows the pages from
 * FirstLaunchModel. showNextActivity records guide version 4, then returns to the caller or opens
 * the main screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.FirstLaunchModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.GuidePagerAdapter;
import com.zallalio.ayb.util.AppData;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.GuideView;

public class GuidePresenter extends BasePresenter {
	private GuideView guideView;
	private String from;
	public FirstLaunchModel guideModel;

	public GuidePresenter(PresenterDisplay presenterDisplay, GuideView guideView) {
		super(presenterDisplay);
		this.guideView = guideView;
		guideModel = new FirstLaunchModel();
	}

	@Override
	public void init(Intent intent) {
		from = intent.getStringExtra("from");
		// When from is "moreset", the button text changes and showNextActivity leaves through
		// guideView.closeGuide() instead of getDisplay().goMain(false).
		if (StringUtils.isEqual(from, "moreset")) {
			guideView.setNextText("返   回");
		} else {
			guideView.setNextText("进入首页");
		}
		guideView.showAdapter(new GuidePagerAdapter(guideModel.getPages()));
	}

	public void showNextActivity() {
		// The version is saved before either exit branch, so both ways of leaving record it.
		AppData.saveGuideVersion(4);
		if (StringUtils.isEqual(from, "moreset")) {
			guideView.closeGuide();
		} else {
			getDisplay().goMain(false);
		}
		// The screen finishes with fade animations whichever branch ran above.
		getDisplay().finishWithAnimation(R.anim.fade_in, R.anim.fade_out);
	}

}
