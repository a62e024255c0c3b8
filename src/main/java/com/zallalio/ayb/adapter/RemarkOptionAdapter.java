package com.zallalio.ayb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注选项：每项一个选项和它的补充说明，已选的高亮
 */
public class RemarkOptionAdapter extends BaseAdapter {

    private final Context context;
    private final int selectedPosition;
    private List<String> options = new ArrayList<String>();
    private List<String> extraOptions = new ArrayList<String>();

    public RemarkOptionAdapter(Context context, int selectedPosition) {
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    public void setOptions(List<String> options) {
        this.options = options != null ? options : new ArrayList<String>();
    }

    public void setExtraOptions(List<String> extraOptions) {
        this.extraOptions = extraOptions != null ? extraOptions : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(10, 20, 10, 20);
        String extra = extraOptions.size() > position ? extraOptions.get(position) : "";
        view.setText(options.get(position) + (TextUtils.isEmpty(extra) ? "" : "\n" + extra));
        view.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.subject_2 : R.color.font_gray));
        return view;
    }
}
