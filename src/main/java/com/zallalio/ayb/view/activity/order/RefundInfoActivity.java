/*
 * Shows an order's cost breakdown and what cancelling it would refund, and lets the user confirm
 * the cancellation. initData styles the cancel button, creates a RefundInfoPresenter with the
 * navigator and this activity as its view, and hands it the launching intent. The figures arrive
 * through showRefundInfo, which fills two blocks from one RefundInfoShell: a payment block (total
 * plus deductions), where the total is chosen by a service type string, and a refund block (fine,
 * returned coupon, refunded amount). Only rows whose amounts are positive are shown, and the
 * cancel button forwards to the presenter.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.dto.CouponDto;
import com.zallalio.ayb.model.bean.dto.PayInfoDto;
import com.zallalio.ayb.model.bean.dto.RefundDto;
import com.zallalio.ayb.model.bean.shell.RefundInfoShell;
import com.zallalio.ayb.presenter.RefundInfoPresenter;
import com.zallalio.ayb.view.RefundInfoView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.SubmitButton;

@Deprecated
public class RefundInfoActivity extends BaseActivity implements RefundInfoView {
    @Bind(R.id.payInfoLayout)
    LinearLayout payInfoLayout;
    @Bind(R.id.refundInfoLayout)
    LinearLayout refundInfoLayout;
    @Bind(R.id.cancel_button)
    SubmitButton cancelButton;
    @Bind(R.id.tvRefundTip)
    TextView tvRefundTip;

    /**
     * One CellView per money row: a title, a subtitle that holds the amount, and top-line views
     * that showRefundInfo switches for the first refund row.
     */
    @Bind(R.id.cvTotal)
    CellView cvTotal;
    @Bind(R.id.cvCoupon)
    CellView cvCoupon;
    @Bind(R.id.cvPrepay)
    CellView cvPrepay;
    @Bind(R.id.cvDiscount)
    CellView cvDiscount;
    @Bind(R.id.cvFine)
    CellView cvFine;
    @Bind(R.id.cvRefundCoupon)
    CellView cvRefundCoupon;
    @Bind(R.id.cvRefundAmount)
    CellView cvRefundAmount;

    private RefundInfoPresenter presenter;

    /**
     * Gives the cancel button the submit background, white text and a fixed label, then builds the
     * presenter with this activity as its view. presenter.init receives the launching intent to
     * read its input from.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_refund_info);
        cancelButton.setBackgroundResource(R.drawable.bg_selector_submit_button);
        cancelButton.setTextColor(getResources().getColor(R.color.white));
        cancelButton.setText("确认取消订单");

        presenter = new RefundInfoPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_info;
    }

    /**
     * Only the chosen service's total counts. Type AYB_BAOJIE reads the baojie entry, AYB_XIHU
     * reads the xihu entry, and any other value, null included, reads the zengzhi entry. If the
     * chosen entry is null, the total stays 0.
     */
    @Override
    public void showRefundInfo(RefundInfoShell shell, String type) {
        PayInfoDto payInfoDto = shell.payInfo;
        RefundDto refundDto = shell.refundInfo;

        int totalExpense = 0;
        if ("AYB_BAOJIE".equals(type)) {
            if (payInfoDto.getTotalExpense().getBaojie() != null) {
                totalExpense = payInfoDto.getTotalExpense().getBaojie().getTotalExpense();
            }
        } else if ("AYB_XIHU".equals(type)) {
            if (payInfoDto.getTotalExpense().getXihu() != null) {
                totalExpense = payInfoDto.getTotalExpense().getXihu().getTotalExpense();
            }
        } else {
            if (payInfoDto.getTotalExpense().getZengzhi() != null) {
                totalExpense = payInfoDto.getTotalExpense().getZengzhi().getTotalExpense();
            }
        }

        // With a total of zero or less, the payment block is left untouched. For example, type
        // AYB_XIHU with no xihu entry skips straight to the refund block.
        if (totalExpense > 0) {
            payInfoLayout.setVisibility(View.VISIBLE);
            // All four payment rows are reset before any is shown; below, only rows that have data
            // are made visible.
            cvTotal.reset();
            cvCoupon.reset();
            cvPrepay.reset();
            cvDiscount.reset();

            cvTotal.setVisibility(View.VISIBLE);
            cvTotal.getSubtitle().setText(MoneyUtils.format(totalExpense));

            int payAmount = 0;
            CouponDto coupon = null;
            int discount = 0;
            String discountTip = "";
            // With no paid data, the amount stays 0, the coupon null, the discount 0 and the tip
            // empty, so only the total row is filled.
            PayInfoDto.PaidExpenseEntity paid = payInfoDto.getPaidExpense();

            if (paid != null) {
                payAmount = paid.getSum();
                coupon = paid.getCoupon();
                discount = paid.getDiscount();
                discountTip = paid.getDiscountTip();
            }

            // Deductions are written as the hyphen symbol, a single blank symbol and then the
            // formatted amount, so they read as amounts taken off the total.
            if (coupon != null) {
                cvCoupon.setVisibility(View.VISIBLE);
                cvCoupon.getSubtitle().setText(
                        String.format("%1$s%2$s%3$s",
                                getString(R.string.symbol_hyphen),
                                getString(R.string.symbol_blank_single),
                                MoneyUtils.format(coupon.getAmount())
                        )
                );
            }

            if (payAmount > 0) {
                cvPrepay.setVisibility(View.VISIBLE);
                cvPrepay.getSubtitle().setText(
                        String.format("%1$s%2$s%3$s",
                                getString(R.string.symbol_hyphen),
                                getString(R.string.symbol_blank_single),
                                MoneyUtils.format(payAmount)
                        )
                );
            }

            // The discount row needs both a positive amount and a tip, because the tip becomes the
            // row's title; a discount without a tip is not shown.
            if (discount > 0 && !TextUtils.isEmpty(discountTip)) {
                cvDiscount.setVisibility(View.VISIBLE);
                cvDiscount.getTitle().setText(discountTip);
                cvDiscount.getSubtitle().setText(
                        String.format("%1$s%2$s%3$s",
                                getString(R.string.symbol_hyphen),
                                getString(R.string.symbol_blank_single),
                                MoneyUtils.format(discount)
                        )
                );
            }
        }

        // A null refund leaves the refund block and the refund tip as they were.
        if (refundDto != null) {
            refundInfoLayout.setVisibility(View.VISIBLE);
            cvFine.reset();
            cvRefundCoupon.reset();
            cvRefundAmount.reset();

            // the first visible row shows the full top line instead of the cell line
            boolean isFirstRow = true;

            // Rows run in the order fine, refund coupon, refund amount. Whichever comes first with
            // a positive value swaps its cell line for the full top line. For example, needFine 0,
            // needRefundCoupon 500 and needRefund 1200 give the coupon row the full line and leave
            // the amount row's cell line.
            if (refundDto.getNeedFine() > 0) {
                cvFine.setVisibility(View.VISIBLE);
                cvFine.getSubtitle().setText(MoneyUtils.format(refundDto.getNeedFine()));
                cvFine.getLineTopCell().setVisibility(View.GONE);
                cvFine.getLineTop().setVisibility(View.VISIBLE);

                isFirstRow = false;

                // The fine tip appears as the title description only when the fine row is shown
                // and the tip is non-empty.
                if (!TextUtils.isEmpty(refundDto.getFineTip())) {
                    cvFine.getTvTitleDesc().setVisibility(View.VISIBLE);
                    cvFine.getTvTitleDesc().setText(refundDto.getFineTip());
                }
            }

            if (refundDto.getNeedRefundCoupon() > 0) {
                if (isFirstRow) {
                    cvRefundCoupon.getLineTopCell().setVisibility(View.GONE);
                    cvRefundCoupon.getLineTop().setVisibility(View.VISIBLE);

                    isFirstRow = false;
                }

                cvRefundCoupon.setVisibility(View.VISIBLE);
                cvRefundCoupon.getSubtitle().setText(MoneyUtils.format(refundDto.getNeedRefundCoupon()));
            }

            // isFirstRow is not cleared here because no row follows this one.
            if (refundDto.getNeedRefund() > 0) {
                if (isFirstRow) {
                    cvRefundAmount.getLineTopCell().setVisibility(View.GONE);
                    cvRefundAmount.getLineTop().setVisibility(View.VISIBLE);
                }

                cvRefundAmount.setVisibility(View.VISIBLE);
                cvRefundAmount.getSubtitle().setText(MoneyUtils.format(refundDto.getNeedRefund()));
            }

            // The refund tip sits outside the rows and shows whenever it is non-empty, even if all
            // three amounts are zero.
            if (!TextUtils.isEmpty(refundDto.getTip())) {
                tvRefundTip.setVisibility(View.VISIBLE);
                tvRefundTip.setText(refundDto.getTip());
            }
        }
    }

    /**
     * Cancelling is left to the presenter; the activity only forwards the click.
     */
    @OnClick(R.id.cancel_button)
    public void onCancelButtonClicked() {
        presenter.cancelOrder();
    }
}
