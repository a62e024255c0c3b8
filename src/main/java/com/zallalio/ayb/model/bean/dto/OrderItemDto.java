/*
 * Describes one input item on an intent order: a ukey, name, type and description, a required
 * flag, a list of Option choices and an optional FieldLimit. Option pairs a title with a value,
 * and FieldLimit gives upper and lower bounds with a unit. Every value is text, so limits and the
 * flag are parsed or compared as strings by the caller.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 意向单的下单项
 */
public class OrderItemDto extends BaseDto {

    private String ukey;
    private String name;
    /**
     * Type is free text; nothing here ties it to whether options or fieldLimit is filled.
     */
    private String type;
    private String description;
    /**
     * 0 表示选填
     */
    private String required;
    /**
     * Choices in display order; null when the item has none.
     */
    private List<Option> options;
    /**
     * Null when the item has no input limit.
     */
    private FieldLimit fieldLimit;

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the raw text; per the field note "0" marks the item optional.
     */
    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public FieldLimit getFieldLimit() {
        return fieldLimit;
    }

    public void setFieldLimit(FieldLimit fieldLimit) {
        this.fieldLimit = fieldLimit;
    }

    public static class Option extends BaseBean {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * 输入限制
     */
    public static class FieldLimit extends BaseBean {

        /**
         * Bounds are strings, so a numeric range check must parse them, and nothing here ensures
         * lowerLimit is at most upperLimit.
         */
        private String upperLimit;
        private String lowerLimit;
        /**
         * Unit text that goes with the bounds.
         */
        private String unit;

        public String getUpperLimit() {
            return upperLimit;
        }

        public void setUpperLimit(String upperLimit) {
            this.upperLimit = upperLimit;
        }

        public String getLowerLimit() {
            return lowerLimit;
        }

        public void setLowerLimit(String lowerLimit) {
            this.lowerLimit = lowerLimit;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
