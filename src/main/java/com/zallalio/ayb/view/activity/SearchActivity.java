/*
 * Search screen that offers hot-service, hot-goods and history keyword tags, takes a keyword from
 * the edit box, and shows either a result list or a failure panel. initData creates the
 * SearchPresenter and hands it the intent. It then wires the edit box: the keyboard search action
 * starts a search, and gaining focus switches back to the suggestion panel. The presenter calls
 * back through the SearchView methods to fill the tags, toggle loading and show results. Tag
 * clicks and startSearch both pass the keyword to presenter.search and write it to UserSession
 * history, startSearch only when the keyword is non-empty.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.HotWordDto;
import com.zallalio.ayb.presenter.SearchPresenter;
import com.zallalio.ayb.presenter.adapter.SearchResultAdapter;
import com.zallalio.ayb.request.SearchRequest;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.SearchView;
import com.zallalio.ayb.widget.TagView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchActivity extends BaseActivity implements SearchView {
    @Bind(R.id.flHotService)
    TagFlowLayout flHotService;
    @Bind(R.id.llHotService)
    LinearLayout llHotService;
    @Bind(R.id.flHotGoods)
    TagFlowLayout flHotGoods;
    @Bind(R.id.llHotGoods)
    LinearLayout llHotGoods;
    @Bind(R.id.flHistory)
    TagFlowLayout flHistory;
    @Bind(R.id.llHistory)
    LinearLayout llHistory;
    @Bind(R.id.frame_search_hot)
    View frameSearchHot;
    @Bind(R.id.imgDelete)
    ImageView imgDelete;
    @Bind(R.id.ibActivityBack)
    ImageButton ibActivityBack;
    @Bind(R.id.editKeyWords)
    EditText editKeyWords;
    @Bind(R.id.imgEditClear)
    ImageView imgEditClear;
    @Bind(R.id.txtSearch)
    TextView txtSearch;
    @Bind(R.id.rlSearchLoading)
    RelativeLayout rlSearchLoading;
    @Bind(R.id.rlSerachFailure)
    RelativeLayout rlSerachFailure;
    @Bind(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @Bind(R.id.imgRecommendBar)
    View imgRecommendBar;
    /**
     * Assigned in initData; the tag listeners and startSearch all rely on it being set.
     */
    private SearchPresenter presenter;
    /**
     * Inflated on the first showSearchLoading and reused afterwards; a given call either adds it
     * to rlSearchLoading or, in hideSearchLoading, removes it.
     */
    private View loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter must exist before init, since init may already call back into the view
        // methods that use it.
        presenter = new SearchPresenter(getActivityView(), this);
        presenter.init(getIntent());

        editKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // event to the editor's default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    //完成搜索
                    getActivityView().hideSoftKeyboard();
                    startSearch();
                }
                return false;
            }
        });
        editKeyWords.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus acts. The clearFocus calls after a search therefore leave the
                // result views as they are, while refocusing hides results and failure and reloads
                // history, so newly saved keywords appear.
                if (hasFocus) {
                    frameSearchHot.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                    rlSerachFailure.setVisibility(View.GONE);
                    llHistory.setVisibility(View.VISIBLE);
                    showSearchHistory();
                }
            }
        });
        // The focus listener is registered first, so this request shows the suggestion panel and
        // history when the screen opens.
        editKeyWords.requestFocus();
    }


    @Override
    public void showHotServices(final List<HotWordDto.HotServiceBean> hotServices) {
        // A null or empty list hides the whole hot-service section, but the adapter below is still
        // set with the same list.
        if (hotServices == null || hotServices.size() == 0) {
            llHotService.setVisibility(View.GONE);
        } else {
            llHotService.setVisibility(View.VISIBLE);
        }
        // Each tag is inflated from item_search_tag with the flow layout as parent for layout
        // params only (attachToRoot false), and the text is the bean's hot word.
        flHotService.setAdapter(new TagAdapter<HotWordDto.HotServiceBean>(hotServices) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordDto.HotServiceBean hotService) {
                TagView tagView = (TagView) LayoutInflater.from(getActivityView().getContext()).inflate(R.layout.item_search_tag, flHotService, false);
                tagView.setText(hotService.getHotword());
                return tagView;
            }
        });
        flHotService.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Hides the keyboard and drops focus before searching, so the focus listener does
                // not switch back to the suggestion panel.
                getActivityView().hideSoftKeyboard();
                editKeyWords.clearFocus();
                // position indexes the same final list the adapter was built from, so the clicked
                // tag and the searched word match.
                presenter.search(hotServices.get(position).getHotword());

                editKeyWords.setText(hotServices.get(position).getHotword());

                UserSession.saveSearchHistory(hotServices.get(position).getHotword());
                return false;
            }
        });
    }

    @Override
    public void showHotGoods(final List<HotWordDto.HotGoodBean> hotGoods) {
        // Same rule as hot services: a null or empty list hides the hot-goods section.
        if (hotGoods == null || hotGoods.size() == 0) {
            llHotGoods.setVisibility(View.GONE);
        } else {
            llHotGoods.setVisibility(View.VISIBLE);
        }
        flHotGoods.setAdapter(new TagAdapter<HotWordDto.HotGoodBean>(hotGoods) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordDto.HotGoodBean hotGood) {
                TagView tagView = (TagView) LayoutInflater.from(getActivityView().getContext()).inflate(R.layout.item_search_tag, flHotGoods, false);
                tagView.setText(hotGood.getHotword());
                return tagView;
            }
        });
        flHotGoods.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                getActivityView().hideSoftKeyboard();
                editKeyWords.clearFocus();
                presenter.search(hotGoods.get(position).getHotword());

                editKeyWords.setText(hotGoods.get(position).getHotword());
                UserSession.saveSearchHistory(hotGoods.get(position).getHotword());
                return false;
            }
        });
    }

    @Override
    public void showSearchHistory() {
        // History is re-read on every call. The click listener below indexes this snapshot, not
        // any later state of UserSession.
        final List<String> history = UserSession.getSearchHistory();
        if (history == null || history.size() == 0) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
        }
        flHistory.setAdapter(new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TagView tagView = (TagView) LayoutInflater.from(getActivityView().getContext()).inflate(R.layout.item_search_tag, flHistory, false);
                tagView.setText(s);
                return tagView;
            }
        });
        flHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                getActivityView().hideSoftKeyboard();
                editKeyWords.clearFocus();
                presenter.search(history.get(position));

                editKeyWords.setText(history.get(position));
                UserSession.saveSearchHistory(history.get(position));
                return false;
            }
        });
    }

    @Override
    public void showSearchLoading() {
        // Shows the activity-level loading as well as the inline loading view added below.
        getActivityView().showLoading();
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.loading_search, rlSearchLoading, false);
        } else {
            // A view that still has a parent cannot be added to another ViewGroup (Android
            // throws), so it is detached first. For example, a second call while it is still shown
            // removes it from rlSearchLoading and re-adds it, leaving one copy.
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
        }
        rlSearchLoading.addView(loadingView);
    }

    @Override
    public void hideSearchLoading() {
        // Does nothing if showSearchLoading never ran or the view is already detached.
        if (loadingView != null) {
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
        }
    }

    @Override
    public void setSearchHint(String keyword) {
        editKeyWords.setHint(keyword);
    }

    @Override
    public void showSearchResult(final List<SearchRequest.ItemBean> list) {
        // A non-empty list shows the recommend bar and results and hides the failure and
        // suggestion panels. A new layout manager and adapter are installed on each call.
        if (list != null && list.size() != 0) {
            imgRecommendBar.setVisibility(View.VISIBLE);
            rvSearchResult.setVisibility(View.VISIBLE);
            rlSerachFailure.setVisibility(View.GONE);
            frameSearchHot.setVisibility(View.GONE);
            rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
            rvSearchResult.setAdapter(new SearchResultAdapter(list));
        } else {
            // An empty or null result shows the failure panel together with the suggestion panel,
            // with history hidden. The recommend bar is left as it was unless both hot sections
            // are already gone.
            rlSerachFailure.setVisibility(View.VISIBLE);
            frameSearchHot.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.GONE);
            if (llHotService.getVisibility() == View.GONE && llHotGoods.getVisibility() == View.GONE) {
                //还要判断热门搜索，只有都为空的时候才隐藏推荐bar
                imgRecommendBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setRecommendBarBackground(int recomendBarBackgroundResource) {
        imgRecommendBar.setBackgroundResource(recomendBarBackgroundResource);
    }

    @OnClick({R.id.flPageBody, R.id.imgDelete, R.id.ibActivityBack, R.id.imgEditClear, R.id.txtSearch,
            R.id.llHotService, R.id.flHotService, R.id.llHotGoods, R.id.flHotGoods, R.id.llHistory, R.id.flHistory})
    public void onViewClicked(View view) {
        // The keyboard is hidden for every bound view. Ids without a case below, such as
        // flPageBody and the tag containers, do nothing more.
        getActivityView().hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.ibActivityBack:
                finish();
                break;
            case R.id.txtSearch:
                startSearch();
                break;
            case R.id.imgDelete:
                presenter.clearHistory();
                break;
            case R.id.imgEditClear:
                //清空搜索框,并呼出键盘
                editKeyWords.setText("");
                editKeyWords.requestFocus();
                getActivityView().showSoftKeyboard(editKeyWords);
                break;
        }
    }

    /**
     * 开始搜索
     */
    private void startSearch() {
        // Uses the trimmed text, falling back to the trimmed hint when the text is empty. For
        // example, with the box holding "   " and a hint of " tea ", the keyword becomes "tea" and
        // the box shows "tea".
        String keyword = editKeyWords.getText().toString().trim();
        if (StringUtils.isEmpty(keyword) && editKeyWords.getHint() != null) {
            keyword = editKeyWords.getHint().toString().trim();
            editKeyWords.setText(keyword);
        }
        // The search runs even when both text and hint are empty; only the history write below is
        // skipped then.
        presenter.search(keyword);
        // Losing focus does not trigger the focus listener's branch, so the result views stay
        // visible.
        editKeyWords.clearFocus();
        if (!StringUtils.isEmpty(keyword)) {
            UserSession.saveSearchHistory(keyword);
        }
    }
}
