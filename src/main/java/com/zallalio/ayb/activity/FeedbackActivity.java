/*
 * Collects free-text feedback and posts it to the suggestion endpoint together with the user's
 * contact and device info. Both the length check and the login check must pass before any request
 * goes out. The result goes to a FeedbackResponseHandler given this activity.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ToastUtils;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEdit;
	Button submitButton;
	View contentView;
	View successView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
	}

	@Override
	public void init() {
		setTitle(R.string.feedback_title);
		showBackButton();
		contentEdit = (EditText) findViewById(R.id.context);

		submitButton = (Button) findViewById(R.id.submit);
		contentView = findViewById(R.id.context_view);
		successView = findViewById(R.id.feedback_success);

		submitButton.setOnClickListener(this);
		setPageType(10);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.submit :
				submitFeedback();
				break;
		}
	}

	private void submitFeedback() {
		// The accepted length is 8 to 100 characters inclusive: 7 characters shows the too-short
		// toast, and 101 shows the too-long one.
		if (contentEdit.getText().length() < 8) { 
			ToastUtils.show(this, "请输入至少8个字的意见！");
		} else if (contentEdit.getText().length() > 100) {
			ToastUtils.show(this, "意见输入过长！");
		} else {
			// When checkLogin returns false nothing is sent, and the typed text stays in the box.
			if (App.checkLogin(this, 1)) {
				String info = ToastUtils.getDeviceInfo(this);
				// When there is no user, the contact is sent as an empty string.
				String contact = App.getUser() != null ? App.getUser().getContact() :"";
				RequestParams params = new RequestParams();
				params.put("content", contentEdit.getText().toString());
				params.put("contact", contact);
				params.put("info", info);
				HttpClient.post(this, "/utility/suggest", null, params, new FeedbackResponseHandler(this,this));
			}
		}
	}

}
