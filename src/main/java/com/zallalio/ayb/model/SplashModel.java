/*
 * Persists the splash list and its show counts as one Gson JSON string in SharedPreferences, and
 * picks which splash to show at launch. Each read parses the stored JSON again; nothing is kept in
 * memory between calls. Callers request the list, then store it with saveSplash. prepareSplash
 * picks the first eligible entry, hands its ID and router data to LaunchState and starts loading
 * its image. record then adds one to that ID's count.
 */
package com.zallalio.ayb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.LaunchState;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.plato.SplashPlato;
import com.zallalio.ayb.model.bean.shell.SplashShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.SplashRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动闪屏：请求广告列表、缓存、选出本次要显示的一张并记录显示次数。
 * <p>
 * The list is kept between runs as a SplashShell; its recordMap counts how often each ID was
 * shown. Images are shown only once they are in the image loader's disk cache, which the home
 * page fills after each request.
 */
public class SplashModel {

    /**
     * The whole SplashShell, list and counts together, sits under this one key in the "splash"
     * preferences file.
     */
    private static final String PREFS_NAME = "splash";
    private static final String KEY_SHELL = "shell";

    /**
     * 请求当前城市的闪屏列表
     */
    public void requestSplash(final ResultCallback<SplashPlato> callback) {
        SplashRequest request = new SplashRequest();
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<SplashPlato>() {
            @Override
            public void onResponse(SplashPlato response, NetworkManager.Error error) {
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Plain alias for requestSplash.
     */
    public void loadSplash(ResultCallback<SplashPlato> callback) {
        requestSplash(callback);
    }

    /**
     * Keeps the list; show counts are kept only for the IDs still in it.
     */
    public void saveSplash(SplashPlato plato, List<String> ids) {
        // The stored shell is read so that its other fields, such as the last recorded ID, survive
        // the rewrite. For example, stored counts {a:2, b:1} with ids [a, c] become {a:2}, and c
        // starts counting at its first record.
        SplashShell shell = readShell();
        Map<String, Integer> records = new HashMap<>();
        if (shell.getRecordMap() != null) {
            // ids is iterated only when a stored count map exists; a null ids at that point would
            // throw.
            for (String id : ids) {
                Integer count = shell.getRecordMap().get(id);
                if (count != null) {
                    records.put(id, count);
                }
            }
        }
        shell.setSplashPlato(plato);
        shell.setRecordMap(records);
        writeShell(shell);
    }

    /**
     * Plain alias for saveSplash.
     */
    public void saveBlinkBanners(SplashPlato plato, List<String> ids) {
        saveSplash(plato, ids);
    }

    /**
     * 缓存列表中所有闪屏的图片地址
     */
    public List<String> getSplashUrls() {
        // Entries with a null or empty picture URL are skipped; with nothing stored, the result is
        // an empty list.
        List<String> urls = new ArrayList<>();
        SplashPlato plato = readShell().getSplashPlato();
        if (plato != null && plato.getBlinkBannerList() != null) {
            for (SplashPlato.BlinkBannerListEntity entity : plato.getBlinkBannerList()) {
                if (entity.getPicUrl() != null && !entity.getPicUrl().isEmpty()) {
                    urls.add(entity.getPicUrl());
                }
            }
        }
        return urls;
    }

    public List<String> getBlinkBannerIds() {
        return getSplashUrls();
    }

    /**
     * 清除闪屏缓存
     */
    public void clearCache() {
        // The counts are stored inside the shell, so removing the key clears them as well.
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_SHELL).apply();
        }
    }

    public void clearSplashCache() {
        clearCache();
    }

    /**
     * 选出本次启动要显示的闪屏并加载图片，结果在 LaunchState 中。
     * <p>
     * Candidates are taken by order: inside their time window (seconds, 0 meaning open) and shown
     * fewer than showCount times (0 meaning no limit), with the image already on disk.
     */
    public void prepareSplash() {
        // Released first so that, if nothing qualifies, no choice from an earlier run remains in
        // LaunchState.
        LaunchState.INSTANCE.release();
        SplashPlato plato = readShell().getSplashPlato();
        if (plato == null || plato.getBlinkBannerList() == null) {
            return;
        }
        // A shell that was never recorded has no map; records is then null, shown stays null and
        // no count limit applies.
        Map<String, Integer> records = readShell().getRecordMap();
        List<SplashPlato.BlinkBannerListEntity> list = new ArrayList<>(plato.getBlinkBannerList());
        // Sorts a copy ascending by order, so orders 3, 1, 2 are tried as 1, 2, 3.
        // Collections.sort is stable, so equal orders keep their list order.
        Collections.sort(list, new Comparator<SplashPlato.BlinkBannerListEntity>() {
            @Override
            public int compare(SplashPlato.BlinkBannerListEntity a, SplashPlato.BlinkBannerListEntity b) {
                return a.getOrder() < b.getOrder() ? -1 : (a.getOrder() == b.getOrder() ? 0 : 1);
            }
        });
        // Current time in seconds, to match the begin and end times.
        long now = System.currentTimeMillis() / 1000;
        for (SplashPlato.BlinkBannerListEntity entity : list) {
            if (entity.getPicUrl() == null || entity.getPicUrl().isEmpty()) {
                continue;
            }
            // With beginTime 1000 and now 900, the entry is skipped; a beginTime of 0 sets no
            // lower bound.
            if (entity.getBeginTime() > 0 && now < entity.getBeginTime()) {
                continue;
            }
            if (entity.getEndTime() > 0 && now > entity.getEndTime()) {
                continue;
            }
            Integer shown = records == null ? null : records.get(entity.getID());
            // With showCount 3, an entry shown 3 times is skipped, while one shown 2 times or
            // never recorded stays a candidate.
            if (entity.getShowCount() > 0 && shown != null && shown >= entity.getShowCount()) {
                continue;
            }
            // An entry whose image would have to be downloaded first is passed over for the next
            // one in order.
            if (!isImageCached(entity.getPicUrl())) {
                continue;
            }
            // The first entry that passes every check wins, and the loop ends.
            loadImage(entity);
            return;
        }
    }

    /**
     * 记录一次显示
     */
    public void record(String id) {
        // A null ID records nothing.
        if (id == null) {
            return;
        }
        SplashShell shell = readShell();
        Map<String, Integer> records = shell.getRecordMap();
        // A fresh map is used when none is stored yet.
        if (records == null) {
            records = new HashMap<>();
        }
        Integer count = records.get(id);
        // A count of 2 becomes 3, and an ID not yet counted becomes 1.
        records.put(id, count == null ? 1 : count + 1);
        // The shell also remembers the most recently recorded ID.
        shell.setId(id);
        shell.setRecordMap(records);
        writeShell(shell);
    }

    private void loadImage(SplashPlato.BlinkBannerListEntity entity) {
        // The choice reaches LaunchState before the bitmap loads, so the ID and router data are
        // available while the image is still pending.
        LaunchState.INSTANCE.onSplashChosen(entity.getID(), entity.getRouterData());
        // Disk cache only, with no memory cache. RGB_565 uses 2 bytes per pixel instead of the 4
        // that ARGB_8888 uses.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().loadImage(entity.getPicUrl(), options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failure and cancellation both report a null bitmap, so LaunchState gets an
                // outcome however loading ends.
                LaunchState.INSTANCE.onSplashLoaded(null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                LaunchState.INSTANCE.onSplashLoaded(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                LaunchState.INSTANCE.onSplashLoaded(null);
            }
        });
    }

    private boolean isImageCached(String url) {
        ImageLoader loader = ImageLoader.getInstance();
        // isInited is checked first, so an uninitialized loader's disk cache is never asked for
        // and the entry simply counts as not cached.
        return loader.isInited() && DiskCacheUtils.findInCache(url, loader.getDiskCache()) != null;
    }

    /**
     * Unreadable JSON is logged and treated as missing, so the caller always gets a shell and
     * never null.
     */
    private SplashShell readShell() {
        SharedPreferences prefs = getPrefs();
        String json = prefs == null ? null : prefs.getString(KEY_SHELL, null);
        SplashShell shell = null;
        if (json != null) {
            try {
                shell = new Gson().fromJson(json, SplashShell.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return shell == null ? new SplashShell() : shell;
    }

    /**
     * apply() commits the edit in memory at once and writes it to disk in the background.
     */
    private void writeShell(SplashShell shell) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_SHELL, new Gson().toJson(shell)).apply();
        }
    }

    private static SharedPreferences getPrefs() {
        // With no application context, prefs is null: reads yield an empty shell, and writes and
        // clears do nothing.
        Context context = AybApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
