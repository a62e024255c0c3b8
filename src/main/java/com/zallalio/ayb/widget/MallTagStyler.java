/*
 * Maps a mall tag's type to a color and hands the drawing to DefaultTagStyler; one shared instance
 * serves all callers.
 */
package com.zallalio.ayb.widget;

/**
 * 商城标签的样式：商城的标签一律用商城的主色，只有类型"1"（促销）用红色
 */
public class MallTagStyler {

    private static final int COLOR_MALL = 0xFFFF7800;
    private static final int COLOR_PROMOTION = 0xFFFF5000;

    private static class SingletonHolder {
        private static MallTagStyler instance = new MallTagStyler();
    }

    public static MallTagStyler getInstance() {
        return SingletonHolder.instance;
    }

    private MallTagStyler() {
    }

    /**
     * Any type other than exactly "1", null included, gets COLOR_MALL; only "1" gets
     * COLOR_PROMOTION.
     */
    public int getStyleForType(String type) {
        return "1".equals(type) ? COLOR_PROMOTION : COLOR_MALL;
    }

    public void applyStyle(TagView tagView, int style) {
        DefaultTagStyler.getInstance().applyStyle(tagView, style);
    }
}
