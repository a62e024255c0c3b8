/*
 * Hosts a MineOrderFragment in its content frame and opens it on the tab given by the "index"
 * extra, which defaults to 0. The activity listens on EventBus from initData until onDestroy and
 * closes itself on logout or home events. When nobody is logged in, the login screen is shown on
 * top.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.event.HomeEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.fragment.MineOrderFragment;

import de.greenrobot.event.EventBus;

public class OrderCentreAcitvity extends BaseActivity {
	private int tabIndex;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order_centre;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// This registration is matched by unregister in onDestroy.
		EventBus.getDefault().register(this);

		tabIndex = getIntent().getIntExtra("index", 0);
		// The fragment is added only on a fresh start, because after recreation the
		// FragmentManager restores the earlier fragment and adding another would stack two copies.
		if (savedInstanceState == null) {
			addOrderFragment(tabIndex);
		}

		// The fragment is still added before this check, so it is already in place behind the
		// login screen.
		if(!UserSession.isLogin()) {
			getNavigator().showLogin();
		}

	}

	private void addOrderFragment(int index) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		MineOrderFragment fragment = MineOrderFragment.newInstance(index);
		fragmentTransaction.add(R.id.flContent, fragment);
		fragmentTransaction.commit();
	}

    public void onEventMainThread(LoginEvent event) {
    }

	/**
	 * After logout the screen is closed.
	 */
	public void onEventMainThread(LogoutEvent event) {
		finish();
	}

	/**
	 * A home event also closes this screen.
	 */
	public void onEventMainThread(HomeEvent event) {
		finish();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops EventBus from delivering events to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

}
