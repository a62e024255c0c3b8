package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.SuggestAndFeedbackModel;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.SuggestAndFeedbackEntity;
import com.zallalio.ayb.model.bean.dto.SettingDto;
import com.zallalio.ayb.model.bean.event.RedPointEvent;
import com.zallalio.ayb.presenter.adapter.ProblemAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.SuggestAndFeedbackView;

/**
 * Help screen listing common questions, with links to customer service, feedback and chat.
 */
public class SuggestAndFeedbackPresenter extends BasePresenter {


    private SuggestAndFeedbackView mView;
    private SuggestAndFeedbackModel mModel;
    private SettingDto settingDto;
    /**
     * Intent extra key that carries the customer service title settings.
     */
    private final String SETTINGDTO="settingDto";
    private SuggestAndFeedbackEntity mEntity;
    private ProblemAdapter mAdapter;

    public SuggestAndFeedbackPresenter(PresenterDisplay display, SuggestAndFeedbackView view) {
        super(display);
        mView = view;
        mModel = new SuggestAndFeedbackModel();
        // The adapter needs the display's context, so it is built in the constructor.
        mAdapter = new ProblemAdapter(display.getContext());
    }

    @Override
    public void init(Intent intent) {
        setCustomerServiceTitle(intent);
        registerEventBus();
        getDatas();
        showRedDot();
        mView.dispatchRouteIntents();
        // The login check runs after the data request and views are set up. When not logged in,
        // the login screen opens and this screen finishes.
        if (!UserSession.isLogin()) {
            display.goLogin();
            display.finish();
        }
    }

   private void setCustomerServiceTitle(Intent intent){
       settingDto= (SettingDto) intent.getSerializableExtra(SETTINGDTO);
       if (settingDto!=null){
           mView.setSettings(settingDto);
       }
   }

    private void getDatas() {
        display.showLoadingPage(true);
        mModel.loadData(listener);
    }

    /**
     * One callback instance is shared by the first load and every reload.
     */
    ModelCallbacks.ResultCallback listener = new ModelCallbacks.ResultCallback() {
        @Override
        public void onSucceed(Object data) {
            onEntityLoaded((SuggestAndFeedbackEntity) data);
        }


        public void onEntityLoaded(SuggestAndFeedbackEntity entity) {
            display.hideLoadingPage();
            // The loading page is hidden even when the screen is gone, but the views are touched
            // only while it is alive.
            if (display.isAlive()) {
                // A null entity is shown the same way as a failure.
                if (entity == null) {
                    showErrorPage();
                } else {
                    mView.setTitleState(false);
                    mView.hideErrorLayouts();
                    // mEntity is set only on a successful load. clickGridViewItem reads its
                    // question list.
                    mEntity = entity;
                    mAdapter.setData(entity);
                    mView.setProblemAdapter(mAdapter);
                }
            }
        }

        @Override
        public void onFailed(int code, String message) {
            display.hideLoadingPage();
            if (display.isAlive()) {
                showErrorPage();
            }
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            display.hideLoadingPage();
            showErrorPage();
        }
    };

    @Override
    public void reload() {
        super.reload();
        getDatas();
    }

    private void showErrorPage() {
        mView.showErrorLayout();
        mView.setTitleState(false);
    }

    public void clickCustomerService() {
        display.goCustomerService();
    }

    public void clickFeedback() {
        display.goFeedback();
    }

    public void clickGridViewItem(int position) {
        // position indexes the question list of the last loaded entity.
        display.goChat(mEntity.getKefuwenti().get(position).getTalkText());
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    /**
     * 接受红点消息
     */
    public void onEventMainThread(RedPointEvent event) {
        showRedDot();
    }

    /**
     * Logged out: both dots are off. Logged in: the order dot needs the order dot enabled and an
     * unread order; the mine dot needs unread mine.
     */
    private void showRedDot() {
        if (UserSession.isLogin()) {
            boolean isOrderRead = false;
            boolean isMineRead = false;
            // 订单红点控制
            if (com.zallalio.ayb.util.RedPointPrefs.isOrderRedPointEnabled() && com.zallalio.ayb.util.RedPointPrefs.hasUnreadOrder()) {
                isOrderRead = true;
            } else {
                isOrderRead = false;
            }
            // 账户红点控制
            if (com.zallalio.ayb.util.RedPointPrefs.hasUnreadMine()) {
                isMineRead = true;
            }

            mView.setCustomerServiceRedPoint(isOrderRead);
            mView.setExperienceRedPoint(isMineRead);
        } else {
            boolean isOrderRead = false;
            boolean isMineRead = false;

            mView.setCustomerServiceRedPoint(isOrderRead);
            mView.setExperienceRedPoint(isMineRead);
        }
    }
}
