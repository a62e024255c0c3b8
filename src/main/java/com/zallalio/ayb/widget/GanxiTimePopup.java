/*
 * Bottom-anchored Dialog for picking a pickup day and time range from a GanxiPlato config. setData
 * stores the ranges and sets earliestStart to now plus the lead time in hours. It then walks
 * forward from today's midnight, keeping each day that has at least one range starting at or after
 * earliestStart. selectDay rebuilds the right-hand list from rangesOf for that day. selectTime
 * records the chosen range, closes the dialog and reports the day and range positions.
 * getSelectedTime returns that range's start and end in epoch millis.
 */
package com.zallalio.ayb.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.model.bean.plato.GanxiPlato;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 干洗上门取件时间的选择
 * <p/>
 * Days on the left (the next DAY_COUNT days), the config's time ranges of the chosen day on the
 * right. A range that starts earlier than the lead time from now is left out, so on the first day
 * only the later ranges show. Tapping a range chooses it and closes the popup.
 */
public class GanxiTimePopup {

    private static final int DAY_COUNT = 7;
    private static final long HOUR = 60 * 60 * 1000L;

    private final Context context;
    private final Dialog dialog;
    private final ArrayAdapter<String> dayAdapter;
    private final ArrayAdapter<String> timeAdapter;
    private final ListView dayList;

    /**
     * Midnight millis of each listed day, in step with the labels in dayAdapter.
     */
    private final List<Long> days = new ArrayList<Long>();
    /**
     * Ranges as given by the config; the same ranges are applied to every day.
     */
    private final List<GanxiPlato.ReserveTimeEntity> ranges = new ArrayList<GanxiPlato.ReserveTimeEntity>();
    /**
     * Start and end millis for the day now shown, in step with the rows of timeAdapter, so a
     * tapped row's position indexes straight into this list.
     */
    private final List<long[]> dayRanges = new ArrayList<long[]>();
    /**
     * Fixed when setData runs and not refreshed later, so an open popup keeps the cut-off from
     * that moment.
     */
    private long earliestStart;
    private int dayIndex = -1;
    /**
     * The day position and range position; both are -1 until a range is chosen.
     */
    private int[] selectedTime = new int[]{-1, -1};
    /**
     * The chosen range's start and end; reset to null by setData.
     */
    private long[] selectedMillis;
    private OnTimeChangedListener listener;

    /**
     * @param parent 所在页面的任一控件
     */
    public GanxiTimePopup(View parent) {
        this.context = parent.getContext();
        dayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        timeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setText("选择取件时间");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(14), 0, dp(14));
        root.addView(titleView);

        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        dayList = new ListView(context);
        // Single choice mode lets setItemChecked in selectDay highlight the current day.
        dayList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dayList.setBackgroundColor(0xFFF5F5F5);
        dayList.setAdapter(dayAdapter);
        dayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectDay(position);
            }
        });
        lists.addView(dayList, new LinearLayout.LayoutParams(0, dp(240), 1));
        ListView timeList = new ListView(context);
        timeList.setAdapter(timeAdapter);
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectTime(position);
            }
        });
        // Weights 1 and 2 give the day list one third of the width and the times two thirds; both
        // lists are 240 dp tall.
        lists.addView(timeList, new LinearLayout.LayoutParams(0, dp(240), 2));
        root.addView(lists);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside closes the dialog without choosing, and the previous selection stays.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // The window background is transparent, so only the white root shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The config's ranges and lead time. Days start today; a day on which no range is late enough
     * is skipped.
     */
    public void setData(Context context, GanxiPlato plato) {
        ranges.clear();
        days.clear();
        dayAdapter.clear();
        if (plato != null && plato.getReserve_time() != null) {
            ranges.addAll(plato.getReserve_time());
        }
        // Example: a lead time of 2 at 14:10 gives an earliestStart of 16:10 today; a null plato
        // gives now.
        earliestStart = System.currentTimeMillis() + (long) (plato != null ? plato.getReserve_leadtime() * HOUR : 0);

        // Zeroed to today's midnight in the default time zone; each loop step then adds one
        // calendar day.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
        // Up to 14 days are checked to find up to 7 with ranges; if a long lead time empties
        // today, the list just starts a day later. With no ranges at all, no day is listed.
        for (int i = 0; days.size() < DAY_COUNT && i < DAY_COUNT * 2; i++) {
            if (!rangesOf(day.getTimeInMillis()).isEmpty()) {
                days.add(day.getTimeInMillis());
                dayAdapter.add(format.format(day.getTime()));
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayAdapter.notifyDataSetChanged();
        // The earlier choice is dropped because the listed days may have changed.
        selectedTime = new int[]{-1, -1};
        selectedMillis = null;
        if (!days.isEmpty()) {
            selectDay(0);
        } else {
            dayRanges.clear();
            timeAdapter.clear();
        }
    }

    /**
     * The ranges of the day, as start and end times, that start after the earliest start.
     */
    private List<long[]> rangesOf(long dayStart) {
        List<long[]> result = new ArrayList<long[]>();
        for (GanxiPlato.ReserveTimeEntity range : ranges) {
            // Example: "09:00" to "11:30" on the day starting at midnight M gives M + 540 min and
            // M + 690 min. Only the start is compared, so a range already under way at the cut-off
            // is left out.
            long start = dayStart + minutesOf(range.getStart_time()) * 60 * 1000L;
            long end = dayStart + minutesOf(range.getEnd_time()) * 60 * 1000L;
            if (start >= earliestStart) {
                result.add(new long[]{start, end});
            }
        }
        return result;
    }

    /**
     * "09:30" gives 570; anything unreadable gives 0.
     */
    private static int minutesOf(String time) {
        if (time == null) {
            return 0;
        }
        // Example: "10" has no minutes part and gives 600. "9:75" gives 615, since minutes are not
        // range-checked. A part that does not parse throws NumberFormatException and gives 0.
        String[] parts = time.trim().split(":");
        try {
            int hours = Integer.parseInt(parts[0]);
            int minutes = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return hours * 60 + minutes;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * dayIndex is kept so that selectTime can report which day the chosen range belongs to.
     */
    private void selectDay(int position) {
        dayIndex = position;
        dayList.setItemChecked(position, true);
        dayRanges.clear();
        dayRanges.addAll(rangesOf(days.get(position)));
        timeAdapter.clear();
        // Times are formatted in the default time zone, the same one the Calendar in setData uses.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        for (long[] range : dayRanges) {
            timeAdapter.add(format.format(range[0]) + "-" + format.format(range[1]));
        }
        timeAdapter.notifyDataSetChanged();
    }

    private void selectTime(int position) {
        // Both positions index the filtered lists shown, not the config's own order of ranges.
        selectedTime = new int[]{dayIndex, position};
        selectedMillis = dayRanges.get(position);
        // The dialog is dismissed before the listener is told, and selectedMillis is already set,
        // so the listener can read getSelectedTime.
        dismiss();
        if (listener != null) {
            listener.onTimeChanged(selectedTime);
        }
    }

    /**
     * @return 选中时段的开始和结束时间（毫秒），未选时为null
     */
    public long[] getSelectedTime() {
        return selectedMillis;
    }

    public void show() {
        // The guard keeps repeated calls from showing the dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // Full width with height from content, pinned to the bottom of the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing when the dialog is already hidden.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The result is truncated, e.g. 14 dp at density 2.75 is 38.5 and becomes 38.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public interface OnTimeChangedListener {
        /**
         * @param selectedTime 选中的日期和时段的位置
         */
        void onTimeChanged(int[] selectedTime);
    }
}
