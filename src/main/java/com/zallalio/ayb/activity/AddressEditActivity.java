/*
 * Collects a new service address from two inputs. The address line comes back from another screen
 * started with startInputForResult, and the detail is typed into cellInput. The save button is
 * enabled only while both are non-blank. Saving posts the address, App.city and the detail to
 * /addresses. On status 200 it returns the server's saved Address with result code 9902, which
 * AddressActivity waits for.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Address;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.http.JsonHttpResponseHandler;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.SetLink;
import com.google.gson.Gson;

import roboguice.inject.InjectView;

@SuppressLint("ResourceAsColor")
public class AddressEditActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.address)
	private SetLink addressLink;

	@InjectView(R.id.cell)
	private EditText cellInput;

	@InjectView(R.id.save_address)
	private Button saveButton;
	
	Address newAddress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_edit);
	}

	@Override
	protected void init() {
		super.init();  
		setTitleText("添加服务地址");
		initTitleBar();
	}
	@Override
	protected void bindListeners() {
		super.bindListeners();
		saveButton.setOnClickListener(this);
		addressLink.setOnClickListener(this);
		
		cellInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every keystroke, so the button's state follows the detail field live.
				updateSaveState();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
	}
	
	protected void updateSaveState(){
		
		String addressString = addressLink.getLeftTextString().toString();
		String cellString = cellInput.getText().toString();
		// Both values are trimmed, so input made only of spaces counts as empty.
		if(!TextUtils.isEmpty(addressString.trim())&& !TextUtils.isEmpty(cellString.trim())
				){
			saveButton.setEnabled(true);
		}else{
			saveButton.setEnabled(false);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.address:
			// The picked text comes back in onActivityResult under result code 100001 in a
			// "content" extra.
			startInputForResult(100001);
			break;
		case R.id.save_address:
			saveAddress();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 100001:
			String address = data.getStringExtra("content");
			// An empty result keeps the previous address text, but the save state is still checked
			// again.
			if(!TextUtils.isEmpty(address)){
			addressLink.setLeftText(address);
			}
			updateSaveState();
			break;
		}
	}
	

	private void saveAddress() {

		String address = addressLink.getLeftTextString();
		// Checks again on save, each empty field getting its own toast, instead of relying only on
		// the button state.
		if (TextUtils.isEmpty(address.trim())) {
			ToastUtils.showToast(this, "请填写地址信息 ");
			return;
		}
		if (TextUtils.isEmpty(cellInput.getText().toString().trim())) {
			ToastUtils.showToast(this, "请填写详细地址信息 ");
			return;
		}
		
		newAddress = new Address();
		newAddress.setAddress(address);
		newAddress.setCell(cellInput.getText().toString());
		newAddress.setCity(App.city);
		
		RequestParams params = new RequestParams();
		params.put("address", address);
		params.put("city", App.city);
		params.put("address_detail", cellInput.getText().toString());
		HttpClient.post(this, "/addresses",null, params, new JsonHttpResponseHandler(this){

			@Override
			public void onFailure(Throwable error, String content) {
				ToastUtils.showNetworkError(AddressEditActivity.this);
			}

			@Override
			public void onSuccess(int statusCode ,ApiResult response) {
				if (statusCode == 200) {
					Intent data = new Intent();
	                // The address sent back is the one parsed from the server response, so it
	                // carries whatever the server assigned.
	                Address address = new Gson().fromJson(JsonParser.parseData(response.getData()), Address.class);
	                data.putExtra("address", address);
	                // 9902 is what AddressActivity.onActivityResult switches on.
	                setResult(9902, data);
	                AddressEditActivity.this.finish();
	            } else {
	                ToastUtils.showToast(AddressEditActivity.this, "保存失败，请重试");
	            }
			
			}
			
		});
		
	}
}
