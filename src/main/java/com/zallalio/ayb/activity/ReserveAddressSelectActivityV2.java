/*
 * Lets the user search for a place by keyword within the current city and hands the chosen address
 * back to the caller. Each text change or tap on the search button calls search(). For a non-empty
 * keyword, search() sends a URL-encoded query for the place-search web service. showResults()
 * takes a JSON response and either shows the default list or the parsed matches in the adapter. A
 * tapped view with id address_item whose tag holds an Address ends the screen with result code
 * 100001. A background tap or the Back key ends it with 1101, and the back button ends it with no
 * result set.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.AddressListAdapter;
import com.zallalio.ayb.bean.Address;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.JsonParser;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import roboguice.inject.InjectView;

@SuppressLint("DefaultLocale")
public class ReserveAddressSelectActivityV2 extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Log tag; showResults logs each raw response under it.
     */
    private static final String TAG = ReserveAddressSelectActivityV2.class.getSimpleName();

    @InjectView(R.id.back)
    private ImageButton backButton;

    @InjectView(R.id.bg)
    private View background;

    @InjectView(R.id.hint_keyword)
    private TextView hintText;

    private EditText keywordEdit;

    private ImageView deleteIcon;

    private Button searchButton;

    /**
     * Shared by showResults and showDefaultAddresses, which replace its data. It also gets this
     * activity as the second constructor argument.
     */
    AddressListAdapter adapter;

    /**
     * Read once in initView and URL-encoded into every later request, so a city change while this
     * screen is open is not picked up.
     */
    private String city;

    private ListView listView;

    private List<Address> defaultAddresses = new ArrayList<Address>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animation resources opens this screen with no transition animation.
        overridePendingTransition(0, 0);
        setContentView(R.layout.address_select_activity_v2);
    }

    @Override
    public void initView() {

        city = App.getCity();

        listView = (ListView) findViewById(R.id.listview);
        keywordEdit = (EditText) findViewById(R.id.keywords);
        deleteIcon = (ImageView) findViewById(R.id.delete_keywords);
        searchButton = (Button) findViewById(R.id.search_btn);

        keywordEdit.addTextChangedListener(this);
        deleteIcon.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        adapter = new AddressListAdapter(this, this, listView);

        listView.setAdapter(adapter);

        // Fills the list with the default addresses before the user has typed anything.
        showResults(null);

        listView.setOnTouchListener(new ListTouchListener(this));

        listView.setOnItemClickListener(new ItemClickListener(this));

        keywordEdit.setOnKeyListener(new KeywordKeyListener(this));

    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        backButton.setOnClickListener(this);
        background.setOnClickListener(this);
        hintText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg:
                // 1101 is also what the Back key returns, so a background tap and Back look the
                // same to the caller.
                setResult(1101);
                finish();
                break;
            case R.id.back:
                // No setResult here, so the caller receives the platform default cancelled result.
                finish();
                break;
            case R.id.delete_keywords:
                // Clearing the text fires onTextChanged, which runs search(). The empty keyword
                // then restores the default list and hides the delete icon.
                keywordEdit.setText("");
                break;
            case R.id.search_btn:
                search();
                break;
            case R.id.address_item:
                Address address = (Address) v.getTag(R.id.address_item);
                returnAddress(address);
                break;

        }

    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Every keystroke sends a new request, and responses are not matched to the keyword that
        // produced them.
        search();
    }

    private void search() {
        requestSearch();
        updateDeleteButton();
        // Keeps the cursor at the end of the text after each search.
        keywordEdit.setSelection(keywordEdit.getText().toString().length());
    }

    private void updateDeleteButton() {
        if (TextUtils.isEmpty(keywordEdit.getText().toString())) {
            deleteIcon.setVisibility(View.GONE);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    private void requestSearch() {
        String keyword = keywordEdit.getText().toString();

        if (TextUtils.isEmpty(keyword)) {
            showResults(null);
        } else {

            String encodedCity;
            try {
                // URLEncoder turns spaces into '+' and other non-ASCII characters into %XX
                // escapes, so "a b" becomes "a+b". The early return skips the request if encoding
                // fails.
                keyword = URLEncoder.encode(keyword, "UTF-8");
                encodedCity = URLEncoder.encode(city, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }

            String url = String.format(
                    "http://api.map.baidu.com/place/v2/search?scope=2&query=%s&region=%s&output=json&ak=YOUR_BAIDU_AK",
                    keyword, encodedCity);
            HttpClient.requestUrl(this, url, false, null, null, new SearchCallback(this));
        }

    }

    void showResults(JSONObject result) {

        String keyword = keywordEdit.getText().toString();

        // Checking the current keyword as well as the response keeps a late response from
        // replacing the default list after the field was cleared.
        if (result == null || TextUtils.isEmpty(keyword)) {
            showDefaultAddresses();
        } else {
            Log.d(TAG, result.toString());
            searchResults = JsonParser.parseAddresses(result);
            adapter.setData(searchResults);
            // The hint shows when the parser gives null or an empty list. For example, a response
            // that parses to 0 addresses makes hintText visible.
            if (searchResults == null || searchResults.size() <= 0) {
                hintText.setVisibility(View.VISIBLE);
            } else {
                hintText.setVisibility(View.GONE);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Last parsed result list. Showing the default list does not clear it, so returnAddress sends
     * whatever the most recent search parsed.
     */
    List<Address> searchResults;

    void returnAddress(Address address) {
        Intent result = new Intent();
        // The chosen address goes under "address" and the whole result list under "addresss";
        // callers must use these exact keys.
        result.putExtra("address", address);
        result.putExtra("addresss", (Serializable) searchResults);
        setResult(100001, result);
        finish();
    }

    private void showDefaultAddresses() {
        // Gives the adapter a fresh list, so changes the adapter makes to its data never reach
        // defaultAddresses.
        List<Address> result = new ArrayList<Address>();
        result.addAll(defaultAddresses);
        Collections.copy(result, defaultAddresses);
        adapter.setData(result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the base class does not handle the key, the back handling below is skipped: Back is
        // consumed, any other key is left to the system.
        if (!super.onKeyDown(keyCode, event))
            return keyCode == KeyEvent.KEYCODE_BACK;

        // Reached only when the base class reported the key as handled. Back on key-down then ends
        // with 1101, and false is returned in every case here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                setResult(1101);
                finish();
            }
        }

        return false;
    }

}
