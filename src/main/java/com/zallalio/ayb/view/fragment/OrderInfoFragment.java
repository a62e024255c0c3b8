/*
 * Shows one order's details: its number, dates, address, the hero cells, a fee breakdown and any
 * refund amounts. showOrder reads an OrderShell and uses the flow type string to pick which one of
 * three sections is visible: goods, mail wash, or general order info. It then fills the shared
 * rows. It hides the optional duration, remark, fee and refund rows and shows again only those
 * this order has data for, so a repeated call leaves none of them from an earlier order. One
 * ConfirmDialog is created in init, shown by showDialog and dismissed by onOkClick and onDestroy.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.OrderGoodsEntity;
import com.zallalio.ayb.model.bean.XihuOrderDetailEntity;
import com.zallalio.ayb.model.bean.dto.CouponDto;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.dto.PayInfoDto;
import com.zallalio.ayb.model.bean.shell.HeroShell;
import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.ConfirmDialog;
import com.zallalio.ayb.widget.GoodsItemView;
import com.zallalio.ayb.widget.hero.HeroOrderCell;

import java.util.List;

/**
 * Acts as the dialog's OK listener, and registers itself as the benefit listener on every
 * HeroOrderCell that showOrder builds.
 */
public class OrderInfoFragment extends BaseOrderFragment implements ConfirmDialog.OnOkClickListener, HeroOrderCell.BenefitClickListener {
    /**
     * The layout must contain every id bound below, because each binding is a required lookup and
     * a missing id fails the bind.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_info;
    }

    /**
     * Filled with the order's getScodeName at the start of showOrder.
     */
    @Bind(R.id.tvScode)
    TextView tvScode;

    /**
     * 下单时间
     */
    @Bind(R.id.tvDate)
    TextView tvDate;

    /**
     * 服务地址
     */
    @Bind(R.id.tv_service_house)
    TextView tvServiceHouse;

    /**
     * 服务时间
     */
    @Bind(R.id.tv_service_date)
    TextView tvServiceDate;

    /**
     * 服务时长
     */
    @Bind(R.id.tv_service_duration)
    TextView tvServiceDuration;

    /**
     * 订单备注
     */
    @Bind(R.id.tv_order_remark)
    TextView tvOrderRemark;

    /**
     * 订单费用明细
     */
    @Bind(R.id.tv_order_fee_detail)
    TextView tvOrderFeeDetail;

    /**
     * 增值订单项目详情
     */
    @Bind(R.id.tv_zengzhi_type)
    TextView tvZengzhiType;

    /**
     * 服务时长布局
     */
    @Bind(R.id.ll_service_duration)
    LinearLayout llServiceDuration;

    /**
     * 订单备注布局
     */
    @Bind(R.id.ll_order_remark)
    LinearLayout llOrderRemark;

    /**
     * 订单费用明细布局
     */
    @Bind(R.id.ll_order_fee_detail)
    LinearLayout llOrderFeeDetail;

    /**
     * 增值订单明细布局
     */
    @Bind(R.id.ll_zengzhi_type)
    LinearLayout llZengzhiType;

    /**
     * 阿姨信息容器
     */
    @Bind(R.id.heroLayout)
    LinearLayout heroLayout;

    /**
     * 订单详情
     */
    @Bind(R.id.order_info)
    ViewGroup orderInfo;

    /**
     * 电商订单详情
     */
    @Bind(R.id.eb_service)
    ViewGroup ebServiceView;

    /**
     * 衣服邮洗订单详情
     */
    @Bind(R.id.xihu_service)
    ViewGroup xihuServiceView;

    /**
     * 缴费信息布局
     */
    @Bind(R.id.payInfoLayout)
    LinearLayout payInfoLayout;

    /**
     * 合计
     */
    @Bind(R.id.cvTotal)
    CellView cvTotal;

    /**
     * 优惠券
     */
    @Bind(R.id.cvCoupon)
    CellView cvCoupon;

    /**
     * 已付款
     */
    @Bind(R.id.cvPrepay)
    CellView cvPrepay;

    /**
     * showOrder replaces both the title and the subtitle of this cell: the title becomes the
     * discount tip and the subtitle a hyphen, a blank and the amount.
     */
    @Bind(R.id.cvDiscount)
    CellView cvDiscount;

    /**
     * 退款信息布局
     */
    @Bind(R.id.refundInfoLayout)
    LinearLayout refundInfoLayout;

