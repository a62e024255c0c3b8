/*
 * A popup for cancelling an order: the user picks a preset reason from a radio group, or picks
 * rbOther and types one. The submit view, txtCancel, is enabled only once a reason exists.
 * Clicking it hands that reason to the abstract onCancel, which a subclass implements together
 * with onReorder and onGoHome. The content then moves through four panels: show resets to the
 * form, showLoading swaps in the loading panel and blocks input, and showSucceed or showError
 * replace it with a result panel. Every click routed to onViewClicked ends by calling the
 * presenter's onPopupAction.
 */
package com.zallalio.ayb.widget.order;

import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.widget.BasePopupWindow;

public abstract class CancelOrderPopupWindow extends BasePopupWindow {
    @Bind(R.id.rbEB1)
    RadioButton rbEB1;
    @Bind(R.id.rbEB2)
    RadioButton rbEB2;

    @Bind(R.id.rbSvc1)
    RadioButton rbSvc1;
    @Bind(R.id.rbSvc2)
    RadioButton rbSvc2;
    @Bind(R.id.rbSvc3)
    RadioButton rbSvc3;

    @Bind(R.id.txtCancel)
    TextView txtCancel;
    @Bind(R.id.txtConfirm)
    TextView txtConfirm;
    @Bind(R.id.rgCancelReason)
    RadioGroup rgCancelReason;
    @Bind(R.id.editReason)
    EditText editReason;

