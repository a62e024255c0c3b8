/*
 * Lists the user's service addresses in a swipe-menu list. The user can delete an address by
 * swiping and confirming, or add one through AddressEditActivity. When the screen is started with
 * enable_click, tapping an address picks it and returns it to the caller. The list is filled first
 * from the "adress_cache" preference and is then refreshed from /addresses when a user is logged
 * in. Picked or newly added addresses go back with result code 100001 in an "address" extra.
 */
package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.AddressAdapter;
import com.zallalio.ayb.bean.Address;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.http.JsonHttpResponseHandler;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.widget.swipemenulistview.SwipeMenu;
import com.zallalio.ayb.widget.swipemenulistview.SwipeMenuCreator;
import com.zallalio.ayb.widget.swipemenulistview.SwipeMenuItem;
import com.zallalio.ayb.widget.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import java.util.List;

import roboguice.inject.InjectExtra;

public class AddressActivity 
extends BaseActivity implements View.OnClickListener {
	public static int MODE_UNSET = 0;
	public static int MODE_SELECT = 1;
	public static int MODE_VIEW = 0;

	AddressAdapter addressAdapter;
	List<Address> addresses;
	SwipeMenuListView listView;
	private Address selectedAddress;
	private View footerView;
	/**
	 * Taken from the enable_click extra. It controls both the adapter's mode and whether tapping
	 * an item returns it.
	 */
	private boolean clickEnabled = false;
	
	@InjectExtra(optional = true, value = "requestCode")
	int requestCode = 0;
	View emptyView;
	private Button addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adresses);
	}

	@Override
	protected void init() {
		clickEnabled = getIntent().getBooleanExtra("enable_click", false);
		// Null when the caller passes no "address" extra; the adapter is told about it either way.
		selectedAddress = (Address) getIntent().getSerializableExtra("address");
		setTitleText("服务地址");
		initTitleBar();
		listView = (SwipeMenuListView) findViewById(R.id.listView);
		emptyView = findViewById(R.id.no_address_layout);
		addButton = (Button) findViewById(R.id.add_address_btn);
		addressAdapter = new AddressAdapter(this, clickEnabled);
		addressAdapter.setSelectedAddress(selectedAddress);
		addresses = JsonParser.parseAddresses(
				PrefsHelper.getString(AddressActivity.this, "adress_cache"),
				App.city);
		addressAdapter.setAddresses(addresses);
		footerView = getLayoutInflater().inflate(R.layout.add_address_footer, null);
		listView.addFooterView(footerView);
		listView.setAdapter(addressAdapter);
		// The list is only switched to visible when addresses exist. Otherwise it keeps whatever
		// visibility the layout gives it.
		if(addresses.size()>0){
			
			listView.setVisibility(View.VISIBLE);
		}
		SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(AddressActivity.this);
                deleteItem.setBackground(new ColorDrawable(0xFFEF5350));
                // 70 dp converted for the screen, for example 140 px at density 2.0.
                deleteItem.setWidth(dpToPx(70));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
		loadAddresses();
	}

	final int dpToPx(int dp) {
		// applyDimension multiplies dp by the display density and the cast truncates, so 70 dp at
		// density 1.5 gives 105.0 and then 105.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		footerView.setOnClickListener(this);
        if (clickEnabled) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Address selected = (Address) addressAdapter.getItem(i);
                    Intent data = new Intent();
                    data.putExtra("address", selected);
                    // 100001 is the same result code that onActivityResult uses when it passes a
                    // newly added address back.
                    setResult(100001, data);
                    finish();
                }
            });
        }
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                confirmDelete(position, (Address) addressAdapter.getItem(position));
            }
        });
		addButton.setOnClickListener(this);
	}

	private void loadAddresses(){
		// Without a logged-in user nothing is requested and the cached list stays as it is.
		if(App.getUser() != null){
		HttpClient.get(this, "/addresses", null, null, new JsonHttpResponseHandler(this){

			@Override
			public void onFailure(Throwable error, String content) {
				error.printStackTrace();
			}

			@Override
			public void onSuccess( int statusCode ,ApiResult response) {
				if(statusCode == 200 ){
					// The response is cached under the user's phone, then the list is rebuilt by
					// parsing the adress_cache preference again.
					JsonParser.saveCache(response, App.getUser().getPhone(), "addresses");
					addresses = JsonParser.parseAddresses(
							PrefsHelper.getString(AddressActivity.this, "adress_cache"),
							App.city);
					addressAdapter.setAddresses(addresses);
					addressAdapter.notifyDataSetChanged();
				if(addresses.size()>0){
					listView.setVisibility(View.VISIBLE);
				}
				}
				
			}});
		}
	}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_address_btn:
            	// The add button and the list footer both open the add screen.
            	case R.id.add_address_footer:
                startAddAddress();
                break;
        }
    }

    final void startAddAddress() {
        // With the default request code 0, a successful add makes this screen return the new
        // address and close.
        this.startActivityForResult(new Intent(this, AddressEditActivity.class), requestCode);
    }

    private void confirmDelete(final int offset, final Address address) {
        AlertDialog.Builder sBuilder = new AlertDialog.Builder(this);
        sBuilder.setMessage("确定要删除吗？");
        sBuilder.setTitle("家政服务");
        // Only the confirm button deletes; the cancel button does nothing beyond closing the
        // dialog.
        sBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAddress(offset, address);
                    }
                }
        );
        sBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
        );
        AlertDialog aDialog = sBuilder.create();
        aDialog.show();
    }
    
    final void deleteAddress(final int offset, final Address address) {
        String addressId = address.getId();
        // The id is placed into the path, so id "42" posts to /addresses/42/delete/.
        HttpClient.post(AddressActivity.this, String.format("/addresses/%s/delete/", addressId) ,null , null,new JsonHttpResponseHandler(AddressActivity.this){

			@Override
			public void onFailure(Throwable error, String content) {
				 ToastUtils.showNetworkError(AddressActivity.this);
			}

			@Override
			public void onSuccess(int statusCode, ApiResult response) {
				 if (statusCode == 200) {
					 // Only on status 200 is the address removed, both from the last-used cache
					 // and from the list. When the list becomes empty it is hidden.
					 clearCachedAddress(address);
		                addresses.remove(address);
		                addressAdapter.notifyDataSetChanged();
		                if(addresses.size() == 0){
		                	listView.setVisibility(View.GONE);
		                }
		            }
				
			}});
    }
    
    // Forgets the last used address if it is the one being deleted.
    protected void clearCachedAddress(Address address) {
		String savedAddress = PrefsHelper.getString(this, "address_cache_last_object");
        if (!TextUtils.isEmpty(savedAddress)) {
            Gson gson = new Gson();
            Address addr = gson.fromJson(savedAddress, Address.class);
            // Compares ids rather than objects, because the cached copy is a fresh instance built
            // by Gson.
            if (addr != null && address != null && addr.getId().equals(address.getId())) {
                PrefsHelper.putString(this, "address_cache_last_object", "");
            }
        }
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9902 is the result code AddressEditActivity sets after a successful save.
        switch (resultCode) {
            case 9902:
            	// Request code 0 passes the new address back to the caller; otherwise the list is reloaded.
            	if(requestCode ==0){
            		setResult(100001, data);
            		finish();
            	}else{
                loadAddresses();
            	}
                break;
        }
    }
}
