package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.bean.WashCategory;
import com.zallalio.ayb.util.JsonParser;

import java.util.List;

/**
 * 洗衣价目：有新价目时存到本地并显示；版本没变时服务端不返回分类，保持原样
 */
public class WashDataCallback extends ResponseHandler {

    private final WashActivity activity;

    public WashDataCallback(WashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        List<WashCategory> categories = JsonParser.parseWashCategories(res);
        if (categories.isEmpty() || activity.isFinishing()) {
            return true;
        }
        PrefsHelper.putString(activity, "WASH_ITEMS" + App.getCity(), JsonParser.parseData(res));
        activity.categories = categories;
        activity.showCategories();
        return true;
    }
}
