/*
 * Describes one service worker: identity and contact fields, age, origin and city, a float star
 * rating, grade, served-order count, an out-of-range flag and an optional BenefitAyi block. Most
 * values, including age and counts, arrive as strings, so numeric use needs parsing; star is the
 * only numeric field. benefitAyi is null when no block was set, so callers check it before reading
 * its title, details or url.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * 服务人员信息
 */
public class HeroDto extends BaseDto {

    private String id;
    private String name;
    private String img;
    private String phone;
    /**
     * Age is text, not a number.
     */
    private String age;
    /**
     * 籍贯
     */
    private String origin;
    private String city;
    /**
     * Float rating that defaults to 0, which cannot be told apart from an unset value.
     */
    private float star;
    /**
     * 好评率
     */
    private String grade;
    /**
     * 已服务次数
     */
    private String orderCnts;
    /**
     * 1 表示超出服务距离
     */
    private String beyondDist;
    /**
     * Nested block that stays null when absent.
     */
    private BenefitAyi benefitAyi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getOrderCnts() {
        return orderCnts;
    }

    public void setOrderCnts(String orderCnts) {
        this.orderCnts = orderCnts;
    }

    /**
     * Returns raw text; per the field note "1" marks out of range, and this getter does no
     * comparison itself.
     */
    public String getBeyondDist() {
        return beyondDist;
    }

    public void setBeyondDist(String beyondDist) {
        this.beyondDist = beyondDist;
    }

    public BenefitAyi getBenefitAyi() {
        return benefitAyi;
    }

    public void setBenefitAyi(BenefitAyi benefitAyi) {
        this.benefitAyi = benefitAyi;
    }

    /**
     * 公益阿姨
     */
    public static class BenefitAyi extends BaseBean {

        private String title;
        private String details;
        /**
         * url is passed through as text with no check of its form.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
