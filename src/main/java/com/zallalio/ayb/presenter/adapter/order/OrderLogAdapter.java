/*
 * Shows a list of log entries in a plain ListView adapter. setData swaps in a private copy and
 * notifies, and getView reads the LogDto inside each LogShell to fill the content and time texts.
 * A shell whose inner log is null shows as an empty row instead of failing, and the row at
 * position 0 is drawn in the selected state.
 */
package com.zallalio.ayb.presenter.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.LogDto;
import com.zallalio.ayb.model.bean.shell.LogShell;

import java.util.ArrayList;
import java.util.List;

/**
 * The order's log, newest as the server sends it first: what happened and when.
 */
public class OrderLogAdapter extends BaseAdapter {

    /**
     * Never null, because setData always replaces it with a new list, so getCount needs no null
     * check.
     */
    private List<LogShell> logs = new ArrayList<>();

    /**
     * Replaces the log; null empties it.
     */
    public void setData(List<LogShell> logs) {
        // The copy means later edits to the caller's list stay out of the view until setData is
        // called again.
        this.logs = logs != null ? new ArrayList<>(logs) : new ArrayList<LogShell>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public LogShell getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_log, parent, false);
        }
        TextView txtContent = (TextView) convertView.findViewById(R.id.txtContent);
        TextView txtTime = (TextView) convertView.findViewById(R.id.txtTime);
        // Each LogShell in the list must itself be non-null; only its log field may be null.
        LogDto log = logs.get(position).log;
        txtContent.setText(log != null ? log.content : "");
        txtTime.setText(log != null ? log.time : "");
        // The newest entry is marked.
        txtContent.setSelected(position == 0);
        return convertView;
    }
}
