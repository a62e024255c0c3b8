// Stand-in for the Baidu search SDK's PoiSearch: searches a city's places on the place search at
// PLACE_URL (the server stand-in answers it) and hands the result to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    static final String PLACE_URL = "https://map.example/place/v2/suggestion";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the search; false when there is no keyword. A failed search answers no places.
     */
    public boolean searchInCity(final PoiCitySearchOption option) {
        if (option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A failed request and an empty answer both reach the listener as a result whose
                // list is null. This stub's result carries no error code, unlike the Baidu SDK's,
                // which reports the failure in its error field.
                final PoiResult result = new PoiResult(search(option.keyword.trim(), option.city));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && listener != null) {
                            listener.onGetPoiResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    // {"status":0,"result":[{"name","address","city","location":{"lat","lng"}}]}
    private static List<PoiInfo> search(String keyword, String city) {
        try {
            String url = PLACE_URL + "?query=" + URLEncoder.encode(keyword, "UTF-8")
                    + "&region=" + URLEncoder.encode(city == null ? "" : city, "UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONArray places = new JSONObject(body.toString("UTF-8")).optJSONArray("result");
            if (places == null || places.length() == 0) {
                return null;
            }
            List<PoiInfo> found = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.name = place.optString("name");
                info.address = place.optString("address");
                info.city = place.optString("city");
                JSONObject location = place.optJSONObject("location");
                if (location != null) {
                    info.location = new LatLng(location.optDouble("lat"), location.optDouble("lng"));
                }
                found.add(info);
            }
            return found;
        } catch (Exception e) {
            return null;
        }
    }
}
