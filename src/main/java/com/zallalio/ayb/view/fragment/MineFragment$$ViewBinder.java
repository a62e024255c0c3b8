/*
 * Binds MineFragment's views to its fields and click methods. bind looks up each required view by
 * id in source, checks its type, stores it on target and, for clickable views, attaches a listener
 * that calls the matching fragment method. The parent binder runs first in both bind and unbind,
 * so base-class views are handled before these. unbind clears every field that bind set, so the
 * fragment drops its view references. bind needs a source whose layout holds every id listed here,
 * because each lookup is required.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.MineAccountView;
import com.zallalio.ayb.widget.MineCellView;
import com.zallalio.ayb.widget.TagView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets this binder serve MineFragment or any subclass while still writing to
 * the fields and calling the methods MineFragment declares.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * source is what finder searches for each id, and target receives the views and is captured by
   * every listener. Views are looked up one after another, so the first missing or mistyped view
   * stops binding and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binding the parent first means a failure on a base-class view stops binding before any field
    // declared here is touched.
    super.bind(finder, target, source);
    // findRequiredView fails with the description text in its message if the id is absent.
    // castView fails with the same text if the view is not a TextView. A layout edit that breaks a
    // binding therefore shows up at bind time, not later as a null field.
    target.tvLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.login, "field 'tvLogin'"), R.id.login, "field 'tvLogin'");
    target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'tvPhone'"), R.id.phone, "field 'tvPhone'");
    target.tvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtNickName, "field 'tvNickName'"), R.id.txtNickName, "field 'tvNickName'");
    target.txtUserRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtUserRemark, "field 'txtUserRemark'"), R.id.txtUserRemark, "field 'txtUserRemark'");
    // One local is reused for every view that needs both a field and a listener, so each such id
    // is looked up only once.
    View view;
    // The description names both the field and the click method, so a missing mavBalance view
    // reports both bindings that depend on it.
    view = (View) finder.findRequiredView(source, R.id.mavBalance, "field 'mavBalance' and method 'balance'");
    target.mavBalance = (MineAccountView) finder.castView(view, R.id.mavBalance, "field 'mavBalance'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap calls balance once rather than opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is final and captured, so the listener always calls the fragment instance bound
        // here. The fragment forwards the call to its presenter.
        target.balance();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mavCard, "field 'mavCard' and method 'card'");
    target.mavCard = (MineAccountView) finder.castView(view, R.id.mavCard, "field 'mavCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Same pattern as mavBalance: the click reaches the presenter through the fragment's card
        // method.
        target.card();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mavCoupon, "field 'mavCoupon' and method 'coupon'");
    target.mavCoupon = (MineAccountView) finder.castView(view, R.id.mavCoupon, "field 'mavCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.coupon();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cvSignOrder, "field 'cvSignOrder' and method 'showSignOrder'");
    target.cvSignOrder = (MineCellView) finder.castView(view, R.id.cvSignOrder, "field 'cvSignOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The sign-order cell is also where showOrderTags and showLoggedOut write its tag, so its
        // field must be bound even though it is clickable.
        target.showSignOrder();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cvHouse, "field 'cvHouse' and method 'house'");
    target.cvHouse = (MineCellView) finder.castView(view, R.id.cvHouse, "field 'cvHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.house();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cvCustomerService, "field 'cvCustomerService' and method 'clickCustomerService'");
    target.cvCustomerService = (MineCellView) finder.castView(view, R.id.cvCustomerService, "field 'cvCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The customer-service cell may be set GONE by setCustomerServiceVisible, but it is still
        // required in the layout and bound here.
        target.clickCustomerService();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlUser, "field 'rlUser' and method 'clickRlUser'");
    // rlUser is declared as a plain View, so no castView check is needed and any view type with
    // this id is accepted.
    target.rlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // rlUser is GONE while logged out, so this handler only fires while the profile block is
        // shown.
        target.clickRlUser();
      }
    });
    // imgSex and the next few views are bound as fields only. Their content comes later from
    // setSex, setHeader and updateVipStyle.
    target.imgSex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSex, "field 'imgSex'"), R.id.imgSex, "field 'imgSex'");
    view = (View) finder.findRequiredView(source, R.id.imgMemberTag, "field 'imgMemberTag' and method 'clickMemberTag'");
    target.imgMemberTag = (ImageView) finder.castView(view, R.id.imgMemberTag, "field 'imgMemberTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The member tag is only visible when updateVipStyle shows it, so this click is reachable
        // only for members whose tag is displayed.
        target.clickMemberTag();
      }
    });
    target.rivHeader = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.rivHeader, "field 'rivHeader'"), R.id.rivHeader, "field 'rivHeader'");
    target.imgCrown = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgCrown, "field 'imgCrown'"), R.id.imgCrown, "field 'imgCrown'");
    target.rlMineTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlMineTop, "field 'rlMineTop'"), R.id.rlMineTop, "field 'rlMineTop'");
    view = (View) finder.findRequiredView(source, R.id.txtPrepay, "field 'txtPrepay' and method 'clickPrepay'");
    target.txtPrepay = (TextView) finder.castView(view, R.id.txtPrepay, "field 'txtPrepay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // clickPrepay passes order type 1 to the presenter's order centre. The txtIng, txtEnd and
        // txtMineOrder handlers pass 2, 4 and 0.
        target.clickPrepay();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txtIng, "field 'txtIng' and method 'clickProgress'");
    target.txtIng = (TextView) finder.castView(view, R.id.txtIng, "field 'txtIng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickProgress();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txtEnd, "field 'txtEnd' and method 'clickEnd'");
    target.txtEnd = (TextView) finder.castView(view, R.id.txtEnd, "field 'txtEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickEnd();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txtComment, "field 'txtComment' and method 'toCommentCenter'");
    target.txtComment = (TextView) finder.castView(view, R.id.txtComment, "field 'txtComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The comment entry uses its own presenter call and passes no order-type code.
        target.toCommentCenter();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txtMineOrder, "field 'txtMineOrder' and method 'clickMineOrder'");
    target.txtMineOrder = (TextView) finder.castView(view, R.id.txtMineOrder, "field 'txtMineOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickMineOrder();
      }
    });
    // llFromCMS is only typed as ViewGroup because setCmsMenus just removes and adds children to
    // it.
    target.llFromCMS = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.llFromCMS, "field 'llFromCMS'"), R.id.llFromCMS, "field 'llFromCMS'");
    target.loginWayLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginWayLayout, "field 'loginWayLayout'"), R.id.loginWayLayout, "field 'loginWayLayout'");
    view = (View) finder.findRequiredView(source, R.id.wxLogin, "field 'wxLogin' and method 'wxLogin'");
    target.wxLogin = (LinearLayout) finder.castView(view, R.id.wxLogin, "field 'wxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The field and the method are both named wxLogin. The description string still names each
        // binding separately for error messages.
        target.wxLogin();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phoneLogin, "field 'phoneLogin' and method 'login'");
    target.phoneLogin = (LinearLayout) finder.castView(view, R.id.phoneLogin, "field 'phoneLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Both login buttons sit inside loginWayLayout, which showLoggedIn hides. They are only
        // reachable while logged out.
        target.login();
      }
    });
    // These four tags are bound as fields only. showOrderTags fills tagPrepay and tagComment, and
    // showLoggedOut hides them.
    target.tagComment = (TagView) finder.castView((View) finder.findRequiredView(source, R.id.tagComment, "field 'tagComment'"), R.id.tagComment, "field 'tagComment'");
    target.tagPrepay = (TagView) finder.castView((View) finder.findRequiredView(source, R.id.tagPrepay, "field 'tagPrepay'"), R.id.tagPrepay, "field 'tagPrepay'");
    target.tagIng = (TagView) finder.castView((View) finder.findRequiredView(source, R.id.tagIng, "field 'tagIng'"), R.id.tagIng, "field 'tagIng'");
    target.tagEnd = (TagView) finder.castView((View) finder.findRequiredView(source, R.id.tagEnd, "field 'tagEnd'"), R.id.tagEnd, "field 'tagEnd'");
    view = (View) finder.findRequiredView(source, R.id.txtGoodsPrepay, "field 'txtGoodsPrepay' and method 'toGoodsPrepay'");
    target.txtGoodsPrepay = (TextView) finder.castView(view, R.id.txtGoodsPrepay, "field 'txtGoodsPrepay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // toGoodsPrepay opens the mall order centre with order type 1, the same code the service
        // prepay button uses.
        target.toGoodsPrepay();
      }
    });
    target.tagGoodsPrepay = (TagView) finder.castView((View) finder.findRequiredView(source, R.id.tagGoodsPrepay, "field 'tagGoodsPrepay'"), R.id.tagGoodsPrepay, "field 'tagGoodsPrepay'");
    view = (View) finder.findRequiredView(source, R.id.txtPendingDelivery, "field 'txtPendingDelivery' and method 'toPendingDelivery'");
    target.txtPendingDelivery = (TextView) finder.castView(view, R.id.txtPendingDelivery, "field 'txtPendingDelivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // toPendingDelivery passes order type 2 to the mall order centre.
        target.toPendingDelivery();
      }
    });
    target.tagPendingDelivery = (TagView) finder.castView((View) finder.findRequiredView(source, R.id.tagPendingDelivery, "field 'tagPendingDelivery'"), R.id.tagPendingDelivery, "field 'tagPendingDelivery'");
    view = (View) finder.findRequiredView(source, R.id.txtToBeReceived, "field 'txtToBeReceived' and method 'toToBeReceived'");
    target.txtToBeReceived = (TextView) finder.castView(view, R.id.txtToBeReceived, "field 'txtToBeReceived'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // toToBeReceived passes order type 3.
        target.toToBeReceived();
      }
    });
    target.tagToBeReceived = (TagView) finder.castView((View) finder.findRequiredView(source, R.id.tagToBeReceived, "field 'tagToBeReceived'"), R.id.tagToBeReceived, "field 'tagToBeReceived'");
    view = (View) finder.findRequiredView(source, R.id.txtOver, "field 'txtOver' and method 'toMallOver'");
    target.txtOver = (TextView) finder.castView(view, R.id.txtOver, "field 'txtOver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // toMallOver passes order type 4.
        target.toMallOver();
      }
    });
    target.tagOver = (TagView) finder.castView((View) finder.findRequiredView(source, R.id.tagOver, "field 'tagOver'"), R.id.tagOver, "field 'tagOver'");
    view = (View) finder.findRequiredView(source, R.id.txtMallOrder, "field 'txtMallOrder' and method 'toMallOrder'");
    target.txtMallOrder = (TextView) finder.castView(view, R.id.txtMallOrder, "field 'txtMallOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // toMallOrder passes 0, the code for all mall orders.
        target.toMallOrder();
      }
    });
    // topSet is bound only for its click. No field is stored, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.topSet, "method 'topSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.topSetting();
      }
    });
  }

  /**
   * Clears the 38 fields that bind assigned, so the fragment no longer references the old views.
   * Listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    // The parent clears its own fields before this class's fields are cleared.
    super.unbind(target);
    target.tvLogin = null;
    target.tvPhone = null;
    target.tvNickName = null;
    target.txtUserRemark = null;
    target.mavBalance = null;
    target.mavCard = null;
    target.mavCoupon = null;
    target.cvSignOrder = null;
    target.cvHouse = null;
    target.cvCustomerService = null;
    target.rlUser = null;
    target.imgSex = null;
    target.imgMemberTag = null;
    target.rivHeader = null;
    target.imgCrown = null;
    target.rlMineTop = null;
    target.txtPrepay = null;
    target.txtIng = null;
    target.txtEnd = null;
    target.txtComment = null;
    target.txtMineOrder = null;
    target.llFromCMS = null;
    target.loginWayLayout = null;
    target.wxLogin = null;
    target.phoneLogin = null;
    target.tagComment = null;
    target.tagPrepay = null;
    target.tagIng = null;
    target.tagEnd = null;
    target.txtGoodsPrepay = null;
    target.tagGoodsPrepay = null;
    target.txtPendingDelivery = null;
    target.tagPendingDelivery = null;
    target.txtToBeReceived = null;
    target.tagToBeReceived = null;
    target.txtOver = null;
    target.tagOver = null;
    target.txtMallOrder = null;
  }
}
