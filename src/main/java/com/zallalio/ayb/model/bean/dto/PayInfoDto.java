/*
 * Carries the payment summary of an order as private fields behind plain getters and setters.
 * PayInfoDto groups a display tip, the chosen payment configuration (PayConf), the full cost
 * broken down by category (TotalExpenseEntity), what has already been paid (PaidExpenseEntity),
 * and two int totals, remainingPay and refund. TotalExpenseEntity in turn holds up to four
 * category entities, each with its own total and detail lines. No method computes or cross-checks
 * anything: every value is stored exactly as set, so consistency between the totals is up to
 * whoever fills them. All seven nested classes are static and implement Serializable.
 */
package com.zallalio.ayb.model.bean.dto;

import java.io.Serializable;
import java.util.List;

public class PayInfoDto extends  BaseDto{
    /**
     * Describes the part already paid: the discount as an int with a separate text discountTip,
     * the coupon applied, and the paid sum.
     */
    public static class PaidExpenseEntity implements Serializable{

        private int discount;
        /**
         * Null when no coupon was set.
         */
        private CouponDto coupon;
        private int sum;
        private String discountTip;

        public String getDiscountTip() {
            return discountTip;
        }

        public void setDiscountTip(String discountTip) {
            this.discountTip = discountTip;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public CouponDto getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponDto coupon) {
            this.coupon = coupon;
        }

        /**
         * Stored as given; nothing here checks that sum matches the discount or the coupon.
         */
        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getSum() {
            return sum;
        }
    }

    /**
     * One payment option: an int payType code, display title and subTitle, and the amount payMoney
     * as an int.
     */
    public static class PayConf implements Serializable{
        private int payType;
        private String subTitle;
        private int payMoney;
        private String title;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One slot per category: baojie, dianshang, zengzhi and xihu. A category that was never set
     * stays null, so callers must null-check each getter before reading its total.
     */
    public static class TotalExpenseEntity implements Serializable{
        private BaojieEntity baojie;
        /**
         * Field named dianshang but typed EBEntity; the getter and setter use the field name.
         */
        private EBEntity dianshang;
        private ZengzhiEntity zengzhi;
        private XihuEntity xihu;

        public XihuEntity getXihu() {
            return xihu;
        }

        public void setXihu(XihuEntity xihu) {
            this.xihu = xihu;
        }

        public void setDianshang(EBEntity dianshang) {
            this.dianshang = dianshang;
        }

        public void setBaojie(BaojieEntity baojie) {
            this.baojie = baojie;
        }

        public void setZengzhi(ZengzhiEntity zengzhi) {
            this.zengzhi = zengzhi;
        }

        public BaojieEntity getBaojie() {
            return baojie;
        }

        public ZengzhiEntity getZengzhi() {
            return zengzhi;
        }

        public EBEntity getDianshang() {
            return dianshang;
        }

        /**
         * Unlike EBEntity, discountExpense here is a String, while totalExpense is an int that
         * reads 0 when unset.
         */
        public static class XihuEntity implements Serializable{

            private List<String> desc;
            private String createtime;
            private List<GoodsDto> detail;
            /**
             * A String, so it cannot be summed with the int totalExpense without parsing.
             */
            private String discountExpense;
            private String id;
            private String orderID;
            private int totalExpense;

            public String getOrderID() {
                return orderID;
            }

            public void setOrderID(String orderID) {
                this.orderID = orderID;
            }

            public int getTotalExpense() {
                return totalExpense;
            }

            public void setTotalExpense(int totalExpense) {
                this.totalExpense = totalExpense;
            }

            public String getDiscountExpense() {
                return discountExpense;
            }

            public void setDiscountExpense(String discountExpense) {
                this.discountExpense = discountExpense;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public List<GoodsDto> getDetail() {
                return detail;
            }

            public void setDetail(List<GoodsDto> detail) {
                this.detail = detail;
            }

            public List<String> getDesc() {
                return desc;
            }

            public void setDesc(List<String> desc) {
                this.desc = desc;
            }
        }

        /**
         * Both amounts are ints here, so an unset discount reads as 0 and cannot be told apart
         * from a real zero discount.
         */
        public static class EBEntity implements Serializable{
            private int discountExpense;
            private List<String> desc;
            private List<GoodsDto> detail;
            private int totalExpense;

