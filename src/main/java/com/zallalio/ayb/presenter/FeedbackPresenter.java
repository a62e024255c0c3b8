/*
 * Runs the feedback screen: it lists the user's earlier feedback, loads the question types with
 * the first one preselected, and submits new feedback with optional images. Requests go through
 * the UserSession singleton, which holds the list and create listeners set here; destroy clears
 * those listeners and cancels any upload. Submitting checks the question type and the content,
 * uploads images first when the view's image list has more than one entry, and then creates the
 * feedback, closing the screen on success. Logged-out users are sent to login, and resume loads
 * the data while the list has not yet been requested.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.lib.network.ImageUploadListener;
import com.zallalio.ayb.lib.network.ImageUploadManager;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks.ResultCallback;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.FeedbackEntity;
import com.zallalio.ayb.model.bean.FeedbackListShell;
import com.zallalio.ayb.model.bean.dto.QuestionTypeEntity;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.FeedbackAdapter;
import com.zallalio.ayb.presenter.adapter.QuestionTypeAdapter;
import com.zallalio.ayb.request.FeedbackConfRequest;
import com.zallalio.ayb.view.FeedbackView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends BasePresenter {
    private FeedbackView mFeedbackView;
    private QuestionTypeAdapter mQuestionAdapter;
    private List<FeedbackEntity> mFeedbackList;
    private FeedbackAdapter mFeedbackAdapter;
    private List<String> mImgUrls;
    private ImageUploadManager mImageUploadManager = new ImageUploadManager();
    /**
     * Set when the list is requested, so resume loads the list and the question types only if init
     * skipped them because of login.
     */
    private boolean mGetFeedbackList = false;

    public FeedbackPresenter(PresenterDisplay display, FeedbackView feedbackView) {
        super(display);
        mFeedbackView = feedbackView;
    }


    @Override
    public void init(Intent intent) {
        registerEventBus();
        mFeedbackList = new ArrayList<>();
        mFeedbackAdapter = new FeedbackAdapter(mFeedbackList);
        mFeedbackView.setListAdapter(mFeedbackAdapter);
        com.zallalio.ayb.model.UserSession.markFeedbackRead();
        EventTracker.trackFeedback();

        if (!UserSession.isLogin()) {
            this.display.startLogin();
        } else {
            getFeedBackList();
            getQuestionTypes();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (!mGetFeedbackList) {
            getFeedBackList();
            getQuestionTypes();
        }
    }

    private void getFeedBackList() {
        this.display.showProgressDialog(true);
        mGetFeedbackList = true;
        // The listener is set on the shared session before each request, so the result reaches
        // this presenter's list.
        UserSession.getInstance().setFeedbackListListener(feedBackListListener);
        UserSession.getInstance().requestFeedbackList();
    }

    private ResultCallback feedBackListListener = new ResultCallback<FeedbackListShell>() {
        @Override
        public void onSucceed(FeedbackListShell result) {
            if (display.isAlive()) {
                display.dismissProgressDialog();
                // The list is cleared first, so a null result leaves it empty.
                mFeedbackList.clear();
                if (result != null) {
                    for (FeedbackEntity item : result.feedback) {
                        mFeedbackList.add(item);
                        mFeedbackAdapter.notifyDataSetChanged();
                    }
                }

                mFeedbackView.setListAdapter(mFeedbackAdapter);
            }

        }

        // Failures keep the previous entries and only refresh the view.
        @Override
        public void onFailed(int errorCode, String message) {
            display.dismissProgressDialog();
            if (display.isAlive()) {
                mFeedbackView.setListAdapter(mFeedbackAdapter);
                mFeedbackAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            display.dismissProgressDialog();
            if (display.isAlive()) {
                mFeedbackView.setListAdapter(mFeedbackAdapter);
                mFeedbackAdapter.notifyDataSetChanged();
            }
        }
    };

    public void submit() {
        String content = mFeedbackView.onServiceClick();

        // The question type is checked before the content; the adapter stays null until question
        // types have loaded.
        if (mQuestionAdapter == null || !mQuestionAdapter.hasSelected()) {
            this.display.showToast("请选择问题类型");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            this.display.dismissProgressDialog();
            this.display.showToast("内容不能为空");
            return;
        }

        this.display.hideKeyboard();

        // More than one entry triggers an upload first; otherwise the feedback is created
        // directly.
        if (mFeedbackView.onShopCartClick().size() > 1) {
            uploadImage();
        } else {
            realSubmit();
        }
    }

    private void realSubmit() {
        // The upload path has already shown the dialog, so it is not shown twice.
        if (!this.display.isProgressDialogShowing()) {
            this.display.showProgressDialog(true);
        }

        // Image URLs and content are read from the view again at this point, after any upload has
        // finished.
        mImgUrls = mFeedbackView.resetAppInfo();

        QuestionTypeEntity item = mQuestionAdapter.getSelected();
        String content = mFeedbackView.onServiceClick();

        UserSession.getInstance().setCreateFeedbackListener(createListener);
        UserSession.getInstance().createFeedback(item.classify.id, item.classify.name, content, mImgUrls);
    }

    private void uploadImage() {
        this.display.showProgressDialog(true);
        if (mFeedbackView.onShopCartClick().size() > 1) {
            mImageUploadManager.sendUploadRequest(mFeedbackView.onShopCartClick(), new ImageUploadListener() {
                @Override
                public void onUpdate(int progress) {

                }

                @Override
                public void onError() {
                    // On upload failure the dialog closes and no feedback is created.
                    FeedbackPresenter.this.display.dismissProgressDialog();
                }

                @Override
                public void onSuccess(Boolean data) {
                    realSubmit();
                }
            });
        }
    }

    private ResultCallback createListener = new ResultCallback() {
        @Override
        public void onSucceed(Object o) {
            display.dismissProgressDialog();
            display.showToast("感谢您宝贵的意见与建议");
            // Success closes the screen; a failure keeps it open so the user can retry.
            display.finish();
        }

        @Override
        public void onFailed(int errorCode, String message) {
            display.dismissProgressDialog();
            display.showToast(message);
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            display.dismissProgressDialog();
        }
    };


    public void onEventMainThread(LogoutEvent event) {
        this.display.finish();
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        // Clearing the session listeners keeps later results from reaching this presenter after it
        // is destroyed.
        if (null != mImageUploadManager) mImageUploadManager.cancelUpload();

        UserSession.getInstance().setCreateFeedbackListener((ResultCallback) null);
        UserSession.getInstance().setFeedbackListListener(null);
    }

    private void getQuestionTypes() {
        UserSession.getInstance().requestQuestionTypes(new ResultCallback<FeedbackConfRequest.Response>() {
            @Override
            public void onSucceed(FeedbackConfRequest.Response result) {
                // A new adapter is built on each success, but only a non-empty result gets its
                // first type preselected and is attached to the view.
                mQuestionAdapter = new QuestionTypeAdapter(mFeedbackView.dispatchRouteIntents());
                if (result != null && result.datas != null && result.datas.size() > 0) {
                    result.datas.get(0).isSelected = true;
                    mQuestionAdapter.setData(result.datas);
                    mFeedbackView.setQuestionTypeAdapter(mQuestionAdapter);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (display.isAlive()) {
                    display.showToast(message);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                if (display.isAlive()) {
                    display.showToast("网络异常，请稍后重试");
                }
            }
        });
    }
}
