/*
 * Shows a remark's picture and a grid of its options so the user can pick one, then returns the
 * remark and the picked position. The remark and the current position arrive as intent extras.
 * They drive the title, the adapter contents and the image that is loaded. finishWithResult()
 * sends both back under result code 9960.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.RemarkOptionAdapter;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.view.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class ReserveRemarkActivity extends BaseActivity
{

	/**
	 * The extra key is spelled "contentRemak". finishWithResult returns the remark under the same
	 * key.
	 */
	@InjectExtra("contentRemak")
	private Project.ContentRemark contentRemark;

	/**
	 * Incoming position passed to the adapter at construction; it is not the value returned by
	 * finishWithResult.
	 */
	@InjectExtra("position")
	private int position;

	@InjectView(R.id.pic)
	private ImageView picView;

	@InjectView(R.id.id_gridview)
	private MyGridView gridView;

	/**
	 * Caches images in memory and on disc and decodes them as RGB_565, 2 bytes per pixel instead
	 * of 4 for ARGB_8888. A corner radius of 0 keeps the corners square. The field is static and
	 * shared by all users of these options.
	 */
	public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory()
			.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_remark);
	}

	private RemarkOptionAdapter adapter;

	@Override
	protected void initView()
	{
		super.initView();

		initTitleBar();

		setTitleByService();

		adapter = new RemarkOptionAdapter(this, position);

		// opt1 fills the main option list and opt2 the extra options.
		adapter.setOptions(contentRemark.opt1);

		adapter.setExtraOptions(contentRemark.opt2);

		gridView.setAdapter(adapter);

		// Loads the image asynchronously into picView; the callback object gets the loading
		// events.
		ImageLoader.getInstance().displayImage(contentRemark.img_url, picView, displayOptions,
				new App.ImageLoadingCallback());

	}

	@Override
	protected void bindListeners()
	{
		super.bindListeners();
		gridView.setOnItemClickListener(new OptionItemClickListener(this));
	}

	/**
	 * The parameter shadows the injected position field, so the value returned is the one the
	 * caller passes in.
	 */
	protected void finishWithResult(int position)
	{

		Intent intent = new Intent();

		intent.putExtra("contentRemak", contentRemark);
		intent.putExtra("position", position);

		// Callers recognise this screen's result by code 9960.
		setResult(9960, intent);
		finish();

	}

	private void setTitleByService()
	{

		// Service codes 1, 2 and 3 each pick a title string. Any other value leaves the title bar
		// text unchanged.
		switch (contentRemark.service)
		{
			case 1:
				setTitleText(getString(R.string.reserve_oremark_xiaohaopin));
				break;
			case 2:
				setTitleText(getString(R.string.reserve_oremark_maojin));
				break;
			case 3:
				setTitleText(getString(R.string.reserve_oremark_input));
				break;
		}
	}

}
