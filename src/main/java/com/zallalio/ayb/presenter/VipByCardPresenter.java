/*
 * Fills the VIP card screen during init: a fresh VipCardModel supplies the data for a card-style
 * pager adapter and a detail list adapter, and both adapters are handed to the view. No state
 * changes after init.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.VipCardModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.VipCardStyleAdapter;
import com.zallalio.ayb.presenter.adapter.VipDetailAdapter;
import com.zallalio.ayb.view.VipByCardView;

public class VipByCardPresenter extends BasePresenter{

    private VipByCardView cardView;
    private VipCardModel cardModel;
    private VipCardStyleAdapter byCardStyleAdapter;
    private VipDetailAdapter detailAdapter;

    public VipByCardPresenter(PresenterDisplay display, VipByCardView cardView) {
        super(display);
        this.cardView = cardView;
    }

    @Override
    public void init(Intent bundle) {
        cardModel = new VipCardModel();
        byCardStyleAdapter = new VipCardStyleAdapter(getDisplay());
        byCardStyleAdapter.setData(cardModel.getCardStyles());
        cardView.showCardPages(byCardStyleAdapter);
        detailAdapter = new VipDetailAdapter();
        detailAdapter.setData(cardModel.getDetailItems());
        cardView.showCardDetail(detailAdapter);
    }
}
