/*
 * Holds a Model record and an Attributes group. Attributes holds address entries plus two lists of
 * OrderItemDto, optional and required. Model, Address and Attributes are non-static inner classes,
 * so each instance belongs to an enclosing IntentOrderShell and cannot be made without one.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.OrderItemDto;

import java.util.ArrayList;

/**
 * 意向单详情
 */
public class IntentOrderShell extends BaseShell {

    public Model model;
    public Attributes attributes;

    public class Model {
        public String id;
        public String name;
        public String description;
        public String createtime;
        public String applyReason;
        public String version;
        public String status;
        public String applyer;
        public String applyTime;
        public String code;
        public String publishReason;
        public String publisher;
        public String publishTime;
        public String auditStatus;
        public String auditStatusName;
        /**
         * Typed as Object, so readers must check or cast its runtime type before use.
         */
        public Object attributeDTOs;
        public String modelStatusName;
        public String versionNum;
        public String versionStatus;
        public String versionYW;
        public String versionStatusName;
    }

    /**
     * Holds only a ukey string.
     */
    public class Address {
        public String ukey;
    }

    /**
     * Splits the OrderItemDto entries into optional and required lists, alongside the address
     * entries.
     */
    public class Attributes {
        public ArrayList<Address> address;
        public ArrayList<OrderItemDto> optional;
        public ArrayList<OrderItemDto> required;
    }
}
