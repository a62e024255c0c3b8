/*
 * On success, caches the raw addresses array in preferences under adress_cache and fills
 * ReserveUnifyActivity.addresses with the entries JsonParser keeps for App.city. A failure leaves
 * both untouched.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.net.ApiResult;
import com.zallalio.ayb.util.JsonParser;

import org.json.JSONArray;

/**
 * 服务地址：存到地址缓存，再按当前城市取出
 */
public class AddressesCallback extends ApiJsonResponseHandler {

    private final ReserveUnifyActivity activity;

    public AddressesCallback(ReserveUnifyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(ApiResult result) {
        // A response without an addresses array changes nothing.
        JSONArray addresses = result.getData().optJSONArray("addresses");
        if (addresses != null) {
            PrefsHelper.putString(activity, "adress_cache", addresses.toString());
            // Reads the city field directly rather than getCity(), so no preference read happens
            // here.
            activity.addresses = JsonParser.parseAddresses(addresses.toString(), App.city);
        }
    }

    @Override
    protected void onFailure() {
        // 没有地址时打开地址页再取
    }
}
