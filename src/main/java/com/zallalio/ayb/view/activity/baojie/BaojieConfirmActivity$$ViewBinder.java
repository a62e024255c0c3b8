/*
 * Connects the confirm screen's layout to the fields of BaojieConfirmActivity and routes its
 * clicks to the activity's handler methods. bind first lets the parent binder fill the inherited
 * fields. It then looks up each view by id, casts it to the field's declared type and stores it.
 * Seven views also get click listeners that call a no-argument method on the target. unbind calls
 * the parent and then clears only the fields set here. bind must run after the layout is in place,
 * because every lookup here is required.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.HouseSelectView;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.zengzhi.CommentRemindDetailView;
import com.zallalio.ayb.widget.zengzhi.PriceForPayView;
import com.zallalio.ayb.widget.zengzhi.ServeDataListView;

public class BaojieConfirmActivity$$ViewBinder<T extends BaojieConfirmActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * super.bind runs first so the inherited views are in place before this class's. Any id missing
   * from source makes findRequiredView fail, with the quoted description in the message, so
   * binding stops partway instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvCancelTips, "field 'tvCancelTips'");
    // castView checks the view against the field's type, so a layout where tvCancelTips is not a
    // TextView fails during binding rather than at first use.
    target.tvCancelTips = finder.castView(view, R.id.tvCancelTips, "field 'tvCancelTips'");
    view = finder.findRequiredView(source, R.id.tipsDetergent, "field 'tipsDetergent'");
    target.tipsDetergent = finder.castView(view, R.id.tipsDetergent, "field 'tipsDetergent'");
    view = finder.findRequiredView(source, R.id.house, "field 'houseView'");
    target.houseView = finder.castView(view, R.id.house, "field 'houseView'");
    view = finder.findRequiredView(source, R.id.serveTime, "field 'serveTime'");
    target.serveTime = finder.castView(view, R.id.serveTime, "field 'serveTime'");
    view = finder.findRequiredView(source, R.id.serveDetail, "field 'serveDetail'");
    target.serveDetail = finder.castView(view, R.id.serveDetail, "field 'serveDetail'");
    view = finder.findRequiredView(source, R.id.chooseHero, "field 'chooseHero' and method 'chooseHero'");
    target.chooseHero = finder.castView(view, R.id.chooseHero, "field 'chooseHero'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap on this row calls chooseHero once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseHero();
      }
    });
    view = finder.findRequiredView(source, R.id.chooseHeroHint, "field 'chooseHeroHint' and method 'chooseHeroHint'");
    target.chooseHeroHint = finder.castView(view, R.id.chooseHeroHint, "field 'chooseHeroHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseHeroHint();
      }
    });
    view = finder.findRequiredView(source, R.id.chooseCoupon, "field 'chooseCoupon' and method 'chooseCoupon'");
    target.chooseCoupon = finder.castView(view, R.id.chooseCoupon, "field 'chooseCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCoupon();
      }
    });
    view = finder.findRequiredView(source, R.id.chooseDetergent, "field 'chooseDetergent'");
    target.chooseDetergent = finder.castView(view, R.id.chooseDetergent, "field 'chooseDetergent'");
    view = finder.findRequiredView(source, R.id.chooseDetergentSuit, "field 'chooseDetergentSuit'");
    target.chooseDetergentSuit = finder.castView(view, R.id.chooseDetergentSuit, "field 'chooseDetergentSuit'");
    // This row's listener calls setChooseRecharge, not a method named after the id. The quoted
    // string only feeds the error message.
    view = finder.findRequiredView(source, R.id.chooseRecharge, "field 'chooseRecharge' and method 'setChooseRecharge'");
    target.chooseRecharge = finder.castView(view, R.id.chooseRecharge, "field 'chooseRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setChooseRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.serveDetailList, "field 'serveDetailList'");
    target.serveDetailList = finder.castView(view, R.id.serveDetailList, "field 'serveDetailList'");
    view = finder.findRequiredView(source, R.id.priceForPay, "field 'priceForPay'");
    target.priceForPay = finder.castView(view, R.id.priceForPay, "field 'priceForPay'");
    view = finder.findRequiredView(source, R.id.remindDetailView, "field 'remindDetailView'");
    target.remindDetailView = finder.castView(view, R.id.remindDetailView, "field 'remindDetailView'");
    // The field is submitButton but the id is submitOrder. The id here must match the activity's
    // @Bind and @OnClick for this view.
    view = finder.findRequiredView(source, R.id.submitOrder, "field 'submitButton' and method 'onSubmitButton'");
    target.submitButton = finder.castView(view, R.id.submitOrder, "field 'submitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitButton();
      }
    });
    view = finder.findRequiredView(source, R.id.cvPhoto, "field 'cvPhoto' and method 'uploadPhoto'");
    target.cvPhoto = finder.castView(view, R.id.cvPhoto, "field 'cvPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadPhoto();
      }
    });
    // chooseRemark gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.chooseRemark, "method 'chooseRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseRemark();
      }
    });
  }

  /**
   * Clears each field bound above so the target stops holding those views. The click listeners
   * stay attached to their views and still reference the target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCancelTips = null;
    target.tipsDetergent = null;
    target.houseView = null;
    target.serveTime = null;
    target.serveDetail = null;
    target.chooseHero = null;
    target.chooseHeroHint = null;
    target.chooseCoupon = null;
    target.chooseDetergent = null;
    target.chooseDetergentSuit = null;
    target.chooseRecharge = null;
    target.serveDetailList = null;
    target.priceForPay = null;
    target.remindDetailView = null;
    target.submitButton = null;
    target.cvPhoto = null;
  }
}
