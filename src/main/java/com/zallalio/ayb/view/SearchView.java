/*
 * Gives its presenter calls to fill in hot services, hot goods and search history, and to show or
 * hide loading around a search. It can also set the hint keyword, show result items and set the
 * recommend bar background.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.dto.HotWordDto;
import com.zallalio.ayb.request.SearchRequest;

import java.util.List;

/**
 * View of SearchActivity, driven by SearchPresenter.
 */
public interface SearchView {

    void showHotServices(List<HotWordDto.HotServiceBean> hotServices);

    void showHotGoods(List<HotWordDto.HotGoodBean> hotGoods);

    void showSearchHistory();

    void showSearchLoading();

    void hideSearchLoading();

    void setSearchHint(String keyword);

    void showSearchResult(List<SearchRequest.ItemBean> list);

    void setRecommendBarBackground(int recomendBarBackgroundResource);
}
