/*
 * Maps grade codes "1", "2" and "3" to positive, moderate and negative comments, each with a
 * display description.
 */
package com.zallalio.ayb.model.bean;

import android.text.TextUtils;

public enum CommentGrade {
    POSITIVE("1","好评"), MODERATE("2","中评"), NEGATIVE("3","差评");

    String grade;
    String desc;

    CommentGrade(String grade, String desc) {
        this.grade = grade;
        this.desc = desc;
    }

    public String getGrade() {
        return grade;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Compares with TextUtils.equals, so null matches no grade; any unknown or null grade falls
     * back to the positive description, e.g. "4" gives 好评.
     */
    public static String getDescByGrade(String grade) {
        for (CommentGrade commentGrade : values()) {
            if (TextUtils.equals(grade, commentGrade.grade))
                return commentGrade.desc;
        }

        return POSITIVE.desc;
    }

    /**
     * True only for exactly "1"; null and other codes give false.
     */
    public static boolean isPositive(String grade) {
        return TextUtils.equals(grade, POSITIVE.grade);
    }
}
