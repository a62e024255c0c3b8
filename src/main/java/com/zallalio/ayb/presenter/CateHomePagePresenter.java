/*
 * Hosts a category home page: init reads the cateCode extra and shows a CateServiceListFragment
 * for it. Sharing takes the fragment's share config, builds a ShareHelper, lists the available
 * platforms in a filter, and shares to the platform picked by position, so onClickShare must run
 * before onPlatformClick. A HomeSchemaEntity event sets the title only when its page ID matches
 * this page's code. Search opens with cue words from the cached home config.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.ParamUtils;
import com.zallalio.ayb.lib.share.ShareHelper;
import com.zallalio.ayb.lib.share.SharePlatform;
import com.zallalio.ayb.model.bean.HomeSchemaEntity;
import com.zallalio.ayb.model.bean.ShareConfigEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.fragment.CateServiceListFragment;
import com.zallalio.ayb.view.CateHomePageView;
import com.zallalio.ayb.widget.ShareDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;
import java.util.List;

public class CateHomePagePresenter extends BasePresenter implements ShareDialog.PlatformClickListener {

    private final String INTENT_CATECODE = "cateCode";
    private final String INTENT_TITLE = "title";

    private CateHomePageView mView;
    private CateServiceListFragment fragment;
    private String mCateCode;
    private String mTitle;
    private ShareHelper shareIntent;
    private List<SharePlatform> platforms;

    public CateHomePagePresenter(PresenterDisplay display, CateHomePageView view) {
        super(display);
        mView = view;
    }

    @ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        return !ParamUtils.isEmpty(intent.getStringExtra("cateCode"));
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        mCateCode = intent.getStringExtra(INTENT_CATECODE);
        showCateServiceListFragment();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }


    private void showCateServiceListFragment() {
        // The fragment is kept because onClickShare reads its share config, so init must run
        // before any share click.
        fragment = CateServiceListFragment.newInstance(mCateCode, false, true);
        mView.showFragment(fragment);
    }

    public void onClickShare() {
        ShareConfigEntity config = fragment.getShareConfig();
        // With no share config yet, the click does nothing.
        if (config == null)
            return;
        shareIntent = new ShareHelper(getDisplay().getActivity(), config.getShareTitle(),
                config.getShareDesc(), config.getShareIcon(), config.getUrl(), umShareListener);

        // The list is kept in a field because onPlatformClick indexes into it with the position
        // chosen in the filter.
        platforms = shareIntent.getPlatforms();
        if (platforms == null || platforms.isEmpty()) {
            display.showToastRes(R.string.share_no_platform);
            return;
        }
        // A LinkedHashMap keeps insertion order for the filter entries.
        LinkedHashMap<Integer, Integer> shareMap = shareIntent.buildPlatformMap(platforms);
        mView.showFilter(shareMap, this);
    }

    /**
     * Every callback is empty, so the start, result, error and cancel of a share give no feedback
     * on this screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    public void onClickSearch() {
        String cuewords = "";
        // With no cached home config, search starts with empty cue words.
        if (AppCache.getHomeConfig() != null)
            cuewords = AppCache.getHomeConfig().getHomeCuewords();
        display.startSearch(cuewords, 3);
    }

    @Override
    public void onPlatformClick(int position) {
        // The filter is dismissed before sharing starts.
        mView.dismissFilter();
        shareIntent.share(platforms.get(position));
    }

    public void onEventMainThread(HomeSchemaEntity schema) {
        // Schema events for other pages, or events with an empty title, are ignored, so only this
        // category's schema renames the page.
        if (schema != null
            && !StringUtils.isEmpty(schema.getPageTitle())
            && StringUtils.equals(schema.getPageID(), mCateCode)) {
            mView.setTitleText(schema.getPageTitle());
        }
    }
}
