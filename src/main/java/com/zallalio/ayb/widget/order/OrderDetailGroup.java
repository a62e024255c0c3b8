/*
 * Builds a vertical list of order detail cells from entities and rebuilds every child view on each
 * setCells call.
 */
package com.zallalio.ayb.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.OrderDetailCellEntity;

import java.util.List;

/** 订单详情页面 */
public class OrderDetailGroup extends LinearLayout {

    Context context;

    public OrderDetailGroup(Context context) {
        this(context, null);
    }

    public OrderDetailGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setCells(List<OrderDetailCellEntity> list) {
        // Old cells are removed first, so a null or empty list leaves the group empty rather than
        // showing stale cells.
        removeAllViews();
        if (null == list || 0 == list.size()) return;
        for (OrderDetailCellEntity ce : list) {
            // Null entries are skipped; a bottom action with its tag and listener is added only
            // when the entity has non-empty bottom text.
            if (null != ce) {
                OrderDetailCellView cell = new OrderDetailCellView(context);
                cell.setTitle(ce.cellName);
                cell.setData(ce.data, ce.adapterType);
                if (!StringUtils.isEmpty(ce.bottomViewText)) {
                    cell.setBottomView(ce.bottomViewText);
                    cell.setBottomViewListener(ce.tag, ce.listener);
                }
                addView(cell);
            }
        }
    }

}
