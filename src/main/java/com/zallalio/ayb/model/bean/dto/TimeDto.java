/*
 * Describes availability for one date: a date-level isDefault and isFree, a week label, a tips
 * text, an int code, and a list of DataEntity slots. Each slot carries its own hour label,
 * expense, heroCnt, isFree flag, time and goods, so a slot can differ from the date-level isFree.
 * getTips is the only getter that guards against null; every other getter returns the field as
 * stored.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.request.CalcuRequest;

import java.io.Serializable;
import java.util.List;

public class TimeDto extends BaseDto{
    private int isDefault;
    private String date;
    private String week;
    private int isFree;
    private List<DataEntity> data;
    private String tips;
    private int code;

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        // Returns an empty string in place of null, so callers can display or concatenate tips
        // without a null check; an unset tips therefore reads as "".
        return tips==null?"":tips;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public int getIsFree() {
        return isFree;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One bookable slot; its isFree flag is separate from the outer TimeDto isFree and may differ
     * from it.
     */
    public static class DataEntity implements Serializable{
        private String hour;
        private int expense;
        private int heroCnt;//劳动力
        private int isFree;
        /**
         * A long that reads 0 when unset, while hour keeps the slot label as text.
         */
        private long time;
        /**
         * Reuses CalcuRequest.Data.Goods, so this response can be fed back into a CalcuRequest
         * without conversion; a change to that type changes this field too.
         */
        private List<CalcuRequest.Data.Goods> goods;

        public List<CalcuRequest.Data.Goods> getGoods() {
            return goods;
        }

        public void setGoods(List<CalcuRequest.Data.Goods> goods) {
            this.goods = goods;
        }

        public int getExpense() {
            return expense;
        }

        public void setExpense(int expense) {
            this.expense = expense;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setHeroCnt(int heroCnt) {
            this.heroCnt = heroCnt;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }


        public String getHour() {
            return hour;
        }

        public int getHeroCnt() {
            return heroCnt;
        }

        public int getIsFree() {
            return isFree;
        }

    }
}