            public int getTotalExpense() {
                return totalExpense;
            }

            public void setTotalExpense(int totalExpense) {
                this.totalExpense = totalExpense;
            }

            public int getDiscountExpense() {
                return discountExpense;
            }

            public void setDiscountExpense(int discountExpense) {
                this.discountExpense = discountExpense;
            }

            public List<GoodsDto> getDetail() {
                return detail;
            }

            public void setDetail(List<GoodsDto> detail) {
                this.detail = detail;
            }

            public List<String> getDesc() {
                return desc;
            }

            public void setDesc(List<String> desc) {
                this.desc = desc;
            }
        }

        /**
         * Carries only detail lines and a total, with no description or discount fields.
         */
        public static class ZengzhiEntity implements Serializable{
            private List<GoodsDto> detail;
            private int totalExpense;

            public void setTotalExpense(int totalExpense) {
                this.totalExpense = totalExpense;
            }

            public void setDetail(List<GoodsDto> detail) {
                this.detail = detail;
            }

            public int getTotalExpense() {
                return totalExpense;
            }

            public List<GoodsDto> getDetail() {
                return detail;
            }
        }

        /**
         * Stores counts, unit prices and hours next to a separately set totalExpense; none of them
         * is derived from the others. For example, setting svcHour to 2.5 and svcPrice to 40
         * leaves totalExpense at whatever was last set, not 100.
         */
        public static class BaojieEntity implements Serializable{

            private int heroCnt;
            private int baojieSuitCnt;
            private int baojieSuitPrice;
            /**
             * A double, so fractional hours such as 1.5 are kept; every other number in this class
             * is an int.
             */
            private double svcHour;
            private int svcPrice;
            private int totalExpense;
            /**
             * A single String, whereas XihuEntity and EBEntity keep desc as List<String>.
             */
            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setHeroCnt(int heroCnt) {
                this.heroCnt = heroCnt;
            }

            public void setBaojieSuitCnt(int baojieSuitCnt) {
                this.baojieSuitCnt = baojieSuitCnt;
            }

            public void setBaojieSuitPrice(int baojieSuitPrice) {
                this.baojieSuitPrice = baojieSuitPrice;
            }

            public void setSvcHour(double svcHour) {
                this.svcHour = svcHour;
            }

            public void setSvcPrice(int svcPrice) {
                this.svcPrice = svcPrice;
            }

            public void setTotalExpense(int totalExpense) {
                this.totalExpense = totalExpense;
            }

            public int getHeroCnt() {
                return heroCnt;
            }

            public int getBaojieSuitCnt() {
                return baojieSuitCnt;
            }

            public int getBaojieSuitPrice() {
                return baojieSuitPrice;
            }

            public double getSvcHour() {
                return svcHour;
            }

            public int getSvcPrice() {
                return svcPrice;
            }

            public int getTotalExpense() {
                return totalExpense;
            }
        }
    }

    private String tip;
    private PayConf payConf;
    private TotalExpenseEntity totalExpense;
    private PaidExpenseEntity paidExpense;
    /**
     * Both are primitive ints, so 0 means either nothing owed or never set; nothing here tells the
     * two apart.
     */
    private int remainingPay;
    private int refund;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public PayConf getPayConf() {
        return payConf;
    }

    public void setPayConf(PayConf payConf) {
        this.payConf = payConf;
    }

    /**
     * Each part is set on its own; replacing totalExpense does not update paidExpense or
     * remainingPay.
     */
    public void setTotalExpense(TotalExpenseEntity totalExpense) {
        this.totalExpense = totalExpense;
    }

    public void setPaidExpense(PaidExpenseEntity paidExpense) {
        this.paidExpense = paidExpense;
    }

    public void setRemainingPay(int remainingPay) {
        this.remainingPay = remainingPay;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public TotalExpenseEntity getTotalExpense() {
        return totalExpense;
    }

    public PaidExpenseEntity getPaidExpense() {
        return paidExpense;
    }

    public int getRemainingPay() {
        return remainingPay;
    }

    public int getRefund() {
        return refund;
    }

}
