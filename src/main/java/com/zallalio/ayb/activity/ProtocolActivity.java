/*
 * Shows the user agreement and forces a choice. Agreeing stores a preference flag and opens
 * SubjectActivity. Rejecting ends the whole process.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;

public class ProtocolActivity extends BaseActivity implements View.OnClickListener {

	private Button agreeButton;
	private Button rejectButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
	}
	
	@Override
	protected void initViews(){
		agreeButton = (Button)super.findViewById(R.id.protocol_agree);
		rejectButton = (Button)super.findViewById(R.id.protocol_reject);
		agreeButton.setOnClickListener(this);
		rejectButton.setOnClickListener(this);
	}
	
	/**
	 * 同意，转到主 Activity
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.protocol_agree:
			// The flag is saved before leaving. This screen then finishes, so Back from the next
			// screen does not return here.
			PrefsHelper.put(this, "is_agree_protocol", true);
			Intent intent = new Intent(this,SubjectActivity.class);
			startActivity(intent);
			this.finish();
			break;

		case R.id.protocol_reject:
			this.exitApp();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 不同意，关闭 app
	 */
	private void exitApp(){
		this.finish();
		// System.exit ends the whole process, not only this activity.
		System.exit(0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key, Back included, so the buttons are the only way out.
		return true;
	}

}
