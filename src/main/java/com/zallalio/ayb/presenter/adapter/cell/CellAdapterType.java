package com.zallalio.ayb.presenter.adapter.cell;

/**
 * Row layouts of an order detail cell. Each row of a cell is a map whose column i sits under
 * KEYS[i]: the label (already ending in ":"), the value (may be HTML) and an optional note.
 */
public class CellAdapterType {

    public static final String KEY_NAME = "name";
    public static final String KEY_VALUE = "value";
    public static final String KEY_NOTE = "note";

    public static final String[] KEYS = {KEY_NAME, KEY_VALUE, KEY_NOTE};

    public enum CellKind {
        /**
         * 标签与内容同行，内容靠右
         */
        ADAPTER_TYPE_A,
        /**
         * 账单行：标签靠左，金额靠右
         */
        ADAPTER_TYPE_B,
        /**
         * 标签与内容同行，内容紧跟标签
         */
        ADAPTER_TYPE_C
    }
}