    @Bind(R.id.layout_main)
    LinearLayout layoutMain;
    @Bind(R.id.layout_loading)
    LinearLayout layoutLoading;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.txtGoHome)
    TextView txtGoHome;
    @Bind(R.id.layout_succeed)
    LinearLayout layoutSucceed;

    /**
     * When true, the reorder view acts as a plain close button and shows the view_detail text. It
     * is set only through setDetailMode.
     */
    private boolean detailMode;
    @Bind(R.id.txtCancelTip)
    TextView txtCancelTip;
    @Bind(R.id.txtReorder)
    TextView txtReorder;

    /**
     * Supplies the root view the popup attaches to, and receives onPopupAction after each click.
     */
    PresenterDisplay presenter;

    public CancelOrderPopupWindow(PresenterDisplay presenter) {
        super(presenter.getRootView());
        this.presenter = presenter;
        setupViews();
    }

    @Override
    protected void initPopupWindow() {
        super.initPopupWindow();
        // Pan mode shifts the window so the focused reason field stays above the soft keyboard.
        // The popup must be focusable for the EditText to receive key input.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setFocusable(true);
    }

    private void setupViews() {
        setContentLayout(R.layout.pop_cancel_order);
        // Binding must come after setContentLayout, because the view lookups search contentView.
        ButterKnife.bind(this, contentView);

        rgCancelReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // NO_ID comes from clearCheck() in show(), which sets the button states itself.
                if (checkedId != RadioGroup.NO_ID) {
                    // Picking any preset reason enables submit at once, then empties and locks the
                    // free-text field. Picking rbOther unlocks the field but keeps submit disabled
                    // until the text watcher sees text.
                    if (checkedId != R.id.rbOther) {
                        txtCancel.setEnabled(true);
                        editReason.setEnabled(false);
                        editReason.setText("");
                    } else {
                        editReason.setEnabled(true);
                        txtCancel.setEnabled(false);
                    }
                }
            }
        });

        editReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only while rbOther is checked. The setText("") in the listener above also
                // fires this watcher, and this check keeps it from disabling submit for a preset
                // reason. Example: with rbOther checked, typing "a" enables submit, and deleting
                // it disables submit again.
                if (rgCancelReason.getCheckedRadioButtonId() == R.id.rbOther) {
                    if (!StringUtils.isEmpty(editReason.getText().toString())) {
                        txtCancel.setEnabled(true);
                    } else {
                        txtCancel.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Swaps the reason set: both rbEB buttons are hidden and the three rbSvc buttons are shown. No
     * method here restores the first set.
     */
    public void showServiceRadios() {
        rbEB1.setVisibility(View.GONE);
        rbEB2.setVisibility(View.GONE);

        rbSvc1.setVisibility(View.VISIBLE);
        rbSvc2.setVisibility(View.VISIBLE);
        rbSvc3.setVisibility(View.VISIBLE);
    }


    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
        // Only the true case changes the text. Passing false later restores the reorder call on
        // click but leaves the view_detail text in place.
        if (this.detailMode) {
            txtReorder.setText(R.string.view_detail);
        }
    }

    public void setCancelTip(String cancelTip) {
        // A null or empty tip hides the tip view, so text from an earlier call does not stay
        // visible.
        if (!TextUtils.isEmpty(cancelTip)) {
            txtCancelTip.setText(cancelTip);
            txtCancelTip.setVisibility(View.VISIBLE);
        } else {
            txtCancelTip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.txtCancel, R.id.txtConfirm, R.id.txtReorder, R.id.txtGoHome, R.id.btn_error_close})
    public void onViewClicked(View view) {
        // txtConfirm and btn_error_close only dismiss. txtCancel submits without dismissing,
        // leaving the subclass to drive showLoading and the result panels. txtReorder calls
        // onReorder unless detailMode is set, then dismisses either way.
        switch (view.getId()) {
            case R.id.btn_error_close:
            case R.id.txtConfirm:
                dismiss();
                break;
            case R.id.txtCancel:
                onCancel(getCancelReason());
                break;
            case R.id.txtReorder:
                if (!detailMode) {
                    onReorder();
                }
                dismiss();
                break;
            case R.id.txtGoHome:
                onGoHome();
                dismiss();
                break;
        }
        // Runs after every branch, including the submit path where the popup stays open.
        presenter.onPopupAction();
    }

    @Override
    public void show() {
        super.show();
        // Resets to a blank form on every show, so no reason carries over from a previous cancel;
        // submit waits again for a reason.
        contentView.setClickable(true);
        rgCancelReason.clearCheck();
        txtCancel.setEnabled(false);
        editReason.setText("");

        // Turns focus back on after showLoading turned it off. update() makes the change take
        // effect while the popup is already showing.
        popupWindow.setFocusable(true);
        popupWindow.update();
        layoutMain.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.GONE);
        layoutSucceed.setVisibility(View.GONE);
    }

    public void showLoading() {
        // While loading, the content stops taking clicks and the popup gives up focus. update()
        // applies the focus change to the visible popup.
        contentView.setClickable(false);
        popupWindow.setFocusable(false);
        popupWindow.update();

        layoutMain.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.VISIBLE);
    }

    public void showSucceed() {
        // Hides only the loading panel, so it expects showLoading to have hidden the form first.
        // Focus stays off until the next show().
        contentView.setClickable(true);
        layoutLoading.setVisibility(View.GONE);
        layoutSucceed.setVisibility(View.VISIBLE);
    }

    public void showError() {
        // Follows the same order rule as showSucceed: the form is assumed already hidden by
        // showLoading.
        contentView.setClickable(true);
        layoutLoading.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    /**
     * Returns "" when nothing is checked. Otherwise it returns the checked button's label, or the
     * typed text when rbOther is checked. The group reports only an id, so the button is looked up
     * in contentView.
     */
    private String getCancelReason() {
        String s = "";

        if (rgCancelReason.getCheckedRadioButtonId() != RadioGroup.NO_ID) {
            RadioButton radioButton = (RadioButton) contentView.findViewById(rgCancelReason.getCheckedRadioButtonId());
            if (rgCancelReason.getCheckedRadioButtonId() != R.id.rbOther) {
                s = radioButton.getText().toString();
            } else {
                s = editReason.getText().toString();
            }
        }
        return s;
    }

    protected abstract void onReorder();

    protected abstract void onCancel(String reason);

    protected abstract void onGoHome();
}
