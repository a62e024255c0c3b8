/*
 * Holds ordering configuration as a mutable bean: a lead time, a prepay block, a list of
 * reservable time windows and a list of selectable categories. ReserveTimeEntity and
 * CategoryEntity are nested Serializable beans. CategoryEntity is also the type
 * GanxiDock.ganxiType holds, so its name feeds GanxiDock.getCategories. Every accessor passes
 * values through unchanged.
 */
package com.zallalio.ayb.model.bean.plato;

import java.io.Serializable;
import java.util.List;

/**
 * 干洗下单配置
 */
public class GanxiPlato extends BasePlato {

    /**
     * Stored as a float, so fractional values are kept. Its unit is not fixed here.
     */
    private float reserve_leadtime;
    private PrepayPlato prepay;
    /**
     * Both lists stay null until their setters run, and their getters return the stored lists
     * themselves.
     */
    private List<ReserveTimeEntity> reserve_time;
    private List<CategoryEntity> category;

    public float getReserve_leadtime() {
        return reserve_leadtime;
    }

    public void setReserve_leadtime(float reserve_leadtime) {
        this.reserve_leadtime = reserve_leadtime;
    }

    public void setPrepay(PrepayPlato prepay) {
        this.prepay = prepay;
    }

    public void setReserve_time(List<ReserveTimeEntity> reserve_time) {
        this.reserve_time = reserve_time;
    }

    public void setCategory(List<CategoryEntity> category) {
        this.category = category;
    }

    public PrepayPlato getPrepay() {
        return prepay;
    }

    public List<ReserveTimeEntity> getReserve_time() {
        return reserve_time;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }

    /**
     * start_time and end_time are kept as Strings with no parsing or ordering check, so an end
     * earlier than the start is stored as it is.
     */
    public static class ReserveTimeEntity implements Serializable {

        private String start_time;
        private String end_time;

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }

    /**
     * Carries two icon strings, a select string, a name, an id and an scode. select is a String
     * rather than a boolean, and nothing here ties it to either icon.
     */
    public static class CategoryEntity implements Serializable {

        private String icon_normal;
        private String icon_select;
        private String select;
        private String name;
        private String id;

        private String scode;

        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public void setIcon_select(String icon_select) {
            this.icon_select = icon_select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public void setIcon_normal(String icon_normal) {
            this.icon_normal = icon_normal;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon_select() {
            return icon_select;
        }

        public String getSelect() {
            return select;
        }

        public String getIcon_normal() {
            return icon_normal;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
