/*
 * Holds one order's comment entry: order key, type, service name, address, grade and times. The
 * three time getters parse the stored string as a long and pass it to DateUtils.format, falling
 * back to the raw string when it does not parse, and getCommentGrade returns a drawable resource
 * id chosen from the grade code instead of the code itself.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.shell.BaseShell;
import com.zallalio.ayb.util.DateUtils;
import com.google.gson.annotations.SerializedName;

public class CommentDto extends BaseShell {

    /**
     * Status codes 1 and 2; nothing in this class reads them.
     */
    public static int COMMENT_STATUS_UNDONE = 1;
    public static int COMMENT_STATUS_DONE = 2;

    /**
     * Gson fills this field from the JSON key orderSN, so renaming the Java field does not change
     * the key it reads.
     */
    @SerializedName("orderSN")
    private String orderID;
    private String orderType;
    private String scodeName;
    private String svcTime;
    private String addr;
    private String commentGrade;
    private String commentTime;
    /**
     * Read from the JSON key canCommentTime.
     */
    @SerializedName("canCommentTime")
    private String commentDeadline;
    private String contractUuid;

    public String getOrderID() {
        return orderID;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getScodeName() {
        return scodeName;
    }

    /**
     * Example: "1500000000000" parses and is formatted; "abc" or null makes Long.parseLong throw
     * NumberFormatException, which is printed, and the raw value (or null) is returned.
     */
    public String getSvcTime() {
        try {
            return DateUtils.format(Long.valueOf(Long.parseLong(svcTime)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return svcTime;
    }

    public String getAddr() {
        return addr;
    }

    public String getCommentTime() {
        try {
            return DateUtils.format(Long.valueOf(Long.parseLong(commentTime)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return commentTime;
    }

    /**
     * Same parse-or-fallback as getSvcTime, but hands the primitive long straight to
     * DateUtils.format without boxing it.
     */
    public String getCommentDeadline() {
        try {
            return DateUtils.format(Long.parseLong(commentDeadline));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return commentDeadline;
    }

    /**
     * "2" gives icon_medium and "3" icon_bad; "1", null and any other code keep the default
     * icon_good, so an unknown grade shows as good.
     */
    public int getCommentGrade() {
        int id = R.drawable.icon_good;
        if (commentGrade != null) {
            switch (commentGrade) {
                case "2":
                    id = R.drawable.icon_medium;
                    break;
                case "3":
                    id = R.drawable.icon_bad;
                    break;
                case "1":
                default:
                    break;
            }
        }
        return id;
    }

    public String getContractUuid() {
        return contractUuid;
    }
}
