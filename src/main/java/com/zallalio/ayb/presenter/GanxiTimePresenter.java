/*
 * Lets the user pick a dry-cleaning date and time slot. init builds a GanxiTimeAdapter from the
 * cached config's reserve times and lead time and the "selected" index from the intent. If no
 * config is cached, it shows a toast and finishes instead. submit returns the adapter's selection
 * to the caller as a result intent.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.bean.plato.GanxiPlato;
import com.zallalio.ayb.presenter.adapter.GanxiTimeAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.AppConfigUtils;
import com.zallalio.ayb.view.GanxiTimeView;

public class GanxiTimePresenter extends BasePresenter {

    private GanxiTimeView ganxiTimeView;
    private GanxiTimeAdapter adapter;

    public GanxiTimePresenter(PresenterDisplay display, GanxiTimeView ganxiTimeView) {
        super(display);
        this.ganxiTimeView = ganxiTimeView;
    }

    @Override
    public void init(Intent intent) {
        GanxiPlato plato = AppConfigUtils.getGanxiPlato();
        if (plato == null) {
            display.showToast("配置信息异常");
            display.finish();
        } else {
            // -1 is passed when the caller sent no previous selection.
            int selectedDate = intent.getIntExtra("selected", -1);
            adapter = new GanxiTimeAdapter(plato.getReserve_time(), selectedDate, plato.getReserve_leadtime());
            ganxiTimeView.setTimeAdapter(adapter);
        }
    }

    public void submit() {
        Intent intent = new Intent();
        // getSelected gives three values: index 0 becomes the int "selected" extra, and indices 1
        // and 2 the start and end times; the adapter exists only after a successful init.
        intent.putExtra("selected", (int) adapter.getSelected()[0]);
        intent.putExtra("startTime", adapter.getSelected()[1]);
        intent.putExtra("endTime", adapter.getSelected()[2]);
        display.finishWithResult(intent);
    }
}
