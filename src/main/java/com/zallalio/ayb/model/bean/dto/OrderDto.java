/*
 * Carries one order as a flat mutable bean. Integer constants name its status, payment-status and
 * action codes, and each private field is reached only through its own getter and setter pair.
 * Status codes are grouped by hundreds per service line: BAOJIE 1xx, ZENGZHI 3xx, GOODS 4xx and
 * XIHU 5xx. In every group x01 is paid, x90 finished and x98 cancelled. isCancel is the only
 * method that interprets state; every other method just stores or returns a value, and no setter
 * checks its argument against the constants.
 */
package com.zallalio.ayb.model.bean.dto;

/**
 * Field defaults follow Java rules: int and double fields start at 0 and String fields at null. A
 * freshly built instance therefore reads status 0 and payStatus 0 until something sets them.
 */
public class OrderDto extends BaseDto {

    /**
     * These values share 1 and 2 with ACTION_PREPAY_CANCEL and ACTION_CANCEL, so a bare int can be
     * read correctly only when it is known which field it came from.
     */
    public static final int STATUS_PAY_NOT = 0;//未支付
    public static final int STATUS_PAY_PAID = 1;//已支付
    public static final int STATUS_PAY_FINISH = 2;//支付完成
    public static final int STATUS_PAY_REFUND = 9;//已退款

    // 保洁状态码
    public static final int STATUS_BAOJIE_PAY = 101;//保洁-已支付
    /**
     * Codes in one group share the hundreds digit, so status / 100 gives 1 for 101 through 198 and
     * 3 for 301 through 398. Nothing in this class uses that test.
     */
    public static final int STATUS_BAOJIE_SEND = 110;//保洁-待服务确认
    public static final int STATUS_BAOJIE_CALL = 120;//保洁-待服务
    public static final int STATUS_BAOJIE_EMPTY = 130;//保洁- 取消(篮子)
    public static final int STATUS_BAOJIE_FINISH = 190;//保洁-已完成
    public static final int STATUS_BAOJIE_CANCEL = 198;//保洁-订单已取消

    // 增值状态码
    public static final int STATUS_ZENGZHI_PAY = 301;//增值-已支付
    public static final int STATUS_ZENGZHI_SEND = 310;//增值-待服务确认
    public static final int STATUS_ZENGZHI_CALL = 320;//增值-待服务
    /**
     * Equal offsets do not mean equal states across groups: 330 here is started, while 130 in the
     * BAOJIE group is STATUS_BAOJIE_EMPTY.
     */
    public static final int STATUS_ZENGZHI_START = 330;//增值-已开始
    public static final int STATUS_ZENGZHI_FINISH = 390;//增值-已完成
    public static final int STATUS_ZENGZHI_CANCEL = 398;//增值-订单已取消

    //采购状态码
    public static final int STATUS_GOODS_PAY = 401;//采购-已支付
    /**
     * The GOODS and XIHU groups define only the paid, finished and cancelled steps. Their
     * cancelled codes 498 and 598 are not among those isCancel checks.
     */
    public static final int STATUS_GOODS_FINISH = 490;//采购-已完成(已收货待支付)
    public static final int STATUS_GOODS_CANCEL = 498;//采购-订单已取消

    //洗护状态码
    public static final int STATUS_XIHU_PAY = 501;//洗护-已支付
    public static final int STATUS_XIHU_FINISH = 590;//洗护-已完成
    public static final int STATUS_XIHU_CANCEL = 598;//洗护-订单已取消

    // 订单动作
    public static final int ACTION_PREPAY_CANCEL = 1;//取消订单(已支付)
    public static final int ACTION_CANCEL = 2;//取消订单(未支付)
    public static final int ACTION_COMMENT = 3;//去评价
    public static final int ACTION_COMMENTED = 4;//去查看评价
    public static final int ACTION_PAY = 5;//去支付
    public static final int ACTION_CALL = 6;//呼叫阿姨
    public static final int ACTION_PREPAY = 7;//预支付
    public static final int ACTION_GOODS_RECEIVE = 8;//采购-确认收货

    private String id;
    private String scode;
    private String custID;
    private String custPhone;
    private String svcID;
    /**
     * svcTime, reserveTime and sysTime are ints, so any time value stored must fit in the signed
     * 32-bit range, at most 2147483647. A 13-digit millisecond count would not fit.
     */
    private int svcTime;
    private double duration;
    private String addr;
    private String addrID;
    private String locationAddr;
    private String city;
    /**
     * lng and lat default to 0.0, so an unset position and one at exactly 0, 0 look alike.
     */
    private double lng;
    private double lat;
    private String role;
    private String roleType;
    /**
     * expense, prepay, postpay, refund and prepaydue are whole-number ints, so a fractional amount
     * can only be held in a scaled unit. No arithmetic on them happens in this class.
     */
    private int expense;
    private int reserveTime;
    private String comment;
    private int star;
    private String remark;
    /**
     * status takes the STATUS_ codes by convention only: setStatus stores any int, and isCancel
     * reads the stored value directly.
     */
    private int status;
    private String couponID;
    private String advancePayment;

