/*
 * Holds the result of a calculation: goods details, city, a code, a total, a description, a
 * balance snapshot and the payment options. All fields are public with no logic, so whatever fills
 * them decides their values. Two nested Serializable types carry the balance and each payment
 * option.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.GoodsDto;

import java.io.Serializable;
import java.util.List;

public class CalcuShell extends BaseShell{
    public List<GoodsDto> detail;
    public String city;
    public String scode;
    public int total;
    public String desc;
    /**
     * Filled as a BalanceInfo, whose values are all kept as text.
     */
    public BalanceInfo balance;

    /**
     * 支付信息
     */
    public List<PayMessage> payMessage;

    /**
     * Every field is a String, so any arithmetic on these values needs parsing first.
     */
    public static class BalanceInfo implements Serializable{
        public String income;
        public String outlay;
        public String freezeTime;
        public String freezeRemark;
        public String balance;
        public String status;
        public String id;
        public String custUuid;
    }

    public static class PayMessage implements Serializable{
        /**
         * Candidate payType values; INVALID is -1, beside the 0 and 1 documented on payType.
         */
        public static final int PAY_TYPE_INVALID = -1;
        public static final int PAY_TYPE_FULL = 0;
        public static final int PAY_TYPE_PART = 1;


        public String title;
        public String subTitle;

        public String discountYuan;
        public String discountTip;

        public String moneyUint;
        /**
         * These amounts are doubles, while discountYuan and minNormalExpense stay Strings.
         */
        public double payMoney;
        public double balancePayMoney;
        public double couponMoney;
        public double needPayMoney;
        public String minNormalExpense;
        /**
         * 0 表示总款项足够,全额付款,1 表示 部分付款,需要使用其他支付方式补足差额
         *
         * @see #PAY_TYPE_FULL
         * @see #PAY_TYPE_PART
         */
        public int payType;

        /**
         * A separate boolean flag; nothing here ties it to payType.
         */
        public boolean defaultPayType;
    }

}
