/*
 * Loads and lists the comments for one hero passed in the intent as a HeroDto under "heroDto".
 * init registers this presenter with HeroModel, builds the adapter, shows loading and starts the
 * load. The model answers through the two listener callbacks, which fill the adapter, or empty it
 * on failure, and hide loading. destroy detaches the listener.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.shell.RemarkShell;
import com.zallalio.ayb.model.HeroModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.HeroCommentAdapter;
import com.zallalio.ayb.view.CommentView;

import java.util.List;

public class HeroCommentPresenter extends BasePresenter implements HeroModel.HeroCommentListener {

    private CommentView heroCommentView;
    private HeroModel heroModel;
    private HeroCommentAdapter adapter;

    public HeroCommentPresenter(PresenterDisplay display, CommentView heroCommentView) {
        super(display);
        this.heroCommentView = heroCommentView;
        heroModel = new HeroModel();
    }

    @Override
    public void init(Intent intent) {
        heroModel.setListener(this);

        HeroDto dto = (HeroDto) intent.getSerializableExtra("heroDto");
        // Without the DTO there is nothing to load, so a message is shown and the page closes
        // before any adapter exists.
        if (dto == null) {
            display.showMessage("阿姨信息异常");
            display.finishPage();
            return;
        }

        adapter = new HeroCommentAdapter(getDisplay());
        heroCommentView.setCommentAdapter(adapter);

        display.showLoading();
        heroModel.loadHeroComments(dto);
    }

    @Override
    public void destroy() {
        heroModel.setListener((HeroModel.HeroCommentListener) null);
    }

    @Override
    public void onGetHeroCommentSucceed(List<RemarkShell> data) {
        // Results that arrive after the page is gone are dropped, and the adapter is left as it
        // was.
        if (display.isAlive()) {
            adapter.setData(data);
            display.hideLoading();
            heroCommentView.showEmptyView();
        }
    }

    @Override
    public void onGetHeroCommentFailed(String message) {
        if (display.isAlive()) {
            // A failure sets the list to null rather than keeping earlier data.
            adapter.setData(null);
            display.showMessage(message);
            display.hideLoading();
            heroCommentView.showEmptyView();
        }
    }
}
