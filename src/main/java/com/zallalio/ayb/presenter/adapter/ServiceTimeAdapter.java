/*
 * Shows the time slots of one date and tracks which slot the user picked, starting with none (-1)
 * each time a date is set. setTimes stores the date, that date's index in the date list and the
 * date's slot list. Each getView binds one slot and installs a click handler that checks the
 * date's code and then the slot's hero count before it moves the selection and notifies the
 * listener. getSelectedEntity, getSelectedTime and getDatePosition read the choice back; the other
 * setters and getters forward to these.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.TimeDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Time slots of the selected date as a grid: hour, and the price or "约满" when no hero is left. A
 * tap selects a free slot and tells the listener. While the date's code is not 100 (member
 * privilege frozen) no slot can be chosen, and a TimeAdapterListener hears onNonVip instead.
 */
public class ServiceTimeAdapter extends BaseAdapter {

    public interface TimeSelectListener {
        void onTimeChanged(int position);
    }

    public interface TimeAdapterListener extends TimeSelectListener {
        void onNonVip();
    }

    private static final int CODE_NORMAL = 100;

    private final TimeSelectListener listener;
    private TimeDto day;
    private List<TimeDto.DataEntity> times = new ArrayList<>();
    /**
     * Stays -1 when the date was set without a position, through setTimes(day) or setData.
     */
    private int datePosition = -1;
    /**
     * Index into times, or -1 for no choice; every setTimes resets it, so a slot chosen on the
     * previous date is never carried over.
     */
    private int selected = -1;

    public ServiceTimeAdapter(TimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the slots of a date; datePosition is that date's position in the date list. null
     * empties the grid.
     */
    public void setTimes(TimeDto day, int datePosition) {
        this.day = day;
        this.datePosition = datePosition;
        // The grid reads the date's own slot list; no copy is made.
        this.times = day != null && day.getData() != null ? day.getData() : new ArrayList<TimeDto.DataEntity>();
        selected = -1;
        notifyDataSetChanged();
    }

    public void setTimes(TimeDto day) {
        setTimes(day, -1);
    }

    public void bindData(TimeDto day, int datePosition) {
        setTimes(day, datePosition);
    }

    public void setDay(TimeDto day, int datePosition) {
        setTimes(day, datePosition);
    }

    public void setData(TimeDto day) {
        setTimes(day, -1);
    }

    /**
     * Start time of the selected slot, 0 while none is selected.
     */
    public long getSelectedTime() {
        TimeDto.DataEntity entity = getSelectedEntity();
        // Reads through getSelectedEntity, whose bounds check decides between the slot's start
        // time and 0.
        return entity != null ? entity.getTime() : 0;
    }

    public long getSelectedTimeId() {
        return getSelectedTime();
    }

    public TimeDto.DataEntity getSelectedEntity() {
        return selected >= 0 && selected < times.size() ? times.get(selected) : null;
    }

    public int getDatePosition() {
        return datePosition;
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public TimeDto.DataEntity getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isAvailable(TimeDto.DataEntity entity) {
        // A slot counts as free only while at least one hero is left; a count of 0 or less shows
        // "约满".
        return entity.getHeroCnt() > 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_time, parent, false);
        }
        TextView txtHour = (TextView) convertView.findViewById(R.id.txtHour);
        TextView txtDesc = (TextView) convertView.findViewById(R.id.txtDesc);
        final TimeDto.DataEntity entity = times.get(position);
        final boolean available = isAvailable(entity);
        txtHour.setText(entity.getHour());
        txtDesc.setText(available ? String.format("%s元", entity.getExpense()) : "约满");
        // A full slot is drawn disabled but still gets the click handler below, which ignores taps
        // on it.
        convertView.setEnabled(available);
        convertView.setSelected(position == selected);
        txtHour.setSelected(position == selected);
        // A new listener is set on every bind, so a recycled cell always acts on the slot it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code check comes before the availability check, so even a free slot only
                // raises onNonVip here; a plain TimeSelectListener hears nothing, and with day
                // null the check is skipped.
                if (day != null && day.getCode() != CODE_NORMAL) {
                    if (listener instanceof TimeAdapterListener) {
                        ((TimeAdapterListener) listener).onNonVip();
                    }
                    return;
                }
                if (!available) {
                    return;
                }
                // The redraw removes the mark from the previously selected slot; the listener is
                // called after the redraw has been requested.
                selected = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTimeChanged(position);
                }
            }
        });
        return convertView;
    }
}
