/*
 * Connects each view field of OrderInfoFragment to its view in the inflated layout, and later lets
 * go of them. bind first passes the same finder, target and source to the parent binder, then for
 * each field looks the view up by resource id and casts it to the field's declared type before
 * assigning it. unbind does the reverse: it calls the parent first, then sets every field bound
 * here back to null. The fields hold views only between these two calls.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.GoodsItemView;

// Generated code from Butter Knife. Do not modify!
public class OrderInfoFragment$$ViewBinder<T extends OrderInfoFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The lookups run in a fixed order. The first id that is missing from source stops the whole
   * bind with an exception, so the fields after it stay unset. source is whatever the finder
   * searches, and it is passed unchanged to every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder fills its own fields before this class adds its fields, so the base-class
    // views are already set when the fields below are assigned.
    super.bind(finder, target, source);
    // One local holds each found view only long enough for its cast on the next line.
    View view;
    // The quoted field text only feeds the error message when the view is missing or is of the
    // wrong class. It plays no part in the lookup itself.
    view = finder.findRequiredView(source, R.id.tvScode, "field 'tvScode'");
    // castView assigns with the field's declared type. A layout view of another class therefore
    // makes binding fail with an exception instead of leaving a mismatched field.
    target.tvScode = finder.castView(view, R.id.tvScode, "field 'tvScode'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_service_house, "field 'tvServiceHouse'");
    target.tvServiceHouse = finder.castView(view, R.id.tv_service_house, "field 'tvServiceHouse'");
    view = finder.findRequiredView(source, R.id.tv_service_date, "field 'tvServiceDate'");
    target.tvServiceDate = finder.castView(view, R.id.tv_service_date, "field 'tvServiceDate'");
    view = finder.findRequiredView(source, R.id.tv_service_duration, "field 'tvServiceDuration'");
    target.tvServiceDuration = finder.castView(view, R.id.tv_service_duration, "field 'tvServiceDuration'");
    view = finder.findRequiredView(source, R.id.tv_order_remark, "field 'tvOrderRemark'");
    target.tvOrderRemark = finder.castView(view, R.id.tv_order_remark, "field 'tvOrderRemark'");
    view = finder.findRequiredView(source, R.id.tv_order_fee_detail, "field 'tvOrderFeeDetail'");
    target.tvOrderFeeDetail = finder.castView(view, R.id.tv_order_fee_detail, "field 'tvOrderFeeDetail'");
    view = finder.findRequiredView(source, R.id.tv_zengzhi_type, "field 'tvZengzhiType'");
    target.tvZengzhiType = finder.castView(view, R.id.tv_zengzhi_type, "field 'tvZengzhiType'");
    // The ll_ ids are the row containers around the tv_ text views above. The fragment shows and
    // hides these rows, while the text views carry the values.
    view = finder.findRequiredView(source, R.id.ll_service_duration, "field 'llServiceDuration'");
    target.llServiceDuration = finder.castView(view, R.id.ll_service_duration, "field 'llServiceDuration'");
    view = finder.findRequiredView(source, R.id.ll_order_remark, "field 'llOrderRemark'");
    target.llOrderRemark = finder.castView(view, R.id.ll_order_remark, "field 'llOrderRemark'");
    view = finder.findRequiredView(source, R.id.ll_order_fee_detail, "field 'llOrderFeeDetail'");
    target.llOrderFeeDetail = finder.castView(view, R.id.ll_order_fee_detail, "field 'llOrderFeeDetail'");
    view = finder.findRequiredView(source, R.id.ll_zengzhi_type, "field 'llZengzhiType'");
    target.llZengzhiType = finder.castView(view, R.id.ll_zengzhi_type, "field 'llZengzhiType'");
    // heroLayout is cleared and refilled with cells by the fragment, so its id must resolve to a
    // LinearLayout in the layout.
    view = finder.findRequiredView(source, R.id.heroLayout, "field 'heroLayout'");
    target.heroLayout = finder.castView(view, R.id.heroLayout, "field 'heroLayout'");
    // order_info, eb_service and xihu_service are bound as plain ViewGroup, so any container class
    // in the layout satisfies the cast.
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfo'");
    target.orderInfo = finder.castView(view, R.id.order_info, "field 'orderInfo'");
    view = finder.findRequiredView(source, R.id.eb_service, "field 'ebServiceView'");
    target.ebServiceView = finder.castView(view, R.id.eb_service, "field 'ebServiceView'");
    view = finder.findRequiredView(source, R.id.xihu_service, "field 'xihuServiceView'");
    target.xihuServiceView = finder.castView(view, R.id.xihu_service, "field 'xihuServiceView'");
    view = finder.findRequiredView(source, R.id.payInfoLayout, "field 'payInfoLayout'");
    target.payInfoLayout = finder.castView(view, R.id.payInfoLayout, "field 'payInfoLayout'");
    // The cv ids must be CellView widgets, because the fragment calls CellView methods on them
    // such as reset and getSubtitle.
    view = finder.findRequiredView(source, R.id.cvTotal, "field 'cvTotal'");
    target.cvTotal = finder.castView(view, R.id.cvTotal, "field 'cvTotal'");
    view = finder.findRequiredView(source, R.id.cvCoupon, "field 'cvCoupon'");
    target.cvCoupon = finder.castView(view, R.id.cvCoupon, "field 'cvCoupon'");
    view = finder.findRequiredView(source, R.id.cvPrepay, "field 'cvPrepay'");
    target.cvPrepay = finder.castView(view, R.id.cvPrepay, "field 'cvPrepay'");
    view = finder.findRequiredView(source, R.id.cvDiscount, "field 'cvDiscount'");
    target.cvDiscount = finder.castView(view, R.id.cvDiscount, "field 'cvDiscount'");
    // Container for the refund cells bound in the next three pairs; the fragment toggles it as one
    // block.
    view = finder.findRequiredView(source, R.id.refundInfoLayout, "field 'refundInfoLayout'");
    target.refundInfoLayout = finder.castView(view, R.id.refundInfoLayout, "field 'refundInfoLayout'");
    view = finder.findRequiredView(source, R.id.cvFine, "field 'cvFine'");
    target.cvFine = finder.castView(view, R.id.cvFine, "field 'cvFine'");
    view = finder.findRequiredView(source, R.id.cvRefundCoupon, "field 'cvRefundCoupon'");
    target.cvRefundCoupon = finder.castView(view, R.id.cvRefundCoupon, "field 'cvRefundCoupon'");
    view = finder.findRequiredView(source, R.id.cvRefundAmount, "field 'cvRefundAmount'");
    target.cvRefundAmount = finder.castView(view, R.id.cvRefundAmount, "field 'cvRefundAmount'");
    view = finder.findRequiredView(source, R.id.tvRefundTip, "field 'tvRefundTip'");
    target.tvRefundTip = finder.castView(view, R.id.tvRefundTip, "field 'tvRefundTip'");
    view = finder.findRequiredView(source, R.id.tvLine, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tvLine, "field 'tvLine'");
    // goods_item_view must be a GoodsItemView for this cast to hold.
    view = finder.findRequiredView(source, R.id.goods_item_view, "field 'goodsItemView'");
    target.goodsItemView = finder.castView(view, R.id.goods_item_view, "field 'goodsItemView'");
    view = finder.findRequiredView(source, R.id.tv_custom_name, "field 'tvCustomName'");
    target.tvCustomName = finder.castView(view, R.id.tv_custom_name, "field 'tvCustomName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_express_company, "field 'tvExpressCompany'");
    target.tvExpressCompany = finder.castView(view, R.id.tv_express_company, "field 'tvExpressCompany'");
    view = finder.findRequiredView(source, R.id.tv_express_no, "field 'tvExpressNo'");
    target.tvExpressNo = finder.castView(view, R.id.tv_express_no, "field 'tvExpressNo'");
    // These layout_ rows only need to be some ViewGroup. The xihu_layout_ rows below are cast to
    // LinearLayout, so those ids must be LinearLayouts.
    view = finder.findRequiredView(source, R.id.layout_express_no, "field 'layoutExpressNo'");
    target.layoutExpressNo = finder.castView(view, R.id.layout_express_no, "field 'layoutExpressNo'");
    view = finder.findRequiredView(source, R.id.layout_express_company, "field 'layoutExpressCompany'");
    target.layoutExpressCompany = finder.castView(view, R.id.layout_express_company, "field 'layoutExpressCompany'");
    view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
    target.layoutAddress = finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.layout_custom_name, "field 'layoutCustomName'");
    target.layoutCustomName = finder.castView(view, R.id.layout_custom_name, "field 'layoutCustomName'");
    // The xihu_ ids come in pairs: a text view, then its row. Renaming one id in the layout means
    // changing both its lookup and its cast line here.
    view = finder.findRequiredView(source, R.id.xihu_tv_custom_name, "field 'xihuTvCustomName'");
    target.xihuTvCustomName = finder.castView(view, R.id.xihu_tv_custom_name, "field 'xihuTvCustomName'");
    view = finder.findRequiredView(source, R.id.xihu_layout_custom_name, "field 'xihuLayoutCustomName'");
    target.xihuLayoutCustomName = finder.castView(view, R.id.xihu_layout_custom_name, "field 'xihuLayoutCustomName'");
    view = finder.findRequiredView(source, R.id.xihu_tv_phone, "field 'xihuTvPhone'");
    target.xihuTvPhone = finder.castView(view, R.id.xihu_tv_phone, "field 'xihuTvPhone'");
    view = finder.findRequiredView(source, R.id.xihu_layout_phone, "field 'xihuLayoutPhone'");
    target.xihuLayoutPhone = finder.castView(view, R.id.xihu_layout_phone, "field 'xihuLayoutPhone'");
    view = finder.findRequiredView(source, R.id.xihu_tv_address, "field 'xihuTvAddress'");
    target.xihuTvAddress = finder.castView(view, R.id.xihu_tv_address, "field 'xihuTvAddress'");
    view = finder.findRequiredView(source, R.id.xihu_layout_address, "field 'xihuLayoutAddress'");
    target.xihuLayoutAddress = finder.castView(view, R.id.xihu_layout_address, "field 'xihuLayoutAddress'");
    view = finder.findRequiredView(source, R.id.xihu_tv_service_detail, "field 'xihuTvServiceDetail'");
    target.xihuTvServiceDetail = finder.castView(view, R.id.xihu_tv_service_detail, "field 'xihuTvServiceDetail'");
    view = finder.findRequiredView(source, R.id.xihu_layout_service_detail, "field 'xihuLayoutServiceDetail'");
    target.xihuLayoutServiceDetail = finder.castView(view, R.id.xihu_layout_service_detail, "field 'xihuLayoutServiceDetail'");
    // The _send pair and the _receive pair below each hold a courier company and a number. Only
    // the id keeps them apart, so swapping ids in the layout swaps what the fragment writes into
    // them.
    view = finder.findRequiredView(source, R.id.xihu_tv_express_company_send, "field 'xihuTvExpressCompanySend'");
    target.xihuTvExpressCompanySend = finder.castView(view, R.id.xihu_tv_express_company_send, "field 'xihuTvExpressCompanySend'");
    view = finder.findRequiredView(source, R.id.xihu_layout_express_company_send, "field 'xihuLayoutExpressCompanySend'");
    target.xihuLayoutExpressCompanySend = finder.castView(view, R.id.xihu_layout_express_company_send, "field 'xihuLayoutExpressCompanySend'");
    view = finder.findRequiredView(source, R.id.xihu_tv_express_no_send, "field 'xihuTvExpressNoSend'");
    target.xihuTvExpressNoSend = finder.castView(view, R.id.xihu_tv_express_no_send, "field 'xihuTvExpressNoSend'");
    view = finder.findRequiredView(source, R.id.xihu_layout_express_no_send, "field 'xihuLayoutExpressNoSend'");
    target.xihuLayoutExpressNoSend = finder.castView(view, R.id.xihu_layout_express_no_send, "field 'xihuLayoutExpressNoSend'");
    // Same pattern as the _send pair above, for the receive leg.
    view = finder.findRequiredView(source, R.id.xihu_tv_express_company_receive, "field 'xihuTvExpressCompanyReceive'");
    target.xihuTvExpressCompanyReceive = finder.castView(view, R.id.xihu_tv_express_company_receive, "field 'xihuTvExpressCompanyReceive'");
    view = finder.findRequiredView(source, R.id.xihu_layout_express_company_receive, "field 'xihuLayoutExpressCompanyReceive'");
    target.xihuLayoutExpressCompanyReceive = finder.castView(view, R.id.xihu_layout_express_company_receive, "field 'xihuLayoutExpressCompanyReceive'");
    view = finder.findRequiredView(source, R.id.xihu_tv_express_no_receive, "field 'xihuTvExpressNoReceive'");
    target.xihuTvExpressNoReceive = finder.castView(view, R.id.xihu_tv_express_no_receive, "field 'xihuTvExpressNoReceive'");
    view = finder.findRequiredView(source, R.id.xihu_layout_express_no_receive, "field 'xihuLayoutExpressNoReceive'");
    target.xihuLayoutExpressNoReceive = finder.castView(view, R.id.xihu_layout_express_no_receive, "field 'xihuLayoutExpressNoReceive'");
  }

  /**
   * Clears each field that bind assigned. A field added to bind but not here would keep its view
   * reachable from the fragment after unbind.
   */
  @Override public void unbind(T target) {
    // Parent fields are cleared first, the same order bind used.
    super.unbind(target);
    target.tvScode = null;
    target.tvDate = null;
    target.tvServiceHouse = null;
    target.tvServiceDate = null;
    target.tvServiceDuration = null;
    target.tvOrderRemark = null;
    target.tvOrderFeeDetail = null;
    target.tvZengzhiType = null;
    target.llServiceDuration = null;
    target.llOrderRemark = null;
    target.llOrderFeeDetail = null;
    target.llZengzhiType = null;
    target.heroLayout = null;
    target.orderInfo = null;
    target.ebServiceView = null;
    // After this point, reading any of these fields gives null. Code that still runs on the
    // fragment after unbind must not touch the views.
    target.xihuServiceView = null;
    target.payInfoLayout = null;
    target.cvTotal = null;
    target.cvCoupon = null;
    target.cvPrepay = null;
    target.cvDiscount = null;
    target.refundInfoLayout = null;
    target.cvFine = null;
    target.cvRefundCoupon = null;
    target.cvRefundAmount = null;
    target.tvRefundTip = null;
    target.tvLine = null;
    target.goodsItemView = null;
    target.tvCustomName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvExpressCompany = null;
    target.tvExpressNo = null;
    target.layoutExpressNo = null;
    target.layoutExpressCompany = null;
    target.layoutAddress = null;
    target.layoutPhone = null;
    target.layoutCustomName = null;
    // The xihu_ fields are cleared in the order they were bound. Only completeness matters here,
    // not the order.
    target.xihuTvCustomName = null;
    target.xihuLayoutCustomName = null;
    target.xihuTvPhone = null;
    target.xihuLayoutPhone = null;
    target.xihuTvAddress = null;
    target.xihuLayoutAddress = null;
    target.xihuTvServiceDetail = null;
    target.xihuLayoutServiceDetail = null;
    target.xihuTvExpressCompanySend = null;
    target.xihuLayoutExpressCompanySend = null;
    target.xihuTvExpressNoSend = null;
    target.xihuLayoutExpressNoSend = null;
    target.xihuTvExpressCompanyReceive = null;
    target.xihuLayoutExpressCompanyReceive = null;
    // Every field assigned in bind also needs a line in this list.
    target.xihuTvExpressNoReceive = null;
    target.xihuLayoutExpressNoReceive = null;
  }
}
