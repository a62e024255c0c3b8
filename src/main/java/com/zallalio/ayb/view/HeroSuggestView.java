/*
 * Built entirely from default methods in forwarding pairs, where each member calls its partner
 * with the same values. An implementation overrides one method of each pair it uses, and the other
 * then delegates to it. If neither is overridden, the two call each other until the stack
 * overflows. Presenters may call either name of a pair.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

import com.zallalio.ayb.widget.ConfirmDialog2;

/**
 * View of MyHeroSuggestFragment and SystemNearbyHeroFragment, driven by HeroSuggestPresenter.
 */
public interface HeroSuggestView {

    default void showSuggestDialog(ConfirmDialog2.ConfirmDialogListener listener) {
        initConfirmDialog(listener);
    }

    default void initConfirmDialog(ConfirmDialog2.ConfirmDialogListener dialogListener) {
        showSuggestDialog(dialogListener);
    }

    /**
     * Swaps the last two arguments: showDialog("A", "msg", "OK") calls showConfirmDialog("A",
     * "OK", "msg"), and showConfirmDialog swaps them back, so the content always reaches errorMsg
     * and the confirm text reaches rightButtonText.
     */
    default void showDialog(String title, String content, String confirm) {
        showConfirmDialog(title, confirm, content);
    }

    default void showConfirmDialog(String alertTitle, String rightButtonText, String errorMsg) {
        showDialog(alertTitle, errorMsg, rightButtonText);
    }

    default void dismissDialog() {
        dismissConfirmDialog();
    }

    default void dismissConfirmDialog() {
        dismissDialog();
    }

    default void clearDialog() {
        releaseConfirmDialog();
    }

    default void releaseConfirmDialog() {
        clearDialog();
    }

    default void showBusyTips(int size) {
        addBusyHeader(size);
    }

    default void addBusyHeader(int busyCount) {
        showBusyTips(busyCount);
    }

    default void showCanNotUseTips(int size) {
        addCannotUseHeader(size);
    }

    default void addCannotUseHeader(int addOrderTxtCount) {
        showCanNotUseTips(addOrderTxtCount);
    }

    default void setHeroAdapter(BaseAdapter adapter) {
        showHeroList(adapter);
    }

    default void showHeroList(BaseAdapter adapter) {
        setHeroAdapter(adapter);
    }

    default void setBusyHeroAdapter(BaseAdapter adapter) {
        showBusyHeroList(adapter);
    }

    default void showBusyHeroList(BaseAdapter adapter) {
        setBusyHeroAdapter(adapter);
    }

    default void setCanNotUseAdapter(BaseAdapter adapter) {
        showCannotUseList(adapter);
    }

    default void showCannotUseList(BaseAdapter adapter) {
        setCanNotUseAdapter(adapter);
    }

    /**
     * An overload of the adapter form of showHeroList, chosen by parameter type; the boolean goes
     * to updateEmptyState unchanged.
     */
    default void showHeroList(boolean hasHeros) {
        updateEmptyState(hasHeros);
    }

    default void updateEmptyState(boolean isEmpty) {
        showHeroList(isEmpty);
    }
}
