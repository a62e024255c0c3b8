/*
 * Runs the mall home: it loads the category list, builds one pager page per category and selects
 * the page whose code matches the wanted category. The wanted code comes from the intent, from
 * local storage, or later from a MallPagerParamsEvent. After categories load, it fetches the
 * search hint. Each resume refreshes the cart count for a logged-in user. On destroy, it saves the
 * current category code on a background thread and cancels the category request.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.util.LocalStorage;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.HotWordModel;
import com.zallalio.ayb.model.MallModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.MallCateEntity;
import com.zallalio.ayb.model.bean.MallCateShell;
import com.zallalio.ayb.model.bean.dto.HotWordDto;
import com.zallalio.ayb.model.bean.event.MallPagerParamsEvent;
import com.zallalio.ayb.model.bean.mall.MallShopCartBean;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.MallPagerAdapter;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.view.MallView;

import java.util.List;
import java.util.Map;

/**
 * 商城的presenter
 *
 */
public class MallPresenter extends BasePresenter {

    private MallPagerAdapter mAdapter;
    private String mCateCode;
    private List<MallCateEntity> mallCates;
    private MallView mView;
    private BaseRequest mRequest;
    private MallModel mMallModel;
    private HotWordModel searchModel;

    /**
     * The same key is read from the intent extra and from the event's parameter map.
     */
    private final String INTENT_CATE_CODE = "channelId";

    public MallPresenter(PresenterDisplay display, MallView mView) {
        super(display);
        this.mView = mView;
        mMallModel = new MallModel();
    }

    @ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        return true;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        // Order of choice: the intent's code first, then the code from LocalStorage when the
        // intent has none or an empty one.
        if (intent != null) {
            mCateCode = intent.getStringExtra(INTENT_CATE_CODE);
        }

        if (StringUtils.isEmpty(mCateCode)) {
            mCateCode = LocalStorage.getDefaultCateCode();
        }

        mAdapter = new MallPagerAdapter(mView.getPagerFragmentManager());
        searchModel = new HotWordModel();
        getData();
    }

    @Override
    public void resume() {
        // Resume only refreshes the cart badge; the categories load once in init and again on
        // reload.
        getShopCartNum();
    }

    public void getData() {
        display.showLoading();
        // Only this request is kept, so destroy can cancel it.
        mRequest = mMallModel.loadCates(dataListener);
    }

    private ModelCallbacks.DataListener<MallCateShell> dataListener = new ModelCallbacks.DataListener<MallCateShell>() {
        @Override
        public void onDataLoaded(MallCateShell result) {
            if (!display.isAlive()) {
                return;
            }
            // The home is made visible and tab 0 selected before the result is checked. An empty
            // category list then hides the home again through showErrorPage.
            mView.setHomeVisibility(View.VISIBLE);
            mView.setCurrentTab(0);
            mallCates = result.cates;
            if (mallCates == null || mallCates.size() <= 0) {//此时出现错误页面,不再显示tab和viewpager,确保并非空噢
                display.hideLoading();
                showErrorPage();
                return;
            }

            display.hideLoading();
            // Old pages are cleared before the new categories are set, so a reload does not keep
            // stale pages.
            mAdapter.clearPages();
            mView.setCateList(mallCates);
            mAdapter.setCateData(result);
            mView.setPagerAdapter(mAdapter);
            int i = getWantItem();

            mView.setCurrentPage(i);
            mView.setTabSelected(i);
            // The hint is requested only after categories load successfully.
            getHotWord();
        }

        @Override
        public void onDataError(NetworkManager.Error error) {
            display.hideLoading();

            if (!display.isAlive()) {
                return;
            }
            mView.handleError(error);
        }
    };

    /**
     * 得到需要显示的tab
     */
    private int getWantItem() {
        // Returns the index of the first category whose code equals the wanted code, or 0 when
        // there is no match, no list or no code. For example, with codes [a, b, c] and wanted "c",
        // it returns 2.
        int i = 0;
        if (mallCates != null && !StringUtils.isEmpty(mCateCode)) {
            for (int m = 0; m < mallCates.size(); m++) {
                if (StringUtils.equals(mallCates.get(m).code, mCateCode)) {
                    i = m;
                    break;
                }
            }

        }
        return i;
    }

    /**
     * 获取搜索hint字段
     */
    private void getHotWord() {
        searchModel.loadHotWord(new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object result) {
                showHotWord((HotWordDto) result);
            }

            public void showHotWord(HotWordDto result) {
                if (!display.isAlive()) {
                    return;
                }
                mView.setSearchKeyword(result.getReminder());
                // The hint is shown and also saved to LocalStorage.
                LocalStorage.saveHotWord(result.getReminder());
            }

            // A failure reported as ErrorInfo is ignored here, while the id and message form shows
            // a toast.
            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            }

            @Override
            public void onFailed(int errorId, String errorMsg) {
                display.showToast(errorMsg);
            }
        });
    }

    private void getShopCartNum() {
        // Users who are not logged in get no request, so their badge is left as it was.
        if (UserSession.isLogin()) {
            mMallModel.loadShopCartNum(1, new ModelCallbacks.ResultCallback() {
                @Override
                public void onSucceed(Object result) {
                    applyShopCartNum((MallShopCartBean) result);
                }

                public void applyShopCartNum(MallShopCartBean result) {
                    if (!display.isAlive()) {
                        return;
                    }
                    mView.setShopCartCount(Integer.valueOf(result.totalrows));

                }


                @Override
                public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                }

                @Override
                public void onFailed(int errorId, String errorMsg) {
                    display.showToast(errorMsg);
                }
            });
        }
    }

    private void showErrorPage() {
        mView.setHomeVisibility(View.GONE);
    }

    @Override
    public void reload() {
        super.reload();
        getData();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void destroy() {
        // Runs before super.destroy, while the view can still report its current position.
        saveCurCode();
        super.destroy();
        unregisterEventBus();
        NetworkManager.getInstance().cancelRequest(mRequest);
    }

    private void saveCurCode() {
        if (mView != null) {
            int index = mView.getCurrentPosition();
            // Gives a null code when the categories never loaded or the position is past the end
            // of the list.
            final String cateCode = mallCates != null && mallCates.size() > index ? mallCates.get(index).code : null;
            // The storage write runs on a new thread, using a code captured beforehand, so destroy
            // does not wait on it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LocalStorage.saveCateCode(cateCode);//保存当前显示的分类code
                }
            }).start();
        }
    }


    /**
     * Updates the wanted code only when the event carries parameters, then selects its page, or
     * page 0 if not found. A later reload also uses the new code.
     */
    public void onEventMainThread(MallPagerParamsEvent event) {
        Map<String, String> params = event.getParams();
        if (params != null) {
            mCateCode = params.get(INTENT_CATE_CODE);
        }

        mView.setCurrentPage(getWantItem());
    }

}
