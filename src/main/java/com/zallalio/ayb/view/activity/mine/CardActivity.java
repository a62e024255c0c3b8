/*
 * Screen for activating a card by entering a serial number and a secret, acting as the view side
 * of CardPresenter. initData hooks both inputs to this TextWatcher and builds the presenter, and
 * each edit asks the presenter to recheck the button. The typed values are exposed to it through
 * dispatchRouteIntents and onServiceClick. The presenter drives the button state, the top tip, the
 * optional bottom banner and the switch to the success panel. Tapping activate puts the button in
 * its loading look before asking the presenter to activate, and on success the input panel is
 * swapped for the card number and amount.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.dto.CardDto;
import com.zallalio.ayb.presenter.CardPresenter;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.view.CardView2;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.LoadButton;

public class CardActivity extends BaseActivity implements TextWatcher, CardView2 {

    @Bind(R.id.etSNCode)
    EditText etSNCode;
    @Bind(R.id.etSecret)
    EditText etSecret;
    @Bind(R.id.tvSNCode)
    TextView tvSNCode;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.btnActivate)
    LoadButton btnActivate;
    @Bind(R.id.activateLayout)
    LinearLayout activateLayout;
    @Bind(R.id.succeedLayout)
    LinearLayout succeedLayout;
    @Bind(R.id.layout_banner_bottom)
    LinearLayout bannerBottomLayout;
    @Bind(R.id.iv_card_banner_bottom)
    ImageView bannerBottomImageView;
    @Bind(R.id.txtTopTip)
    TextView txtTopTip;

    private CardPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle(R.string.title_activity_card);

        // Both fields share this activity as listener, so an edit in either one reaches
        // onTextChanged.
        etSNCode.addTextChangedListener(this);
        etSecret.addTextChangedListener(this);

        // The presenter is created before init so that any callback it triggers, including a text
        // change, finds the field already set.
        presenter = new CardPresenter(
                getNavigator(),
                this
        );

        presenter.init(getIntent());
    }

    @Override
    public void showBanner(int imageWidth, int imageHeight, BannerEntity.BannerListEntity entity) {

        bannerBottomLayout.setVisibility(View.VISIBLE);

        // The cast requires the image view's parent to be a LinearLayout; the pixel size passed in
        // replaces whatever size the layout declared.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerBottomImageView.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        bannerBottomImageView.setLayoutParams(params);
        // With an empty image URL the banner stays visible at its new size, but nothing is loaded
        // into it.
        if (!TextUtils.isEmpty(entity.getImage())) {
            ImageLoader2.loadImage(this, entity.getImage(), bannerBottomImageView);
        }
    }

    @Override
    public String dispatchRouteIntents() {
        return etSNCode.getText().toString();
    }

    @Override
    public String onServiceClick() {
        return etSecret.getText().toString();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            btnActivate.restoreNormal();
        } else {
            btnActivate.showNormal();
        }
    }

    @Override
    public void onShopCartClick() {
        btnActivate.showDisabled();
    }

    @Override
    public void showSucceed(CardDto dto) {

        // Takes the button out of the loading look that activate set before the panels swap.
        btnActivate.restoreNormal();

        activateLayout.setVisibility(View.GONE);
        succeedLayout.setVisibility(View.VISIBLE);

        // A card id of 12345 gives the label with (卡号12345); the amount is formatted by MoneyUtils
        // with a %s元 pattern.
        tvSNCode.setText(String.format("帮友卡(卡号%s)所含", dto.getBangyoucardid()));
        tvMoney.setText(MoneyUtils.formatMoney(dto.getMoney(), "%s元"));
    }

    @Override
    public void showTopTip(boolean isVisible, String contents) {
        // Text is replaced only when showing; hiding keeps the old text and collapses the view
        // with GONE, so it takes no space.
        if (isVisible) {
            txtTopTip.setText(contents);
        }
        txtTopTip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btnActivate)
    public void activate() {
        // The loading look is set before the presenter call, so feedback appears at once while the
        // request is pending.
        btnActivate.showLoading();
        presenter.activate();
    }

    @OnClick(R.id.btnFinish)
    public void activateFinish() {
        getNavigator().finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke in either field re-evaluates the button; the before and after callbacks
        // are left empty.
        presenter.checkButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @OnClick(R.id.layout_banner_bottom)
    public void bottomBannerRoute() {
        // A tap on the bottom banner is handed straight to the presenter, which decides where it
        // leads.
        presenter.bottomBannerRoute();
    }
}