    /**
     * 判罚金额
     */
    @Bind(R.id.cvFine)
    CellView cvFine;

    /**
     * 需退优惠券价值
     */
    @Bind(R.id.cvRefundCoupon)
    CellView cvRefundCoupon;

    /**
     * 需退款
     */
    @Bind(R.id.cvRefundAmount)
    CellView cvRefundAmount;

    /**
     * 退款提示
     */
    @Bind(R.id.tvRefundTip)
    TextView tvRefundTip;

    @Bind(R.id.tvLine)
    TextView tvLine;

    //电商订单
    @Bind(R.id.goods_item_view)
    GoodsItemView goodsItemView;

    /**
     * In the goods section, this shows the receiver of the goods entry. Its row layoutCustomName
     * is hidden when the receiver is empty.
     */
    @Bind(R.id.tv_custom_name)
    TextView tvCustomName;

    /**
     * Phone comes from the house, not from the goods entry; layoutPhone hides when it is empty.
     */
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Address text is the house's name address, a blank and its detail address. The row is hidden
     * only when the name address is empty.
     */
    @Bind(R.id.tv_address)
    TextView tvAddress;

    /**
     * Courier company and number both come from the goods entry; each row hides on its own when
     * its value is empty.
     */
    @Bind(R.id.tv_express_company)
    TextView tvExpressCompany;

    @Bind(R.id.tv_express_no)
    TextView tvExpressNo;

    /**
     * Row containers for the goods section, each toggled between GONE and VISIBLE on every call so
     * that an earlier order's state doesn't stick.
     */
    @Bind(R.id.layout_express_no)
    ViewGroup layoutExpressNo;

    @Bind(R.id.layout_express_company)
    ViewGroup layoutExpressCompany;

    @Bind(R.id.layout_address)
    ViewGroup layoutAddress;

    @Bind(R.id.layout_phone)
    ViewGroup layoutPhone;

    @Bind(R.id.layout_custom_name)
    ViewGroup layoutCustomName;


    //衣服邮洗的
    @Bind(R.id.xihu_tv_custom_name)
    TextView xihuTvCustomName;
    /**
     * Mail-wash rows: each text is set only when its row is shown, so a hidden row keeps whatever
     * text it had before.
     */
    @Bind(R.id.xihu_layout_custom_name)
    LinearLayout xihuLayoutCustomName;
    @Bind(R.id.xihu_tv_phone)
    TextView xihuTvPhone;
    @Bind(R.id.xihu_layout_phone)
    LinearLayout xihuLayoutPhone;
    @Bind(R.id.xihu_tv_address)
    TextView xihuTvAddress;
    @Bind(R.id.xihu_layout_address)
    LinearLayout xihuLayoutAddress;
    @Bind(R.id.xihu_tv_service_detail)
    TextView xihuTvServiceDetail;
    @Bind(R.id.xihu_layout_service_detail)
    LinearLayout xihuLayoutServiceDetail;
    /**
     * Send-leg courier fields, filled from the entity's getCustLogistics.
     */
    @Bind(R.id.xihu_tv_express_company_send)
    TextView xihuTvExpressCompanySend;
    @Bind(R.id.xihu_layout_express_company_send)
    LinearLayout xihuLayoutExpressCompanySend;
    @Bind(R.id.xihu_tv_express_no_send)
    TextView xihuTvExpressNoSend;
    @Bind(R.id.xihu_layout_express_no_send)
    LinearLayout xihuLayoutExpressNoSend;
    /**
     * Receive-leg courier fields, filled from the entity's getProvLogistics.
     */
    @Bind(R.id.xihu_tv_express_company_receive)
    TextView xihuTvExpressCompanyReceive;
    @Bind(R.id.xihu_layout_express_company_receive)
    LinearLayout xihuLayoutExpressCompanyReceive;
    @Bind(R.id.xihu_tv_express_no_receive)
    TextView xihuTvExpressNoReceive;
    @Bind(R.id.xihu_layout_express_no_receive)
    LinearLayout xihuLayoutExpressNoReceive;

    /**
     * Stays null until init runs; showDialog, onOkClick and onDestroy all check it before use.
     */
    private ConfirmDialog dialog;

