/*
 * Edits a free-text remark, prefilled from the "content" extra. Tapping an option in the grid
 * appends that option's text. commit() returns the remark and the edited text under the result
 * code the caller passed in as "code", so the same screen can answer several different requests.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.RemarkInputAdapter;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.view.MyGridView;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class ReserveRemarkInputActivity extends BaseActivity implements View.OnClickListener
{

	@InjectExtra("contentRemak")
	private Project.ContentRemark contentRemark;

	@InjectExtra("content")
	private String content;

	/**
	 * The result code is chosen by the caller and echoed back by commit.
	 */
	@InjectExtra("code")
	private int resultCode;

	@InjectView(R.id.id_gridview)
	private MyGridView gridView;

	@InjectView(R.id.commit)
	private Button commitButton;

	@InjectView(R.id.content)
	EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_remark_input);
	}

	RemarkInputAdapter adapter;

	@Override
	protected void initView()
	{
		super.initView();

		initTitleBar();

		setTitleByService();

		adapter = new RemarkInputAdapter(this);

		adapter.setOptions(contentRemark.opt1);

		gridView.setAdapter(adapter);

		// Prefills the text and moves the cursor to its end. An empty or null extra leaves the
		// field blank.
		if (!TextUtils.isEmpty(content))
		{
			contentEdit.setText(content);
			contentEdit.setSelection(content.length());
		}

	}

	private void setTitleByService()
	{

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

	@Override
	protected void bindListeners()
	{
		super.bindListeners();
		commitButton.setOnClickListener(this);
		gridView.setOnItemClickListener(new InputOptionItemClickListener(this));

		contentEdit.addTextChangedListener(new ContentTextWatcher(this));

	}

	/**
	 * Appends opt1[position] unless the text already contains it. The check is on substrings, so
	 * option "b" is skipped when the text holds "ab". Example: "" plus option "A" gives "A", then
	 * option "B" gives "A，B", and tapping "A" again changes nothing.
	 */
	final void appendOption(int position)
	{

		String currentText = contentEdit.getText().toString();

		// position must be a valid index into opt1, otherwise get() throws
		// IndexOutOfBoundsException.
		String target = contentRemark.opt1.get(position);

		if (currentText.contains(target))
		{
			return;
		}

		if (TextUtils.isEmpty(currentText))
		{
			contentEdit.append("" + target);
		}
		else
		{
			// The separator is the full-width comma, which is only added when the field already
			// has text.
			contentEdit.append("，" + target);
		}

	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.commit:
				commit();
				break;

		}
	}

	/**
	 * Returns the text as it stands, including an empty string.
	 */
	private void commit()
	{

		Intent intent = new Intent();

		intent.putExtra("contentRemak", contentRemark);
		intent.putExtra("content", contentEdit.getText().toString());

		setResult(resultCode, intent);
		finish();

	}

}
