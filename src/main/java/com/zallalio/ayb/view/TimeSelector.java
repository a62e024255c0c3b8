/*
 * Offers bookable whole-hour service slots in a list dialog and records the one picked. Each show
 * rebuilds two parallel lists, epoch millis in times and formatted text in labels, for today and
 * the next two days between the start and end hours. A click uses the dialog's item index into
 * both lists, stores the millis as the tag of timeLayout, puts the text on its left side and tells
 * the optional listener.
 */
package com.zallalio.ayb.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zallalio.ayb.bean.Project;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 选服务时间：今天起 3 天内、客服时段内的整点。选中后时间戳放在 timeLayout 的 tag 里，文字显示在左边。
 */
public class TimeSelector implements DialogInterface.OnClickListener {

    /**
     * Day 0 is today, so 3 covers today and the next two days.
     */
    private static final int DAYS = 3;

    private final SetLink timeLayout;
    private final int startHour;
    private final int endHour;
    private final Project project;
    private final List<Long> times = new ArrayList<Long>();
    private final List<String> labels = new ArrayList<String>();
    private AlertDialog dialog;
    private OnTimeSelectedListener listener;

    /**
     * startTime、endTime 形如 "08:00"，取不到时为 8 点到 18 点
     */
    public TimeSelector(SetLink timeLayout, String startTime, String endTime, Project project) {
        this.timeLayout = timeLayout;
        this.startHour = parseHour(startTime, 8);
        this.endHour = parseHour(endTime, 18);
        this.project = project;
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        buildTimes();
        dialog = new AlertDialog.Builder(timeLayout.getContext())
                .setTitle(project != null ? project.getName() + " 服务时间" : "服务时间")
                .setItems(labels.toArray(new String[labels.size()]), this)
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the clicked item's index; it matches both lists because they are only rebuilt
        // in show, right before the dialog is created.
        long time = times.get(which);
        timeLayout.setTag(time);
        timeLayout.setLeftText(labels.get(which));
        if (listener != null) {
            listener.onTimeSelected(time);
        }
    }

    private void buildTimes() {
        times.clear();
        labels.clear();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        Calendar now = Calendar.getInstance();
        // 至少提前一小时预约
        long earliest = now.getTimeInMillis() + 60 * 60 * 1000L;
        for (int day = 0; day < DAYS; day++) {
            // Both ends are included, so 8 to 18 gives 11 slots a day; a start hour later than the
            // end hour gives none and the dialog has no items.
            for (int hour = startHour; hour <= endHour; hour++) {
                Calendar slot = Calendar.getInstance();
                slot.add(Calendar.DAY_OF_MONTH, day);
                slot.set(Calendar.HOUR_OF_DAY, hour);
                slot.set(Calendar.MINUTE, 0);
                slot.set(Calendar.SECOND, 0);
                slot.set(Calendar.MILLISECOND, 0);
                if (slot.getTimeInMillis() >= earliest) {
                    times.add(slot.getTimeInMillis());
                    labels.add(format.format(slot.getTime()));
                }
            }
        }
    }

    /**
     * Takes the text before the first colon, so "08:00" gives 8; null, empty or non-numeric text
     * gives the default.
     */
    private static int parseHour(String time, int defaultHour) {
        if (TextUtils.isEmpty(time)) {
            return defaultHour;
        }
        try {
            return Integer.parseInt(time.split(":")[0].trim());
        } catch (NumberFormatException e) {
            return defaultHour;
        }
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long time);
    }
}
