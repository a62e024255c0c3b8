/*
 * Backs an expandable order list in which each group is one OrderItemShell. addData grows the
 * groups, clear and removeItem shrink them, and each change refreshes the list. Every group has
 * its record lines plus one footer child, and getChildType marks that footer as type 1 so footers
 * and record lines are recycled apart. Group heads and every child report taps to onItemClick with
 * the group position. The footer's delete button reports onDeleteClick; both calls happen only
 * when a listener is set.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.OrderEntity;
import com.zallalio.ayb.model.bean.OrderItemShell;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Order center list. Each order is a group: its head shows the tag, service name and state; its
 * children are the order's record lines ("name" / "value" maps, value as HTML) and a last line
 * with the operation text and the delete button. A tap on the head or a line opens the order.
 */
public class OrderListAdapter extends BaseExpandableListAdapter {

    public interface ItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * States in which an order is over and may be deleted: done, cancelled, abnormal.
     */
    private static final String[] DELETABLE_STATES = {"60", "90", "99"};

    /**
     * The group positions given to the listener index into this list; after removeItem, every
     * later group moves down by one.
     */
    private final List<OrderItemShell> orders = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addData(List<OrderItemShell> orders) {
        if (orders != null) {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        orders.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions out of range are ignored, and the list is then not refreshed.
        if (position >= 0 && position < orders.size()) {
            orders.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * The order at this group position, or null past the end.
     */
    public OrderItemShell getItem(int position) {
        // Unlike getGroup, this checks the range: with 3 orders, getItem(3) gives null.
        return position >= 0 && position < orders.size() ? orders.get(position) : null;
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Map<String, String>> records = orders.get(groupPosition).childRecord;
        // The +1 is the footer line. An order with 2 records has 3 children, and an order whose
        // childRecord is null still has 1, the footer alone.
        return (records == null ? 0 : records.size()) + 1;
    }

    @Override
    public OrderItemShell getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<Map<String, String>> records = orders.get(groupPosition).childRecord;
        // Positions past the records, which means the footer, give the order's orderOperate, and
        // that may be null.
        return records != null && childPosition < records.size() ? records.get(childPosition) : orders.get(groupPosition).orderOperate;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are only positions, so an id does not follow an order when others are removed.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // Two child layouts, record and footer; a view is recycled only into a child of its own
        // type.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Only the last child is type 1: with 2 records, childPosition 2 is the footer and
        // positions 0 and 1 are records.
        return childPosition == getChildrenCount(groupPosition) - 1 ? 1 : 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_group, parent, false);
        }
        TextView txtTag = (TextView) convertView.findViewById(R.id.txtTag);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        TextView txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
        OrderEntity order = orders.get(groupPosition).orderDetail;
        if (order != null) {
            // Without a tag the tag view is hidden, which also clears a tag left on a reused head.
            if (order.orderTag != null) {
                txtTag.setVisibility(View.VISIBLE);
                txtTag.setText(order.orderTag.getText());
                txtTag.setTextColor(order.orderTag.getTextColor());
            } else {
                txtTag.setVisibility(View.GONE);
            }
            txtTitle.setText(order.scodeName);
            txtStatus.setText(order.stateName);
        }
        // The head takes the tap itself, so the group does not collapse.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        OrderItemShell shell = orders.get(groupPosition);
        // Type 0 means childPosition is below the record count, so childRecord is not null on this
        // path.
        if (getChildType(groupPosition, childPosition) == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_list_record, parent, false);
            }
            // Record values are HTML; a missing value becomes an empty string before it goes to
            // fromHtml.
            Map<String, String> record = shell.childRecord.get(childPosition);
            ((TextView) convertView.findViewById(R.id.txtName)).setText(record.get("name"));
            ((TextView) convertView.findViewById(R.id.txtValue)).setText(HtmlUtils.fromHtml(record.get("value") == null ? "" : record.get("value")));
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_list_footer, parent, false);
            }
            TextView txtOperate = (TextView) convertView.findViewById(R.id.txtOperate);
            TextView btnDelete = (TextView) convertView.findViewById(R.id.btnDelete);
            txtOperate.setText(shell.orderOperate != null ? shell.orderOperate.title : "");
            // The delete button shows only for the states in DELETABLE_STATES; a null orderDetail
            // hides it.
            boolean deletable = shell.orderDetail != null && StringUtils.isOneOf(shell.orderDetail.stateCode, DELETABLE_STATES);
            btnDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
            // Set again on each bind, so a recycled footer deletes the group it now shows.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onDeleteClick(groupPosition);
                    }
                }
            });
        }
        // Every child, footer included, opens the order on a tap; this listener replaces any left
        // from the view's earlier group.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
