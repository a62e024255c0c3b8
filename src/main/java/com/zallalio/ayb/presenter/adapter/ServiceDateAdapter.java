/*
 * Holds its own copy of the service dates and one selected index into that copy, and draws each
 * date as a date and week-day cell whose selected state marks the chosen date. setData resets the
 * selection to the first date flagged as default, and setSelectedPosition moves it. Both redraw
 * through notifyDataSetChanged, so getView repaints the selected state of every cell. The other
 * setters and getters are aliases that forward to setData, setSelectedPosition, getSelected or the
 * list itself.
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
 * Service dates in a horizontal list: date and week day, with the selected date marked. New dates
 * select the one the server marks as default, else the first. Taps come in through the list's item
 * click, which moves the selection with setSelectedPosition.
 */
public class ServiceDateAdapter extends BaseAdapter {

    public interface DateSelectListener {
        void onDateChanged(int position);
    }

    private List<TimeDto> dates = new ArrayList<>();
    /**
     * Index into dates; it stays 0 when the list is empty, which is why getSelected has to check
     * it against the size.
     */
    private int selectedPosition;
    private DateSelectListener listener;

    public ServiceDateAdapter() {
    }

    public ServiceDateAdapter(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the dates; null empties the list.
     */
    public void setData(List<TimeDto> dates) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setData is called again.
        this.dates = dates != null ? new ArrayList<>(dates) : new ArrayList<TimeDto>();
        selectedPosition = 0;
        // The first date with isDefault 1 wins: flags [0, 1, 1] select position 1, and with no
        // date flagged the selection stays at 0.
        for (int i = 0; i < this.dates.size(); i++) {
            if (this.dates.get(i).getIsDefault() == 1) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setDates(List<TimeDto> dates) {
        setData(dates);
    }

    public void setDays(List<TimeDto> days) {
        setData(days);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored and keep the old selection; while the list is empty
        // every position is out of range.
        if (position >= 0 && position < dates.size()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public void setSelected(int position) {
        setSelectedPosition(position);
    }

    /**
     * The selected date, or null while there are none.
     */
    public TimeDto getSelected() {
        // Only the upper bound needs checking, because selectedPosition is only ever set to 0 or
        // to an index that passed the range check.
        return selectedPosition < dates.size() ? dates.get(selectedPosition) : null;
    }

    public TimeDto getSelectedDate() {
        return getSelected();
    }

    public TimeDto getSelectedDay() {
        return getSelected();
    }

    public TimeDto getDateAt(int position) {
        return dates.get(position);
    }

    public TimeDto getDay(int position) {
        return dates.get(position);
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public TimeDto getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_date, parent, false);
        }
        TextView txtDate = (TextView) convertView.findViewById(R.id.txtDate);
        TextView txtWeek = (TextView) convertView.findViewById(R.id.txtWeek);
        TimeDto date = dates.get(position);
        txtDate.setText(date.getDate());
        txtWeek.setText(date.getWeek());
        // Each bound cell gets its selected state set to either true or false, so a recycled cell
        // never keeps the mark of the date it showed before.
        boolean selected = position == selectedPosition;
        txtDate.setSelected(selected);
        txtWeek.setSelected(selected);
        convertView.setSelected(selected);
        return convertView;
    }
}