    private String execStatus;//阿姨技能的执行状态
    private String osVersion;
    private String ver;
    private String appVersion;
    private String priceVersion;
    private String order_sn;//订单的order_sn
    private int prepay;
    private int postpay;
    private int refund;

    private String store;  //服务网点
    private String payType; //支付类型
    /**
     * isPrepay is an int, not a boolean. Its accessors getIsPrepay and setIsPrepay keep the bean
     * property name isPrepay.
     */
    private int isPrepay;
    private int type;
    /**
     * payStatus is independent of status; nothing here derives one from the other. It defaults to
     * 0, the same value as STATUS_PAY_NOT.
     */
    private int payStatus;
    private String channel;
    private String operator;
    private String exceptionType;
    private String oid;
    private String fromTag;
    private int prepaydue; //预支付金额
    private String refundTag;
    private String aybPayNO;

    private String flowType; //业务类型 自助下单:selfService  代下单:replaceOrder
    private String addrPhone; //下单联系方式
    private String wpOrderCode; //网批订单号
    private int action;

    /**
     * statusName, scodeName and payStatusName are texts set on their own. setStatus, setScode and
     * setPayStatus do not update them, so a caller changing a code must also set the matching
     * name.
     */
    private String statusName;
    private String scodeName;
    private String payStatusName;
    private int sysTime;//订单当前系统时间

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Returns true only for 198 and 398; every other value gives false, including 498, 598 and 9.
     * For example, status 398 gives true and status 498 gives false.
     */
    public boolean isCancel() {
        return status == STATUS_BAOJIE_CANCEL
                || status == STATUS_ZENGZHI_CANCEL;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getCustID() {
        return custID;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public String getSvcID() {
        return svcID;
    }

    public void setSvcID(String svcID) {
        this.svcID = svcID;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public int getSvcTime() {
        return svcTime;
    }

    public void setSvcTime(int svcTime) {
        this.svcTime = svcTime;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public int getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(int reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddrID() {
        return addrID;
    }

    public void setAddrID(String addrID) {
        this.addrID = addrID;
    }

    public String getLocationAddr() {
        return locationAddr;
    }

    public void setLocationAddr(String locationAddr) {
        this.locationAddr = locationAddr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getExpense() {
        return expense;
    }

    public void setExpense(int expense) {
        this.expense = expense;
    }

    public int getPrepay() {
        return prepay;
    }

    public void setPrepay(int prepay) {
        this.prepay = prepay;
    }

    public int getPostpay() {
        return postpay;
    }

    public void setPostpay(int postpay) {
        this.postpay = postpay;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public String getAdvancePayment() {
        return advancePayment;
    }

    public void setAdvancePayment(String advancePayment) {
        this.advancePayment = advancePayment;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsPrepay() {
        return isPrepay;
    }

    public void setIsPrepay(int isPrepay) {
        this.isPrepay = isPrepay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public int getPrepaydue() {
        return prepaydue;
    }

    public void setPrepaydue(int prepaydue) {
        this.prepaydue = prepaydue;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public String getRefundTag() {
        return refundTag;
    }

    public void setRefundTag(String refundTag) {
        this.refundTag = refundTag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPriceVersion() {
        return priceVersion;
    }

    public void setPriceVersion(String priceVersion) {
        this.priceVersion = priceVersion;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getAddrPhone() {
        return addrPhone;
    }

    public void setAddrPhone(String addrPhone) {
        this.addrPhone = addrPhone;
    }

    public String getWpOrderCode() {
        return wpOrderCode;
    }

    public void setWpOrderCode(String wpOrderCode) {
        this.wpOrderCode = wpOrderCode;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * These accessors keep the underscore, so the bean property is order_sn, while other fields
     * use camel case such as wpOrderCode.
     */
    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getExecStatus() {
        return execStatus;
    }

    public void setExecStatus(String execStatus) {
        this.execStatus = execStatus;
    }

    public String getAybPayNO() {
        return aybPayNO;
    }

    public void setAybPayNO(String aybPayNO) {
        this.aybPayNO = aybPayNO;
    }

    public String getScodeName() {
        return scodeName;
    }

    public void setScodeName(String scodeName) {
        this.scodeName = scodeName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getPayStatusName() {
        return payStatusName;
    }

    public void setPayStatusName(String payStatusName) {
        this.payStatusName = payStatusName;
    }

    public int getSysTime() {
        return sysTime;
    }

    public void setSysTime(int sysTime) {
        this.sysTime = sysTime;
    }
}
