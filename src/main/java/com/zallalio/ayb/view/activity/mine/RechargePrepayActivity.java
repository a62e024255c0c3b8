/*
 * Recharge submission screen. initData routes payment-list clicks to itself, builds the clickable
 * protocol text, then creates RechargePrepayPresenter and passes it the intent. The presenter
 * fills the info view and the payment adapter through the view callbacks, and reads the referrer
 * through dispatchRouteIntents. A tap outside the referrer field hides the keyboard and that
 * field's cursor.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.RechargePrepayPresenter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.view.RechargePrepayView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.ClickableLinkSpan;
import com.zallalio.ayb.widget.InScrollListView;
import com.zallalio.ayb.widget.RechargeInfoView;
import com.zallalio.ayb.widget.SubmitButton;

import java.util.List;

/**
 * 充值提交页
 */

public class RechargePrepayActivity extends BaseActivity implements AdapterView.OnItemClickListener, RechargePrepayView {

    /**
     * 距离左右屏幕边缘的距离
     */
    private static final float SIDE_MARGIN_DP = 66;
    /**
     * 每个礼品间的间隔
     */
    private static final float ITEM_SPACING_DP = 8;

    @Bind(R.id.v_recharge_info)
    RechargeInfoView infoView;
    @Bind(R.id.lv_recharge_payment)
    InScrollListView paymentListView;
    @Bind(R.id.et_referrer)
    EditText referrerEditText;
    @Bind(R.id.tv_protocal)
    TextView protocalTextView;
    @Bind(R.id.sb_recharge_pay)
    SubmitButton payButton;

    private RechargePrepayPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_prepay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_recharge);
        // The tapped position is forwarded as is to presenter.onItemClick.
        paymentListView.setOnItemClickListener(this);

        // It runs before the presenter exists, which works because the span listeners read
        // presenter only when tapped.
        onServiceClick();

        presenter = new RechargePrepayPresenter(getActivityView(), this);
        presenter.init(getIntent());


    }

    /**
     * Overridden with an empty body, so a tap on the right title icon does nothing on this screen.
     */
    @Override
    public void onTitleRightIconClick(View view) {
        // No action on this page.
    }

    @Override
    public void showAccount(String account) {
        infoView.setAccount(account);
    }

    @Override
    public void showMoney(String money) {
        infoView.setMoney(money);
    }

    @Override
    public void showGiftTitle(String giftTitle) {
        infoView.setGiftTitle(giftTitle);
    }

    @Override
    public void showGiftList(List<String> giftList) {
        infoView.setGiftList(giftList, ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(SIDE_MARGIN_DP), ScreenUtils.dp2px(ITEM_SPACING_DP));
    }

    @Override
    public void setPaymentAdapter(BaseAdapter adapter) {
        paymentListView.setAdapter(adapter);
    }

    @Override
    public String dispatchRouteIntents() {
        // The presenter reads the referrer input through this method; an empty field gives an
        // empty string.
        return referrerEditText.getText().toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemClick(position);
    }

    /**
     * 点击"立即支付"
     */
    @OnClick(R.id.sb_recharge_pay)
    public void submit() {
        // A second guard against repeated taps, on top of the binder's debouncing listener.
        if (!isRapidClick()) {
            presenter.submit();
        }
    }

    /**
     * 软键盘消失
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the touch is checked against the referrer field, then dispatched normally
        // in both branches.
        boolean consumed;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch outside the field hides the cursor and the keyboard; a touch inside shows
            // the cursor again.
            if (isTouchOutside(referrerEditText, ev)) {
                referrerEditText.setCursorVisible(false);
                getActivityView().hideKeyboard();
                consumed = super.dispatchTouchEvent(ev);
            } else {
                referrerEditText.setCursorVisible(true);
                consumed = super.dispatchTouchEvent(ev);
            }
        } else {
            // For non-down events this repeats what Activity.dispatchTouchEvent does: window
            // first, then onTouchEvent.
            consumed = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return consumed;
    }

    /**
     * Returns false for null or non-EditText views. The inequalities are strict, so a touch
     * exactly on an edge counts as outside. For example, with the field at (40,300) and size
     * 600x100, a touch at y=350 is inside, and y=400 or y=450 is outside.
     */
    public boolean isTouchOutside(View view, MotionEvent ev) {
        boolean blur = false;
        if (view != null && (view instanceof EditText)) {
            int[] coordinates = new int[]{0, 0};
            // Window coordinates are used to compare against the event's x and y.
            view.getLocationInWindow(coordinates);
            int l = coordinates[0];
            int t = coordinates[1];
            int b = t + view.getHeight();
            int r = l + view.getWidth();
            if (!(ev.getX() > l && ev.getX() < r && ev.getY() > t && ev.getY() < b)) {
                blur = true;
            }
        }
        return blur;
    }

    /**
     * Makes the two bracketed agreement titles in the tip string tappable, each opening its own
     * protocol through the presenter.
     */
    private void onServiceClick() {
        String text = getString(R.string.tips_protocol_vip_recharge);
        SpannableString spannableString = new SpannableString(text);
        ClickableLinkSpan rechargeSpan = new ClickableLinkSpan(ResourceUtils.getColor(R.color.theme_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.protocol();
            }
        });
        // The title must appear in the string resource, otherwise indexOf returns -1 and setSpan
        // gets a negative start.
        int start1 = text.indexOf("《充值协议》");
        int end1 = text.indexOf("《充值协议》") + "《充值协议》".length();
        // With exclusive-exclusive flags, text inserted at either end is not added to the link.
        spannableString.setSpan(rechargeSpan, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableLinkSpan userAgreementSpan = new ClickableLinkSpan(ResourceUtils.getColor(R.color.theme_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.userProtocol();
            }
        });
        int start2 = text.indexOf("《阿姨帮普通会员用户协议》");
        int end2 = text.indexOf("《阿姨帮普通会员用户协议》") + "《阿姨帮普通会员用户协议》".length();
        spannableString.setSpan(userAgreementSpan, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocalTextView.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not deliver taps to the clickable spans.
        protocalTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
