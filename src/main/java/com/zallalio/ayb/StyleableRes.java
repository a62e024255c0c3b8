/*
 * Exposes the app's generated attribute arrays for its custom views through a static holder, so
 * code can write StyleableRes.styleable.name instead of R.styleable.name.
 */
package com.zallalio.ayb;

/**
 * 自定义控件的属性集
 */
public class StyleableRes {

    /**
     * The instance only gives access to static fields; each array is the same object as the one in
     * R.
     */
    public static final Styleable styleable = new Styleable();

    /**
     * Each field copies the reference at class load, so it points to the very array in R.styleable
     * that obtainStyledAttributes uses for that view.
     */
    public static class Styleable {
        public static final int[] account_center_item = R.styleable.account_center_item;
        public static final int[] AddressEditView = R.styleable.AddressEditView;
        public static final int[] ayb_btn = R.styleable.ayb_btn;
        public static final int[] AybCheckBox = R.styleable.AybCheckBox;
        public static final int[] home_button = R.styleable.home_button;
        public static final int[] index_button = R.styleable.index_button;
        public static final int[] index_top_button = R.styleable.index_top_button;
        public static final int[] input_textview = R.styleable.input_textview;
        public static final int[] my_vip_item = R.styleable.my_vip_item;
        public static final int[] order_flow_button = R.styleable.order_flow_button;
        public static final int[] ReserveRemarkView = R.styleable.ReserveRemarkView;
        public static final int[] service_time = R.styleable.service_time;
        public static final int[] SetLink = R.styleable.SetLink;
        public static final int[] tab_button = R.styleable.tab_button;
    }
}
