/*
 * Mall category page that shows a MallCatePageFragment inside the fl_cate_mall_page container.
 * initData puts a search label on the right of the title, keeps the support FragmentManager, and
 * passes the launch intent to CateMallPagePresenter. showCateMallPage builds the fragment for a
 * given mall code. A tap on the right side of the title routes to the mall search route from
 * UserSession.
 */
package com.zallalio.ayb.view.activity.eb;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.presenter.CateMallPagePresenter;
import com.zallalio.ayb.view.CateMallPageView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.fragment.MallCatePageFragment;

/**
 * 地址：CateMallPageActivity
 * 描述：商城分类页
 */

public class CateMallPageActivity extends BaseActivity implements CateMallPageView {
    @Bind(R.id.fl_cate_mall_page)
    FrameLayout flCateMallPage;

    private CateMallPagePresenter presenter;
    private FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cate_mall_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setRightTextRes(R.string.mall_search);
        // Set before presenter.init, so fragmentManager is already available if showCateMallPage
        // is called during init.
        fragmentManager = getSupportFragmentManager();
        presenter = new CateMallPagePresenter(getRouter(), this);
        presenter.init(getIntent());
    }

    @Override
    public void onTitleRightClick(View view) {
        getRouter().route(UserSession.getMallSearchRoute(), 2);
    }

    @Override
    public void showCateMallPage(String mallCode) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MallCatePageFragment fragment = MallCatePageFragment.newInstance(mallCode);
        if (transaction != null) {
            // replace removes whatever fragment the container holds. Calling this again with
            // another mall code swaps the page instead of stacking it. No back-stack entry is
            // added, so Back does not return to the previous page.
            transaction.replace(R.id.fl_cate_mall_page, fragment);
            transaction.commit();
        }
    }
}
