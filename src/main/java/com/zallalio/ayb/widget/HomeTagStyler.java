/*
 * Singleton that paints a TagView as a solid badge. It looks up the colour for the tag type
 * through DefaultTagStyler, uses that colour for both fill and outline, and sets the text white.
 * The holder class creates the single instance on the first getInstance call.
 */
package com.zallalio.ayb.widget;

import android.graphics.Color;

/**
 * 首页模块标签的样式：按标签类型填充底色，白字
 */
public class HomeTagStyler {

    private static class SingletonHolder {
        private static HomeTagStyler instance = new HomeTagStyler();
    }

    public static HomeTagStyler getInstance() {
        return SingletonHolder.instance;
    }

    private HomeTagStyler() {
    }

    /**
     * @param type 标签类型，颜色与默认样式的类型相同
     */
    public void applyStyle(TagView tagView, String type) {
        if (tagView == null) {
            return;
        }
        int color = DefaultTagStyler.getInstance().getStyleForType(type);
        tagView.setTextColor(Color.WHITE);
        tagView.setStrokeColor(color);
        tagView.setSolidColor(color);
        if (tagView.background != null) {
            tagView.background.setStroke(tagView.dp2px(1), color);
            tagView.background.setColor(color);
        }
    }
}
