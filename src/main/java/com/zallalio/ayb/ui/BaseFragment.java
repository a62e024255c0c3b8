/*
 * Base fragment that fills @InjectView fields by reflection and runs the subclass setup hooks. A
 * subclass either inflates through inflateLayout, which injects at once, or builds its views in
 * code and assigns rootView itself. onActivityCreated injects again only when the fragment's view
 * is a different object from rootView, then runs the hooks. resumePage and pausePage report page
 * start and end to the analytics agent.
 */
package com.zallalio.ayb.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import roboguice.inject.InjectView;

/**
 * Fragment 基类。onCreateView 里用 inflateLayout/inflateView 加载布局并注入 @InjectView，
 * 页面创建后依次调用 initViews()、initWebView()、initListeners()。
 */
public class BaseFragment extends Fragment {

    protected View rootView;

    /*------------------------------公用方法------------------------------*/

    /**
     * 加载布局并注入视图
     */
    protected View inflateLayout(int layoutId) {
        // Inflated with a null parent, so the layout parameters of the layout's root are not taken
        // from any container.
        rootView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        injectViews(rootView);
        return rootView;
    }

    protected View inflateView(int layoutId) {
        return inflateLayout(layoutId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped when the view is the same object that was already injected, which avoids a
        // second reflective pass.
        if (getView() != null && getView() != rootView) {
            rootView = getView();
            injectViews(rootView);
        }
        initViews();
        initWebView();
        initListeners();
    }

    /**
     * 页面统计：显示时调用
     */
    public void resumePage() {
        // Analytics pages are keyed by the subclass's simple name, so two fragments of the same
        // class share one key.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * 页面统计：隐藏时调用
     */
    public void pausePage() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /*------------------------------子类实现------------------------------*/

    protected void initViews() {
    }

    protected void initWebView() {
    }

    protected void initListeners() {
    }

    /**
     * 数据变化后刷新显示
     */
    public void refreshViews() {
    }

    /*------------------------------内部逻辑------------------------------*/

    private void injectViews(View view) {
        // Walks from the concrete class up to, but not including, BaseFragment, so annotated
        // fields in intermediate subclasses are injected too.
        for (Class<?> c = getClass(); c != BaseFragment.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectView inject = field.getAnnotation(InjectView.class);
                if (inject == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // An id that is not found leaves the field null rather than failing here.
                    field.set(this, view.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    // An inaccessible field is rethrown as an unchecked exception.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
