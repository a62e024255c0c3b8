package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.plato.GanxiPlato;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Pick-up times for dry cleaning: every reserve time slot on each of the next DAYS days, starting
 * after the lead time. Slots are numbered day by day before the early ones are left out, so the
 * number "selected" carries keeps its slot when an opening later in the day shows fewer cells.
 */
public class GanxiTimeAdapter extends BaseAdapter {

    private static final int DAYS = 7;

    /**
     * Each cell is {start, end} in milliseconds, then its slot number.
     */
    private final List<long[]> cells = new ArrayList<>();
    private int selected;

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * times are "HH:mm" slots; leadtime is in hours, so a slot starting sooner than that from now
     * is left out. selected is the slot number chosen earlier, or -1.
     */
    public GanxiTimeAdapter(List<GanxiPlato.ReserveTimeEntity> times, int selected, float leadtime) {
        long earliest = System.currentTimeMillis() + (long) (leadtime * 60 * 60 * 1000);
        if (times != null) {
            for (int day = 0; day < DAYS; day++) {
                for (GanxiPlato.ReserveTimeEntity time : times) {
                    long start = toMillis(day, time.getStart_time());
                    long end = toMillis(day, time.getEnd_time());
                    if (start >= earliest) {
                        cells.add(new long[]{start, end, day * times.size() + times.indexOf(time)});
                    }
                }
            }
        }
        this.selected = -1;
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i)[2] == selected) {
                this.selected = i;
            }
        }
    }

    private static long toMillis(int dayOffset, String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        int hour = 0;
        int minute = 0;
        if (time != null) {
            String[] parts = time.trim().split(":");
            try {
                hour = Integer.parseInt(parts[0]);
                minute = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            } catch (NumberFormatException e) {
                hour = 0;
                minute = 0;
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * {slot number, start ms, end ms}; with nothing selected {-1, 0, 0}.
     */
    public long[] getSelected() {
        if (selected < 0) {
            return new long[]{-1, 0, 0};
        }
        long[] cell = cells.get(selected);
        return new long[]{cell[2], cell[0], cell[1]};
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public long[] getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ganxi_time, parent, false);
        }
        TextView txtDay = (TextView) convertView.findViewById(R.id.txtDay);
        TextView txtTime = (TextView) convertView.findViewById(R.id.txtTime);
        long[] cell = cells.get(position);
        txtDay.setText(dayFormat.format(cell[0]));
        txtTime.setText(String.format("%s-%s", timeFormat.format(cell[0]), timeFormat.format(cell[1])));
        convertView.setSelected(position == selected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
