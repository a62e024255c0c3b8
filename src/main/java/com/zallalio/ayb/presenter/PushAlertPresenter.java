/*
 * Shows an alert dialog for a push message and, when it is confirmed, routes to the pages the push
 * carries. init takes the alert and the route intents from the launching intent, or finishes at
 * once when they are invalid. Later PushAlertEvents that arrive while registered replace the
 * stored intents, path and message id, then show a new dialog. The presenter itself is the
 * dialog's click listener. Any button finishes the display, and the positive one also reports a
 * status and routes after a short delay.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.lib.push.PushManager;
import com.zallalio.ayb.model.bean.RouteEntity;
import com.zallalio.ayb.model.bean.event.PushAlertEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.PushAlertView;

import java.util.ArrayList;
import java.util.List;

public class PushAlertPresenter extends BasePresenter implements DialogInterface.OnClickListener {
    private PushAlertView view;
    private List<Intent> intents;
    private String firstPath;
    private String msgId;

    public PushAlertPresenter(PresenterDisplay display, PushAlertView pushAlertView) {
        super(display);
        this.view = pushAlertView;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        RouteEntity.RouterDataEntity.RouterAlertEntity alertEntity
                = (RouteEntity.RouterDataEntity.RouterAlertEntity) intent.getSerializableExtra("alert");
        //获取路由数据
        ArrayList<Intent> intents = intent.getParcelableArrayListExtra("intents");
        // Invalid input finishes the screen only here; an invalid event is simply ignored.
        if (checkParamValid(alertEntity, intents)) {
            firstPath = intent.getStringExtra("firstPath");
            msgId = intent.getStringExtra("msgId");
            showDialog(alertEntity, intents);
        } else {
            display.finish();
        }
    }

    public void onEventMainThread(PushAlertEvent event) {
        RouteEntity.RouterDataEntity.RouterAlertEntity alertEntity = event.getEntity();
        List<Intent> intents = event.getIntents();
        if (checkParamValid(alertEntity, intents)) {
            firstPath = event.getFirstPath();
            msgId = event.getMsgId();
            showDialog(alertEntity, intents);
        }
    }

    /**
     * Valid means an alert entity and at least one intent are present.
     */
    private boolean checkParamValid(RouteEntity.RouterDataEntity.RouterAlertEntity alertEntity,
                                    List<Intent> intents) {
        //验证参数是否有效
        return !(alertEntity == null || intents == null || intents.size() <= 0);
    }

    private void showDialog(RouteEntity.RouterDataEntity.RouterAlertEntity alertEntity,
                            List<Intent> intents) {
        // Kept for onClick; a newer alert overwrites the previous intents, so only the latest is
        // routed.
        this.intents = intents;
        view.showAlert(alertEntity.getTitle(), alertEntity.getBody(), alertEntity.getOk(), alertEntity.getCancel(), this);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Finish is issued first for every button. Routing runs 50 ms later through a Handler on
        // the calling thread's looper.
        display.finish();
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // The status is reported before routing, using the msgId stored with the current
            // alert.
            PushManager.INSTANCE.reportStatus(msgId, 3);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //跳转到指定页面
                    Router.INSTANCE.route(intents, firstPath);
                }
            }, 50);
        }
    }

    @Override
    public void destroy() {
        // Unregisters first, so no further alert events arrive during teardown.
        unregisterEventBus();
        view.dispatchRouteIntents();
    }
}
