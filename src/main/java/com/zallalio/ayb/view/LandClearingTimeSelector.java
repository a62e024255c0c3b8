/*
 * Builds a list dialog of seven service dates, from tomorrow through seven days ahead, each at
 * 09:00 local time. show rebuilds the parallel times and labels lists, so one tap index reads
 * both. onClick writes the chosen epoch milliseconds into the SetLink tag, sets its left text and
 * notifies the listener if one is set.
 */
package com.zallalio.ayb.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zallalio.ayb.bean.Project;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 开荒保洁按天预约：明天起 7 天，上午 9 点开始。选中后时间戳放在 timeLayout 的 tag 里。
 */
public class LandClearingTimeSelector implements DialogInterface.OnClickListener {

    private static final int DAYS = 7;
    private static final int START_HOUR = 9;

    private final SetLink timeLayout;
    private final Project project;
    /**
     * Parallel to labels: index i in both lists is the same slot and the same dialog item.
     */
    private final List<Long> times = new ArrayList<Long>();
    private final List<String> labels = new ArrayList<String>();
    private AlertDialog dialog;
    private OnTimeSelectedListener listener;

    public LandClearingTimeSelector(SetLink timeLayout, Project project) {
        this.timeLayout = timeLayout;
        this.project = project;
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Both lists are cleared on each show, so a second call builds seven fresh entries instead
        // of appending to the old ones.
        times.clear();
        labels.clear();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
        // day runs from 1 to 7 and is added to today; Calendar rolls the month, so adding 1 to the
        // last day of a month gives the 1st of the next.
        for (int day = 1; day <= DAYS; day++) {
            Calendar slot = Calendar.getInstance();
            slot.add(Calendar.DAY_OF_MONTH, day);
            slot.set(Calendar.HOUR_OF_DAY, START_HOUR);
            // Zeroing the minutes, seconds and milliseconds makes every stored time exactly
            // 09:00:00.000, so each day maps to a single timestamp.
            slot.set(Calendar.MINUTE, 0);
            slot.set(Calendar.SECOND, 0);
            slot.set(Calendar.MILLISECOND, 0);
            times.add(slot.getTimeInMillis());
            labels.add(format.format(slot.getTime()));
        }
        // The project name goes into the title only when a project was given; otherwise the title
        // is just the date caption.
        dialog = new AlertDialog.Builder(timeLayout.getContext())
                .setTitle(project != null ? project.getName() + " 服务日期" : "服务日期")
                .setItems(labels.toArray(new String[labels.size()]), this)
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        // False before the first show, because dialog is null until then.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing before the first show.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which indexes the items built from labels, so it indexes times too.
        long time = times.get(which);
        // Stored as a boxed Long, so readers of the tag must cast it to Long.
        timeLayout.setTag(time);
        timeLayout.setLeftText(labels.get(which));
        if (listener != null) {
            listener.onTimeSelected(time);
        }
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long time);
    }
}
