/*
 * Selectable question category: isSelected is a UI flag held beside a Classify record whose
 * fields, sortNum included, are all strings.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

public class QuestionTypeEntity extends BaseBean{
    /**
     * Defaults to false.
     */
    public boolean isSelected;
    public Classify classify;

    public static class Classify extends BaseBean{
        public String description;
        public String id;
        public String creator;
        public String name;
        public String status;
        public String updatetime;
        public String qualType;
        public String sortNum;
        public String createtime;
    }
}
