/*
 * Runs the search screen. init reads a search type and a hint keyword from the Intent, shows the
 * saved history, picks the bar background and loads hot words. search sends a keyword with the
 * type to HotWordModel and shows the matching results. Both requests report through anonymous
 * ModelCallbacks that check the view is still attached before updating the list views.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.HotWordModel;
import com.zallalio.ayb.model.bean.dto.HotWordDto;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.SearchRequest;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.SearchView;

public class SearchPresenter extends BasePresenter {
    private SearchView mView;
    private HotWordModel searchModel;
    /**
     * Taken from the Intent, defaulting to 3. Type 3 selects the service-style bar background, and
     * type 2 hides the hot services list.
     */
    private int getType;

    public SearchPresenter(PresenterDisplay display, SearchView view) {
        super(display);
        mView = view;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        this.getType = intent.getIntExtra("getType", 3);
        mView.setSearchHint(intent.getStringExtra("keyword"));
        mView.showSearchHistory();
        // The model is created here, so search and destroy rely on init having run first.
        searchModel = new HotWordModel();
        getHotWords();
        if (getType == 3) {
            mView.setRecommendBarBackground(R.drawable.bg_sev_goods_search_bar);
        }else{
            mView.setRecommendBarBackground(R.drawable.bg_goods_search_bar);
        }
    }

    private void getHotWords() {
        display.showProgress();
        searchModel.loadHotWords(new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object response) {
                showHotWords((HotWordDto) response);
            }

            void showHotWords(HotWordDto word) {
                // Progress is hidden before the attachment check, so it is dismissed even if the
                // view has gone.
                display.hideProgress();
                if (display.isViewAttached()) {
                    // Type 2 shows only hot goods; every other type also shows hot services.
                    if (getType != 2) {
                        mView.showHotServices(word.getHotScodes());
                    }
                    mView.showHotGoods(word.getHotGoods());
                }
            }

            @Override
            public void onFailed(int errno, String msg) {
                display.hideProgress();
                display.showToast(msg);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {

            }
        });
    }

    public void search(String keyword) {
        mView.showSearchLoading();
        // The screen's type is sent with the keyword, so results match the mode chosen in init.
        searchModel.searchGoods(keyword, getType, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object response) {
                showSearchResult((SearchRequest.Response) response);
            }

            void showSearchResult(SearchRequest.Response res) {
                // Loading is hidden before the attachment check here, while the failure path below
                // hides it only when the view is attached.
                mView.hideSearchLoading();
                if (display.isViewAttached()) {
                    mView.showSearchResult(res.hotScodes);
                }
            }

            @Override
            public void onFailed(int errno, String msg) {
                if (display.isViewAttached()) {
                    mView.hideSearchLoading();
                    display.showToast(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {

            }
        });
    }

    public void clearHistory() {
        // History is cleared and the list redrawn only from the confirm button; no listener is
        // given for the cancel button.
        display.showConfirmDialog(
                display.getString(R.string.tips_text),
                display.getString(R.string.tips_clear_search),
                display.getString(R.string.ok),
                display.getString(R.string.cancel),
                false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserSession.clearSearchHistory();
                        mView.showSearchHistory();
                    }
                }, null);
    }

    @Override
    public void destroy() {
        // Both model calls are repeated with null callbacks, the search with an empty keyword and
        // type 0; unlike init, super is not called.
        searchModel.loadHotWords(null);
        searchModel.searchGoods("", 0, null);
    }
}