    /**
     * The parent init runs first. The dialog then needs getActivity to be non-null here, because
     * the dialog is built on it with this fragment as its OK listener.
     */
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        dialog = new ConfirmDialog(getActivity(), this);
    }

    /**
     * A null order does nothing and leaves the screen as it was. Otherwise order.order and
     * order.house must be non-null, since both are read without a check. order.service_xihu must
     * also be non-null for the mail-wash type.
     */
    @Override
    public void showOrder(OrderShell order) {
        if (order != null) {
            OrderDto orderDto = order.order;
            HouseDto houseDto = order.house;
            List<HeroShell> heros = order.heros;
            PayInfoDto payInfoDto = order.payInfo;
            OrderGoodsEntity eb_shangpin = order.service_dianshang;  //电商的商品
            XihuOrderDetailEntity xihuOrderDetailEntity = order.service_xihu;

            //订单编号
            tvScode.setText(orderDto.getScodeName());

            // The flow type is compared with equals on the constant, so a null type falls through
            // to the last branch. Example: "AYB_XIHU" shows only the mail-wash section, and
            // "AYB_BAOJIE" shows only order_info.
            if ("AYB_DIANSHANG".equals(orderDto.getFlowType())) {
                xihuServiceView.setVisibility(View.GONE);
                orderInfo.setVisibility(View.GONE);
                ebServiceView.setVisibility(View.VISIBLE);

                // With no goods entry, the goods section is hidden again, so none of the three
                // sections stays visible.
                if(eb_shangpin == null){
                    ebServiceView.setVisibility(View.GONE);
                }else{
                    // Only the first goods entry is displayed. An empty list leaves goodsItemView
                    // as it was, and getGoods must not return null.
                    if(eb_shangpin.getGoods().size()>0){
                        OrderGoodsEntity.OrderGoodsInfoEntity product = eb_shangpin.getGoods().get(0);  //商品
                        goodsItemView.setGoods(product.getName(),null,MoneyUtils.formatWithPattern(product.getCost(), "%s"),String.valueOf(product.getValue()));
                        // The dimension is truncated to whole pixels and used for both the width
                        // and the height of the icon load.
                        int mIconSize = (int) getResources().getDimension(R.dimen.config_goods_item_icon_size);
                        ImageLoader2.load(product.getImage(), goodsItemView.getIconImageView(), mIconSize, mIconSize, R.drawable.ic_goods_item_icon_default);
                    }

                    // Each row is set to VISIBLE in the else branch as well as hidden here,
                    // because a previous call may have hidden it.
                    if(StringUtils.isEmpty(houseDto.getPhone())){
                        layoutPhone.setVisibility(View.GONE);
                    }else{
                        layoutPhone.setVisibility(View.VISIBLE);
                    }

                    if(StringUtils.isEmpty(eb_shangpin.getReceiver())){
                        layoutCustomName.setVisibility(View.GONE);
                    }else{
                        layoutCustomName.setVisibility(View.VISIBLE);
                    }

                    if(StringUtils.isEmpty(houseDto.getNameAddr())){
                        layoutAddress.setVisibility(View.GONE);
                    }else{
                        layoutAddress.setVisibility(View.VISIBLE);
                    }

                    if(StringUtils.isEmpty(eb_shangpin.getExpress())){
                        layoutExpressCompany.setVisibility(View.GONE);
                    }else{
                        layoutExpressCompany.setVisibility(View.VISIBLE);
                    }

                    if(StringUtils.isEmpty(eb_shangpin.getExpressNO())){
                        layoutExpressNo.setVisibility(View.GONE);
                    }else{
                        layoutExpressNo.setVisibility(View.VISIBLE);
                    }

                    // Texts are written even for hidden rows; only the visibility depends on
                    // emptiness.
                    tvCustomName.setText(eb_shangpin.getReceiver());
                    tvPhone.setText(houseDto.getPhone());
                    // The three values are joined in order: "A", " ", "B" gives "A B". A null
                    // detail address prints as "null".
                    tvAddress.setText(String.format("%s%s%s", houseDto.getNameAddr(),getString(R.string.symbol_blank_single),houseDto.getDetailAddr()));
                    tvExpressCompany.setText(eb_shangpin.getExpress());
                    tvExpressNo.setText(eb_shangpin.getExpressNO());
                }
            }else if ("AYB_XIHU".equals(orderDto.getFlowType())) {
                orderInfo.setVisibility(View.GONE);
                ebServiceView.setVisibility(View.GONE);
                xihuServiceView.setVisibility(View.VISIBLE);
                // Linkman, phone and address rows show only when their value is non-empty. The
                // address joins the name and detail address with a blank, as in the goods branch.
                if(!StringUtils.isEmpty(houseDto.getLinkman())){
                    xihuLayoutCustomName.setVisibility(View.VISIBLE);
                    xihuTvCustomName.setText(houseDto.getLinkman());
                }else{
                    xihuLayoutCustomName.setVisibility(View.GONE);
                }

                if(!StringUtils.isEmpty(houseDto.getPhone())){
                    xihuLayoutPhone.setVisibility(View.VISIBLE);
                    xihuTvPhone.setText(houseDto.getPhone());
                }else{
                    xihuLayoutPhone.setVisibility(View.GONE);
                }

                if(!StringUtils.isEmpty(houseDto.getNameAddr())){
                    xihuLayoutAddress.setVisibility(View.VISIBLE);
                    xihuTvAddress.setText(String.format("%s%s%s", houseDto.getNameAddr(), getString(R.string.symbol_blank_single),houseDto.getDetailAddr()));
                }else{
                    xihuLayoutAddress.setVisibility(View.GONE);
                }

                // Every link in the chain is null-checked before the list is read; any null hides
                // the service detail row.
                if (payInfoDto != null && payInfoDto.getTotalExpense() != null
                       && payInfoDto.getTotalExpense().getXihu() != null
                       && payInfoDto.getTotalExpense().getXihu().getDesc() != null) {
                     List<String> detailDesc = payInfoDto.getTotalExpense().getXihu().getDesc();
                     StringBuilder sb = new StringBuilder("");
                     for (String tmp : detailDesc) {
                       // Lines are joined with newlines only after the builder holds text.
                       // Example: ["", "a", "b"] gives "a\nb", because the empty first entry
                       // leaves the builder empty and "a" is appended without a separator.
                       sb = StringUtils.isEmpty(sb.toString()) ? sb.append(tmp) : sb.append("\n"+tmp);
                     }
                     xihuLayoutServiceDetail.setVisibility(View.VISIBLE);
                     xihuTvServiceDetail.setText(sb.toString());
                }else{
                  xihuLayoutServiceDetail.setVisibility(View.GONE);
                }

                // Starts as empty so that a null getCustLogistics counts as empty and hides the
                // row.
                String sendCompanyNameStr = "";
                if(xihuOrderDetailEntity.getCustLogistics() != null)
                {
                  sendCompanyNameStr = xihuOrderDetailEntity.getCustLogistics().getName();
                }
                if(!StringUtils.isEmpty(sendCompanyNameStr)){
                    xihuLayoutExpressCompanySend.setVisibility(View.VISIBLE);
                    xihuTvExpressCompanySend.setText(sendCompanyNameStr);
                }else{
                    xihuLayoutExpressCompanySend.setVisibility(View.GONE);
                }

                // Same null handling for the send-leg number as for the company above.
                String sendNoStr = "";
                if(xihuOrderDetailEntity.getCustLogistics() != null)
                {
                  sendNoStr = xihuOrderDetailEntity.getCustLogistics().getCode();
                }
                if(!StringUtils.isEmpty(sendNoStr)){
                    xihuLayoutExpressNoSend.setVisibility(View.VISIBLE);
                    xihuTvExpressNoSend.setText(sendNoStr);
                }else{
                    xihuLayoutExpressNoSend.setVisibility(View.GONE);
                }

                // The receive leg uses getProvLogistics in the same way the send leg uses
                // getCustLogistics.
                String receiveCompanyNameStr = "";
                if(xihuOrderDetailEntity.getProvLogistics() != null)
                {
                  receiveCompanyNameStr = xihuOrderDetailEntity.getProvLogistics().getName();
                }
                if(!StringUtils.isEmpty(receiveCompanyNameStr)){
                    xihuLayoutExpressCompanyReceive.setVisibility(View.VISIBLE);
                    xihuTvExpressCompanyReceive.setText(receiveCompanyNameStr);
                }else{
                    xihuLayoutExpressCompanyReceive.setVisibility(View.GONE);
                }

                String receiveNoStr = "";
                if(xihuOrderDetailEntity.getProvLogistics() != null)
                {
                  receiveNoStr = xihuOrderDetailEntity.getProvLogistics().getCode();
                }
                if(!StringUtils.isEmpty(receiveNoStr)){
                    xihuLayoutExpressNoReceive.setVisibility(View.VISIBLE);
                    xihuTvExpressNoReceive.setText(receiveNoStr);
                }else{
                    xihuLayoutExpressNoReceive.setVisibility(View.GONE);
                }
            }else {
                // Any other flow type, including null, uses the general order_info section.
                ebServiceView.setVisibility(View.GONE);
                xihuServiceView.setVisibility(View.GONE);
                orderInfo.setVisibility(View.VISIBLE);
            }

            //下单时间
            tvDate.setText(DateUtils.format(orderDto.getReserveTime(), "MM-dd HH:mm  提交订单"));

            //服务地址
            tvServiceHouse.setText(String.format("%s%s%s", houseDto.getNameAddr(), getString(R.string.symbol_blank_single),houseDto.getDetailAddr()));

            //服务时间
            tvServiceDate.setText(DateUtils.format(orderDto.getSvcTime(), "M月d日 EEEE HH:mm"));

            //订单费用明细
            if (payInfoDto != null && payInfoDto.getTotalExpense() != null
                    && payInfoDto.getTotalExpense().getBaojie() != null
                    && !TextUtils.isEmpty(payInfoDto.getTotalExpense().getBaojie().getDesc())) {
                // The cleaning description here is a single string. Its row shows only when that
                // string is non-empty, and hides otherwise.
                llOrderFeeDetail.setVisibility(View.VISIBLE);
                tvOrderFeeDetail.setText(payInfoDto.getTotalExpense().getBaojie().getDesc());
            } else {
                llOrderFeeDetail.setVisibility(View.GONE);
            }

            //阿姨信息
            heroLayout.removeAllViews();

            //隐藏所有项
            llServiceDuration.setVisibility(View.GONE);
            // Every optional row below starts hidden so that one shown for an earlier order
            // disappears. The blocks that follow switch back on only what this order has.
            llOrderRemark.setVisibility(View.GONE);
            llZengzhiType.setVisibility(View.GONE);
            payInfoLayout.setVisibility(View.GONE);
            cvTotal.setVisibility(View.GONE);
            cvCoupon.setVisibility(View.GONE);
            cvPrepay.setVisibility(View.GONE);
            cvDiscount.setVisibility(View.GONE);
            refundInfoLayout.setVisibility(View.GONE);
            cvFine.setVisibility(View.GONE);
            cvRefundCoupon.setVisibility(View.GONE);
            cvRefundAmount.setVisibility(View.GONE);
            tvRefundTip.setVisibility(View.GONE);

            // Each hero adds a cell followed by a gray divider; inflate with attachToRoot true
            // appends the divider straight into heroLayout. Two heroes give cell, line, cell,
            // line.
            if (heros != null && heros.size() > 0) {
                for (HeroShell hero : heros) {
                    HeroOrderCell cell = new HeroOrderCell(getActivity());
                    cell.setBenefitClickListener(this);
                    // The flow type goes to the cell along with the hero, so the same cell class
                    // serves every order type.
                    cell.setHero(hero, orderDto.getFlowType());
                    heroLayout.addView(cell);
                    LayoutInflater.from(getActivity()).inflate(R.layout.include_line_gray, heroLayout, true);
                }
            }

            //如果是保洁，显示服务时长和备注
            if ("AYB_BAOJIE".equals(orderDto.getFlowType())) {
                llServiceDuration.setVisibility(View.VISIBLE);
                // If the duration prints as "2.0", the replace turns it into "2". In "%1s%2s" the
                // numbers are minimum widths, so an hour string of one character gets a leading
                // space.
                String duration = String.valueOf(orderDto.getDuration());
                tvServiceDuration.setText(String.format("%1s%2s", duration.replace(".0", ""), getString(R.string.hour)));
                // The cleaning remark shows only when it is non-empty; otherwise the row stays
                // hidden from the reset above.
                if (!TextUtils.isEmpty(orderDto.getComment())) {
                    llOrderRemark.setVisibility(View.VISIBLE);
                    tvOrderRemark.setText(orderDto.getComment());
                }
            } else {
                //如果是增值显示服务项目详情
                if (payInfoDto != null && payInfoDto.getTotalExpense() != null
                        && payInfoDto.getTotalExpense().getZengzhi() != null) {
                    // Each line is the name, the value cast to int, the unit name, four spaces and
                    // the formatted result. The cast drops any fraction, so a value of 2.7 prints
                    // as 2.
                    List<GoodsDto> zengzhiList = payInfoDto.getTotalExpense().getZengzhi().getDetail();
                    // A null or empty detail list leaves the row hidden.
                    if (zengzhiList != null && zengzhiList.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (GoodsDto goods : zengzhiList) {
                            if (sb.length() > 0) {
                                sb.append("\n");
                            }
                            sb.append(goods.getName())
                                    .append((int) (goods.getValue()))
                                    .append(goods.getUnit_name())
                                    .append("    ")
                                    .append(MoneyUtils.format(goods.getResult()));
                        }

                        llZengzhiType.setVisibility(View.VISIBLE);
                        tvZengzhiType.setText(sb);
                    }
                }
            }

            //如果是增值并且备注不为空，显示备注
            if ("AYB_ZENGZHI".equals(orderDto.getFlowType()) && !TextUtils.isEmpty(orderDto.getComment())) {
                // Only cleaning and add-on orders ever show a remark; every other type keeps the
                // row hidden.
                llOrderRemark.setVisibility(View.VISIBLE);
                tvOrderRemark.setText(orderDto.getComment());
            }

            //缴费信息
            int fee = 0;
            // For cleaning orders, payInfoDto and its total expense are read without a null check,
            // so they must be present. For other types, the first non-null of add-on, goods and
            // mail wash supplies the fee, in that order.
            if ("AYB_BAOJIE".equals(orderDto.getFlowType())) {
                if (payInfoDto.getTotalExpense().getBaojie() != null) {
                    fee = payInfoDto.getTotalExpense().getBaojie().getTotalExpense();
                }
            } else if (payInfoDto != null && payInfoDto.getTotalExpense() != null) {
                if (payInfoDto.getTotalExpense().getZengzhi() != null) {
                    fee = payInfoDto.getTotalExpense().getZengzhi().getTotalExpense();
                }else if(payInfoDto.getTotalExpense().getDianshang() != null){
                  fee = payInfoDto.getTotalExpense().getDianshang().getTotalExpense();
                }  else if(payInfoDto.getTotalExpense().getXihu() != null){
                    fee = payInfoDto.getTotalExpense().getXihu().getTotalExpense();
                }
            }
            // The whole payment block stays hidden unless the fee is positive. A fee of 0,
            // including the case where no expense entry is found, shows nothing.
            if (fee > 0) {
                payInfoLayout.setVisibility(View.VISIBLE);
                // Each cell is reset before it is filled, so values from an earlier order don't
                // carry over.
                cvTotal.reset();
                cvCoupon.reset();
                cvPrepay.reset();
                cvDiscount.reset();

                //合计
                cvTotal.setVisibility(View.VISIBLE);
                cvTotal.getSubtitle().setText(MoneyUtils.format(fee));

                //得到已付款
                int paidExpense = 0;
                // These defaults leave the coupon, prepaid and discount rows hidden when no
                // paid-expense entry exists.
                CouponDto usedCoupon = null;
                int discount=0;
                String discountTip="";
                // A positive fee can only come from payInfoDto, so it is non-null here.
                PayInfoDto.PaidExpenseEntity paidExpenseInfo = payInfoDto.getPaidExpense();
                if (paidExpenseInfo != null) {
                    paidExpense = paidExpenseInfo.getSum();
                    usedCoupon = paidExpenseInfo.getCoupon();
                    discount = paidExpenseInfo.getDiscount();
                    discountTip = paidExpenseInfo.getDiscountTip();
                }

                //优惠券
                if (usedCoupon != null) {
                    // Any non-null coupon shows its row, even one with a zero amount. The text is
                    // a hyphen, a blank and the formatted amount.
                    cvCoupon.setVisibility(View.VISIBLE);
                    cvCoupon.getSubtitle().setText(String.format("%s%s%s", getString(R.string.symbol_hyphen), getString(R.string.symbol_blank_single), MoneyUtils.format(usedCoupon.getAmount())));
                }

                //已付款
                if (paidExpense > 0) {
                    // Prepaid shows only for a positive sum, in the same hyphen and blank form as
                    // the coupon.
                    cvPrepay.setVisibility(View.VISIBLE);
                    cvPrepay.getSubtitle().setText(String.format("%s%s%s", getString(R.string.symbol_hyphen), getString(R.string.symbol_blank_single), MoneyUtils.format(paidExpense)));
                }

                //优惠金额
                if (discount > 0 && !TextUtils.isEmpty(discountTip)) {
                    // Both a positive amount and a non-empty tip are needed; the tip becomes the
                    // row's title.
                    cvDiscount.setVisibility(View.VISIBLE);
                    cvDiscount.getTitle().setText(discountTip);
                    cvDiscount.getSubtitle().setText(String.format("%s%s%s", getString(R.string.symbol_hyphen), getString(R.string.symbol_blank_single), MoneyUtils.format(discount)));
                }
            }

            //退款信息
            if (order.refundInfo != null) {
                // The refund block shows whenever refundInfo is present, even when all three
                // amounts are 0, in which case only the tip can appear.
                refundInfoLayout.setVisibility(View.VISIBLE);
                cvFine.reset();
                cvRefundCoupon.reset();
                cvRefundAmount.reset();

                // Tracks whether a refund row has yet been shown. The first visible row of fine,
                // coupon and refund gets the outer top line in place of its in-cell one. Example:
                // fine 0, coupon 5, refund 10 gives coupon the outer line, and refund keeps its
                // own.
                boolean isFirstVisible = true;

                //罚金
                if (order.refundInfo.getNeedFine() > 0) {
                    cvFine.setVisibility(View.VISIBLE);
                    cvFine.getSubtitle().setText(MoneyUtils.format(order.refundInfo.getNeedFine()));
                    cvFine.getLineTopCell().setVisibility(View.GONE);
                    cvFine.getLineTop().setVisibility(View.VISIBLE);
                    isFirstVisible = false;

                    //下面提示
                    if (!TextUtils.isEmpty(order.refundInfo.getFineTip())) {
                        // The fine's explanation under the title is filled only when its tip is
                        // non-empty.
                        cvFine.getTvTitleDesc().setVisibility(View.VISIBLE);
                        cvFine.getTvTitleDesc().setText(order.refundInfo.getFineTip());
                    }
                }

                //需退优惠券
                if (order.refundInfo.getNeedRefundCoupon() > 0) {
                    // Coupon takes the outer top line only when no fine row took it first.
                    if (isFirstVisible) {
                        cvRefundCoupon.getLineTopCell().setVisibility(View.GONE);
                        cvRefundCoupon.getLineTop().setVisibility(View.VISIBLE);
                        isFirstVisible = false;
                    }

                    cvRefundCoupon.setVisibility(View.VISIBLE);
                    cvRefundCoupon.getSubtitle().setText(MoneyUtils.format(order.refundInfo.getNeedRefundCoupon()));
                }

                //需退款
                if (order.refundInfo.getNeedRefund() > 0) {
                    // The refund row is last, so the flag doesn't need clearing after it.
                    if (isFirstVisible) {
                        cvRefundAmount.getLineTopCell().setVisibility(View.GONE);
                        cvRefundAmount.getLineTop().setVisibility(View.VISIBLE);
                    }

                    cvRefundAmount.setVisibility(View.VISIBLE);
                    cvRefundAmount.getSubtitle().setText(MoneyUtils.format(order.refundInfo.getNeedRefund()));
                }

                //最下面提示
                if (!TextUtils.isEmpty(order.refundInfo.getTip())) {
                    // The bottom tip is independent of the amounts and shows whenever its text is
                    // non-empty.
                    tvRefundTip.setVisibility(View.VISIBLE);
                    tvRefundTip.setText(order.refundInfo.getTip());
                }
            }
        }
    }

    /**
     * 显示对话框
     *
     * @param title   对话框标题
     * @param content 对话框内容
     */
    @Override
    public void showDialog(String title, String content) {
        // Before init there is no dialog, and the call does nothing.
        if (dialog != null) {
            dialog.setContent(title, content);
            dialog.show();
        }
    }

    /**
     * 监听器回调
     */
    @Override
    public void onOkClick() {
        // OK only closes the dialog; the dialog is kept for the next showDialog call.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is cleared and the dialog dismissed before the parent teardown, so the
        // dialog can no longer call back into this fragment and no dialog window is left open for
        // an activity that is going away.
        if (dialog != null) {
            dialog.setOnOkClickListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
