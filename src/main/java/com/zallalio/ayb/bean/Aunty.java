/*
 * Models one worker profile as a serializable bean. It holds identity and contact data, location,
 * rating, price and review counts, order status values, and a seven-day availability calendar made
 * of a date string and an integer list for each day. Every accessor reads or writes its field
 * directly with no validation. List getters return the stored list itself, so a caller who edits a
 * returned schedule edits this object. getEmployee and Employee.getWorker convert between this
 * class and the smaller Employee bean, and they copy only the fields the two share, so a round
 * trip drops the rest.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;
import java.util.List;

public class Aunty implements Serializable {
    /**
     * A fixed version id keeps previously serialized profiles loadable after recompiling, as long
     * as field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive fields such as id, age and status default to 0 when never set. That 0 is what
     * getEmployee copies across.
     */
    private long id;
    private String card;
    private String name;
    private int age;
    private String headimg;

    private int status;
    private long orderTime;
    private int statusEvent;

    private String headthumbnail;
    private double lat;
    private double lng;
    private String worktype;
    private String workhours;
    private String phone;
    private String home;
    /**
     * These four fields are boxed and may be null. getEmployee guards distance and services
     * because Employee holds them as primitives, while star is copied as a Double and price is not
     * copied at all.
     */
    private Double star;
    private Double price;
    private Double distance;
    private Long services;
    /**
     * Read and written only through its own accessors; getEmployee does not carry it.
     */
    private long clount;

    public String getDateToday() {
        return dateToday;
    }

    private String busy_order_time;

    public void setDateToday(String dateToday) {
        this.dateToday = dateToday;
    }

    /**
     * Each dateX string pairs with the schedulesX list of the same day. They are set
     * independently, so nothing here keeps a date and its list in step.
     */
    private String dateToday;

    public String getBusy_order_time() {
        return busy_order_time;
    }

    public void setBusy_order_time(String busy_order_time) {
        this.busy_order_time = busy_order_time;
    }

    public String getDateTomorrow() {
        return dateTomorrow;
    }

    public void setDateTomorrow(String dateTomorrow) {
        this.dateTomorrow = dateTomorrow;
    }

    public String getDateThreeDay() {
        return dateThreeDay;
    }

    public void setDateThreeDay(String dateThreeDay) {
        this.dateThreeDay = dateThreeDay;
    }

    public String getDateFourDay() {
        return dateFourDay;
    }

    public void setDateFourDay(String dateFourDay) {
        this.dateFourDay = dateFourDay;
    }

    public String getDateFiveDay() {
        return dateFiveDay;
    }

    public void setDateFiveDay(String dateFiveDay) {
        this.dateFiveDay = dateFiveDay;
    }

    public String getDateSixDay() {
        return dateSixDay;
    }

    public void setDateSixDay(String dateSixDay) {
        this.dateSixDay = dateSixDay;
    }

    public String getDateSevenDay() {
        return dateSevenDay;
    }

    public void setDateSevenDay(String dateSevenDay) {
        this.dateSevenDay = dateSevenDay;
    }

    private String dateTomorrow;
    private String dateThreeDay;
    private String dateFourDay;
    private String dateFiveDay;
    private String dateSixDay;
    private String dateSevenDay;

    /**
     * The lists start null and are stored and returned by reference, never copied.
     */
    private List<Integer> schedulesToday;//保姆今日空闲的日程
    private List<Integer> schedulesTomorrow;//保姆明日空闲的日程
    private List<Integer> schedulesThreeDay;//保姆后日空闲的日程
    private List<Integer> schedulesFourDay;//保姆大后日空闲的日程
    private List<Integer> schedulesFiveDay;//保姆后后日空闲的日程
    private List<Integer> schedulesSixDay;//保姆后后后日空闲的日程
    private List<Integer> schedulesSevenDay;//保姆7天后空闲的日程

    public List<Integer> getSchedulesToday() {
        return schedulesToday;
    }

    public void setSchedulesToday(List<Integer> schedulesToday) {
        this.schedulesToday = schedulesToday;
    }

    public List<Integer> getSchedulesTomorrow() {
        return schedulesTomorrow;
    }

    public void setSchedulesTomorrow(List<Integer> schedulesTomorrow) {
        this.schedulesTomorrow = schedulesTomorrow;
    }

    public List<Integer> getSchedulesThreeDay() {
        return schedulesThreeDay;
    }

    public void setSchedulesThreeDay(List<Integer> schedulesThreeDay) {
        this.schedulesThreeDay = schedulesThreeDay;
    }

    public List<Integer> getSchedulesFourDay() {
        return schedulesFourDay;
    }

    public void setSchedulesFourDay(List<Integer> schedulesFourDay) {
        this.schedulesFourDay = schedulesFourDay;
    }

    public List<Integer> getSchedulesFiveDay() {
        return schedulesFiveDay;
    }

    public void setSchedulesFiveDay(List<Integer> schedulesFiveDay) {
        this.schedulesFiveDay = schedulesFiveDay;
    }

    public List<Integer> getSchedulesSixDay() {
        return schedulesSixDay;
    }

    public void setSchedulesSixDay(List<Integer> schedulesSixDay) {
        this.schedulesSixDay = schedulesSixDay;
    }

    public List<Integer> getSchedulesSevenDay() {
        return schedulesSevenDay;
    }

    public void setSchedulesSevenDay(List<Integer> schedulesSevenDay) {
        this.schedulesSevenDay = schedulesSevenDay;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    /**
     * The review fields are independent of one another. commentCountRate is stored as given and is
     * not derived here from the good, normal and bad counts, and the boxed counts may be null.
     */
    private String commentResult;
    private int commentStar;
    private String statusType;
    private Long commentCountGood;//好评数
    private Long commentCountNormal;//中评数
    private Long commentCountBad;//差评数
    private Long commentCountRate;//好评率
    /**
     * These primitive counters default to 0 and are not touched by getEmployee.
     */
    private long myServices;// 服务过的阿姨
    private long myUncomments;//未点评的订单
    private long lastCallTime;//上次调用时间

    public String getCommentResult() {
        return commentResult;
    }

    public void setCommentResult(String commentResult) {
        this.commentResult = commentResult;
    }

    public int getCommentStar() {
        return commentStar;
    }

    public void setCommentStar(int commentStar) {
        this.commentStar = commentStar;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getStatus() {
        return status;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHeadthumbnail() {
        return headthumbnail;
    }

    public void setHeadthumbnail(String headthumbnail) {
        this.headthumbnail = headthumbnail;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public Long getServices() {
        return services;
    }

    public void setServices(Long services) {
        this.services = services;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWorktype() {
        return worktype;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }

    public String getWorkhours() {
        return workhours;
    }

    public void setWorkhours(String workhours) {
        this.workhours = workhours;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getStar() {
        return star;
    }

    public void setStar(Double star) {
        this.star = star;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public long getMyServices() {
        return myServices;
    }

    public void setMyServices(long myServices) {
        this.myServices = myServices;
    }

    public long getMyUncomments() {
        return myUncomments;
    }

    public void setMyUncomments(long myUncomments) {
        this.myUncomments = myUncomments;
    }

    public long getLastCallTime() {
        return lastCallTime;
    }

    public void setLastCallTime(long lastCallTime) {
        this.lastCallTime = lastCallTime;
    }

    public Long getCommentCountGood() {
        return commentCountGood;
    }

    public void setCommentCountGood(Long commentCountGood) {
        this.commentCountGood = commentCountGood;
    }

    public Long getCommentCountNormal() {
        return commentCountNormal;
    }

    public void setCommentCountNormal(Long commentCountNormal) {
        this.commentCountNormal = commentCountNormal;
    }

    public Long getCommentCountBad() {
        return commentCountBad;
    }

    public void setCommentCountBad(Long commentCountBad) {
        this.commentCountBad = commentCountBad;
    }

    public Long getCommentCountRate() {
        return commentCountRate;
    }

    public void setCommentCountRate(Long commentCountRate) {
        this.commentCountRate = commentCountRate;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    /**
     * The accessors for the boolean field isInsurance are named isInsurance and setInsurance. Code
     * that maps properties by accessor name sees a property called insurance.
     */
    public boolean isInsurance() {
        return isInsurance;
    }

    public void setInsurance(boolean isInsurance) {
        this.isInsurance = isInsurance;
    }

    private boolean isInsurance;

    public long getClount() {
        return clount;
    }

    public void setClount(long clount) {
        this.clount = clount;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public int getStatusEvent() {
        return statusEvent;
    }

    public void setStatusEvent(int statusEvent) {
        this.statusEvent = statusEvent;
    }

    /**
     * Builds a new Employee on every call. It maps id to employeeId, home to hometown, card to
     * idCard and headthumbnail across by name. headimg, price, status, schedules and review data
     * are left behind, and Employee.head stays null.
     */
    public Employee getEmployee(){
        Employee employee = new Employee();
        employee.employeeId = id;
        employee.headthumbnail = headthumbnail;
        employee.name = name;
        employee.age = age;
        // Unboxing a null Double into Employee's primitive distance would throw
        // NullPointerException, so a null distance leaves the default 0.0. For example, an Aunty
        // with a null distance becomes an Employee with 0.0, and Employee.getWorker then hands
        // back 0.0 rather than null.
        if (distance != null) {
            employee.distance = distance;
        }
        // The same guard applies to services: a null count leaves Employee.services at 0.
        if (services != null) {
            employee.services = services;
        }
        employee.hometown = home;
        employee.idCard = card;
        employee.phone = phone;
        // star is a Double on both sides, so null is copied through as null.
        employee.star = star;
        return employee;
    }
}
