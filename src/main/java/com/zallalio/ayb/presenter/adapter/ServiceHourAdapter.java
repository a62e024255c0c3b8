package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Service durations in hours, in a horizontal list with the selected one marked. The hours come
 * from the server's list (setHours) or from the configured duration text (setDuration). Taps come
 * in through the list's item click.
 */
public class ServiceHourAdapter extends BaseAdapter {

    /**
     * One duration; value is the number of hours, e.g. 2.5.
     */
    public static class Hour implements Serializable {
        public float value;

        public Hour(float value) {
            this.value = value;
        }

        /**
         * e.g. 2.0 reads "2小时" and 2.5 reads "2.5小时".
         */
        public String getText() {
            return MoneyUtils.format(value) + "小时";
        }
    }

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private final List<Hour> hours = new ArrayList<>();
    private int selectedPosition;

    public void setHours(List<Float> values) {
        hours.clear();
        if (values != null) {
            for (Float value : values) {
                if (value != null) {
                    hours.add(new Hour(value));
                }
            }
        }
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Configured durations as text: a list such as "2,3,4" gives those hours, a range such as
     * "2-6" every whole hour in it.
     */
    public void setDuration(String duration) {
        List<Float> values = new ArrayList<>();
        if (duration != null) {
            Matcher matcher = NUMBER.matcher(duration);
            while (matcher.find()) {
                values.add(Float.parseFloat(matcher.group()));
            }
            if (values.size() == 2 && duration.contains("-")) {
                float from = values.get(0);
                float to = values.get(1);
                values.clear();
                for (float value = from; value <= to; value++) {
                    values.add(value);
                }
            }
        }
        setHours(values);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (position >= 0 && position < hours.size()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public void setSelected(int position) {
        setSelectedPosition(position);
    }

    /**
     * The hour at this position, or null when there is none.
     */
    public Hour getHour(int position) {
        return position >= 0 && position < hours.size() ? hours.get(position) : null;
    }

    public Hour getHourAt(int position) {
        return getHour(position);
    }

    @Override
    public int getCount() {
        return hours.size();
    }

    @Override
    public Hour getItem(int position) {
        return hours.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_hour, parent, false);
        }
        TextView txtHour = (TextView) convertView.findViewById(R.id.txtHour);
        txtHour.setText(hours.get(position).getText());
        txtHour.setSelected(position == selectedPosition);
        convertView.setSelected(position == selectedPosition);
        return convertView;
    }
}
