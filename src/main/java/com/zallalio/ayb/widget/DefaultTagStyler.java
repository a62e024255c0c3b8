package com.zallalio.ayb.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

/**
 * 标签的默认样式
 * <p/>
 * A style is the tag's colour: the text and the outline take it, the inside stays white. Styles
 * are named by a code from the server ("a" to "e"), by a tag type ("1" to "5"), or given as a
 * colour string such as "#ff5000".
 */
public class DefaultTagStyler {

    /**
     * 默认样式"d"的颜色
     */
    public static final int COLOR_DEFAULT = 0xFFFF9E00;
    private static final int COLOR_RED = 0xFFFF5000;
    private static final int COLOR_ORANGE = 0xFFFF7800;
    private static final int COLOR_GREEN = 0xFF008A44;
    private static final int COLOR_BLUE = 0xFF1E88E5;
    private static final int COLOR_BADGE = 0xFFFF3B30;

    private static class SingletonHolder {
        private static DefaultTagStyler instance = new DefaultTagStyler();
    }

    public static DefaultTagStyler getInstance() {
        return SingletonHolder.instance;
    }

    protected DefaultTagStyler() {
    }

    /**
     * @param code 样式代码，未知的代码用默认样式
     */
    public int getStyle(String code) {
        if (code == null) {
            return COLOR_DEFAULT;
        }
        switch (code) {
            case "a":
                return COLOR_RED;
            case "b":
                return COLOR_ORANGE;
            case "c":
                return COLOR_GREEN;
            case "e":
                return COLOR_BLUE;
            case "d":
            default:
                return COLOR_DEFAULT;
        }
    }

    /**
     * Tag types "1" to "5" are the codes "a" to "e".
     */
    public int getStyleForType(String type) {
        if (type != null && type.length() == 1 && type.charAt(0) >= '1' && type.charAt(0) <= '5') {
            return getStyle(String.valueOf((char) ('a' + type.charAt(0) - '1')));
        }
        return getStyle(type);
    }

    /**
     * A colour string ("#ff5000") is used as it is; anything else is taken as a style code.
     */
    public int parseStyle(String style) {
        if (!TextUtils.isEmpty(style) && style.startsWith("#")) {
            try {
                return Color.parseColor(style);
            } catch (IllegalArgumentException e) {
                return COLOR_DEFAULT;
            }
        }
        return getStyle(style);
    }

    public void applyStyle(TagView tagView, int style) {
        if (tagView == null) {
            return;
        }
        tagView.setTextColor(style);
        tagView.setStrokeColor(style);
        tagView.setSolidColor(Color.WHITE);
        if (tagView.background != null) {
            tagView.background.setStroke(tagView.dp2px(1), style);
            tagView.background.setColor(Color.WHITE);
        }
    }

    /**
     * 数字角标：红底白字
     *
     * @param sizeSp 文字大小
     */
    public void apply(TagView tagView, int sizeSp) {
        if (tagView == null) {
            return;
        }
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tagView.setTextColor(Color.WHITE);
        tagView.setStrokeColor(COLOR_BADGE);
        tagView.setSolidColor(COLOR_BADGE);
        if (tagView.background != null) {
            tagView.background.setStroke(tagView.dp2px(1), COLOR_BADGE);
            tagView.background.setColor(COLOR_BADGE);
        }
    }
}
