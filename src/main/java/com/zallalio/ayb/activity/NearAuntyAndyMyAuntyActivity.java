/*
 * Lets the user pick an aunty from one of two pages in a ViewPager: page 0 is the nearby list and
 * page 1 is "my aunty". The tab buttons and radio buttons are inflated into the title bar, and
 * onClick sends all of them to the matching page. The reservation time and address come in as
 * intent extras, and the pages can read them through the getters. A child result of 9930 is passed
 * to this activity's caller, and then this activity closes.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.zallalio.ayb.R;
import com.zallalio.ayb.ui.AuntyListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定阿姨
 * 
 */
public class NearAuntyAndyMyAuntyActivity extends BaseActivity implements
		View.OnClickListener {

	private RadioButton nearRadio;
	private RadioButton myAuntyRadio;
	/**
	 * The adapter shares this list by reference, so the order of the adds sets the page indices: 0
	 * is the nearby list and 1 is "my aunty".
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private ViewPager viewPager;
	RadioButton[] radioButtons = new RadioButton[2];
    //预约时间
    private long reserveTime;
    //预约地址
    private String reserveAddress;
    private Button nearButton;
    private Button myAuntyButton;
    private View titleView;
    /**
     * notifyPageSelected calls these listeners in the order they were added. A listener added
     * twice is called twice.
     */
    private List<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<ViewPager.OnPageChangeListener>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.near_aunty_myaunty_activity);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		showBackButton();
		// If there are no extras, reserveTime stays 0 and reserveAddress stays null. A missing key
		// gives the same values from the Bundle getters.
		if(getIntent()!=null && getIntent().getExtras() != null){
			reserveTime=getIntent().getExtras().getLong("reserve_time");
			reserveAddress=getIntent().getExtras().getString("reserve_address");
		}
		fragments.add(new AuntyListFragment());
		fragments.add(new MyAuntyFragment());
		viewPager=(ViewPager)findViewById(R.id.viewPager);
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(),fragments));
		// This view is inflated without a parent and then added to the title bar. That is why the
		// tab controls are looked up on titleView.
		titleView=getLayoutInflater().inflate(R.layout.near_aunty_myaunty_activity_title, null);
		getTitleBar().addView(titleView);
		nearButton=(Button)titleView.findViewById(R.id.near_autny);
		myAuntyButton=(Button)titleView.findViewById(R.id.my_aunty);
		nearRadio = (RadioButton) titleView.findViewById(R.id.near_aunty_rado);
		myAuntyRadio = (RadioButton) titleView.findViewById(R.id.my_aunty_rado);
		radioButtons[0] = nearRadio;
		radioButtons[1] = myAuntyRadio;
		// Checks the nearby radio so the first tab starts selected. The page switch in onClick
		// runs only if the click listener is already bound at this point.
		nearRadio.performClick();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		nearButton.setOnClickListener(this);
		myAuntyButton.setOnClickListener(this);
		nearRadio.setOnClickListener(this);
		myAuntyRadio.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new NearAuntyPageListener(this));
	}
	
	public void addPageListener(ViewPager.OnPageChangeListener listener){
		pageListeners.add(listener);
	}
	
	public void removePageListener(ViewPager.OnPageChangeListener listener){
		pageListeners.remove(listener);
	}
	
	public void notifyPageSelected(int position){
		for (int i = 0; i < pageListeners.size(); i++) {
			pageListeners.get(i).onPageSelected(position);
		}
	}
	

    public String getReserveAddress() {
        return reserveAddress;
    }

    public long getReserveTime() {
        return reserveTime;
    }
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) item is handled, and it acts like Back. Any other item returns false.
		boolean rs = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.onBackPressed();
			break;
		default:
			rs = false;
			break;
		}
		return rs;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.near_aunty_rado:
			viewPager.setCurrentItem(0);
			break;
		case R.id.my_aunty_rado:
			viewPager.setCurrentItem(1);
			break;
		case R.id.near_autny:
			viewPager.setCurrentItem(0);
			break;
		case R.id.my_aunty:
			viewPager.setCurrentItem(1);
		    break;		
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 9930 goes to this activity's own caller with the same data, and then this
		// screen finishes. Other result codes are ignored.
		switch (resultCode) {
         case 9930:
        	 setResult(9930, data);
        	 finish();
             break;
		default:
			break;
		}
	}
	
	class FragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter {
		private List<Fragment> fragments;

		public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			if(fragments!=null && fragments.size()!=0){
				return fragments.get(position);
			}
			return null;
		}

		@Override
		public int getCount() {
			return fragments == null ? 0 : fragments.size();
		}
	}
	
	public static class FooterFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment framework adds the returned view to the
			// container itself.
			return inflater.inflate(R.layout.listview_footer_bottom,
					container, false);
		}
	}
}
