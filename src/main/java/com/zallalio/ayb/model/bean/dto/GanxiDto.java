/*
 * Carries one order as a mutable bean: order-level fields, the chosen categories and the
 * individual items. Each field has a setter and getter with no logic. CategorieEntity and
 * ItemEntity are nested Serializable beans held in the two lists. Nothing here checks or derives
 * values. Every getter returns exactly what the matching setter last stored, or the Java default
 * when it was never set.
 */
package com.zallalio.ayb.model.bean.dto;

import java.io.Serializable;
import java.util.List;

public class GanxiDto extends BaseDto {

    /**
     * Int fields read 0 and String fields read null until set. date and duration are plain ints,
     * with no unit fixed by this class.
     */
    private int duration;
    private int city;
    private int heroid;
    private int addrID;
    private String addr;
    private String comment;
    private int status;
    private String remark;
    private String kefu;
    private String orderID;
    private String id;
    private String custID;
    private int date;
    private String scode;

    /**
     * Stays null until setCategories is called, and getCategories hands back this same list, so
     * changes made through it show up here.
     */
    private List<CategorieEntity> categories;

    private List<ItemEntity> items;

    /**
     * Returns the stored list itself, not a copy, and null if setItems was never called.
     */
    public List<ItemEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemEntity> items) {
        this.items = items;
    }

    /**
     * Like every setter here, stores the value as given with no range or null check, so zero,
     * negative or null values pass straight through.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setHeroid(int heroid) {
        this.heroid = heroid;
    }

    public void setAddrID(int addrID) {
        this.addrID = addrID;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    /**
     * id and orderID are separate fields, and setting one leaves the other unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCategories(List<CategorieEntity> categories) {
        this.categories = categories;
    }

    /**
     * Getters from here down return their fields unchanged, so a field that was never set gives 0
     * or null.
     */
    public int getDuration() {
        return duration;
    }

    public int getCity() {
        return city;
    }

    public int getHeroid() {
        return heroid;
    }

    public int getAddrID() {
        return addrID;
    }

    public String getAddr() {
        return addr;
    }

    public String getComment() {
        return comment;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getKefu() {
        return kefu;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getCustID() {
        return custID;
    }

    public int getDate() {
        return date;
    }

    public String getScode() {
        return scode;
    }

    public String getId() {
        return id;
    }

    public List<CategorieEntity> getCategories() {
        return categories;
    }

    /**
     * Holds a name and scode for one category. It has the same pair of fields as
     * GanxiPlato.CategoryEntity but is a distinct type, so values must be copied across field by
     * field.
     */
    public static class CategorieEntity implements Serializable {
        private String name;
        private String scode;

        public void setScode(String scode) {
            this.scode = scode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScode() {
            return scode;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One item of the order. Like CategorieEntity it is Serializable, and all its fields are
     * Strings or primitives, so an instance serializes without needing further types.
     */
    public static class ItemEntity implements Serializable {
        private String id;
        /**
         * heroid is a String here but an int on GanxiDto.
         */
        private String heroid;
        private String hexcolor;
        private String itemStatus;
        private String mark;
        private String name;
        /**
         * orderid is an int here, while GanxiDto keeps orderID as a String, so matching an item to
         * its order needs a conversion.
         */
        private int orderid;
        /**
         * price and totalPrice are ints, while amount and quantity are doubles. None of the four
         * is computed from the others in this class.
         */
        private int price;
        private String washStatus;
        private String categorycode;
        private int totalPrice;
        private String washStatusName;
        private String color;
        private String accessory;
        private String flaw;
        private double amount;
        private double quantity;

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setOrderid(int orderid){
            this.orderid = orderid;
        }
        public int getOrderid(){
            return  orderid;
        }
        public void setHeroid(String heroid) {
            this.heroid = heroid;
        }

        public void setCategorycode(String categorycode) {
            this.categorycode = categorycode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHexcolor(String hexcolor) {
            this.hexcolor = hexcolor;
        }

        public void setAccessory(String accessory) {
            this.accessory = accessory;
        }

        public void setFlaw(String flaw) {
            this.flaw = flaw;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public void setWashStatus(String washStatus) {
            this.washStatus = washStatus;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * washStatusName is stored separately from washStatus, so setting one does not update the
         * other.
         */
        public void setWashStatusName(String washStatusName) {
            this.washStatusName = washStatusName;
        }

        public String getHeroid() {
            return heroid;
        }

        public String getCategorycode() {
            return categorycode;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public String getHexcolor() {
            return hexcolor;
        }

        public String getAccessory() {
            return accessory;
        }

        public String getFlaw() {
            return flaw;
        }

        public String getMark() {
            return mark;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public String getWashStatus() {
            return washStatus;
        }

        public int getPrice() {
            return price;
        }

        public double getAmount() {
            return amount;
        }

        public double getQuantity() {
            return quantity;
        }

        public String getId() {
            return id;
        }

        public String getWashStatusName() {
            return washStatusName;
        }
    }
}
