/*
 * Loads a suggested list of heroes for the BaojieDock passed in the launching Intent, splits the
 * result into three adapters (available, busy, unusable) and lets the user pick one to continue to
 * an order screen. init registers for bus events, sets itself as the HeroModel callback and starts
 * one of two requests depending on the fragment class. The model answers through
 * onGetSuggestHeroSucceed or onGetSuggestHeroFailed. Item clicks write the chosen hero into the
 * shared baojieDock before opening the order, and ask for confirmation first when the hero is
 * flagged beyond service distance. Any of four bus events finishes the screen, and destroy
 * unregisters from the bus.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.HeroEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.shell.HeroSuggestShell;
import com.zallalio.ayb.model.HeroModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.HeroListAdapter;
import com.zallalio.ayb.view.HeroSuggestView;
import com.zallalio.ayb.view.fragment.MyHeroSuggestFragment;
import com.zallalio.ayb.view.fragment.SystemNearbyHeroFragment;
import com.zallalio.ayb.widget.AlertPopup;
import com.zallalio.ayb.widget.ConfirmDialog2;

public class HeroSuggestPresenter extends BasePresenter implements HeroModel.HeroSuggestCallback, HeroListAdapter.HeroAdapterListener, ConfirmDialog2.ConfirmDialogListener {

    /**
     * Booking data read from the Intent in init. It is null until init runs, so the click handlers
     * depend on init having been called first. Clicks change this same object and hand it to the
     * order screen.
     */
    private BaojieDock baojieDock;

    /**
     * There is one adapter per list. They are tagged 0, 1 and 2 in setHeroes, matching the heros,
     * busyheros and canNotUse lists of the response.
     */
    private HeroListAdapter heroSuggestAdapter;
    private HeroListAdapter heroBusySuggestAdapter;
    private HeroListAdapter heroCanNotUseSuggestAdapter;

    private HeroModel heroModel;
    private HeroSuggestView heroListView;

    public HeroSuggestPresenter(PresenterDisplay display, HeroSuggestView heroListView) {
        super(display);
        this.heroListView = heroListView;
        heroSuggestAdapter = new HeroListAdapter();
        heroBusySuggestAdapter = new HeroListAdapter();
        heroCanNotUseSuggestAdapter = new HeroListAdapter();
    }

    /**
     * The fragment class decides the request: MyHeroSuggestFragment asks for the user's own heroes
     * and SystemNearbyHeroFragment asks for nearby ones. Matching is by simple name, so any other
     * class issues no request after showLoading.
     */
    public void init(Intent intent, Class<? extends Fragment> f) {
        super.init(intent);
        registerEventBus();
        heroListView.showSuggestDialog(this);
        baojieDock = (BaojieDock) intent.getSerializableExtra("baojieDock");
        // The model is reused across repeated init calls, but its callback is set again each time.
        if (heroModel == null) {
            heroModel = new HeroModel();
        }
        heroModel.setCallback(this);
        display.showLoading();
        if (f.getSimpleName().equals(MyHeroSuggestFragment.class.getSimpleName()))
            heroModel.requestMyHeroes(baojieDock);
        else if (f.getSimpleName().equals(SystemNearbyHeroFragment.class.getSimpleName()))
            heroModel.requestNearbyHeroes(baojieDock);
    }

    @Override
    public void onHeroItemClicked(HeroDto hero) {
        // Records 3 as from and stores the picked hero on the shared dock, which openHeroOrder
        // then receives.
        baojieDock.from = 3;
        baojieDock.hero = hero;

        // A beyondDist of "1" makes the order wait for the continue button in the popup. Cancel
        // only dismisses the popup, although the dock already holds this hero.
        if (StringUtils.equals(hero.getBeyondDist(), "1")) {
            display.showAlertPopup("",
                    "该阿姨已超出服务距离,可能无法为您正常服务," +
                            "客服会尽量帮您协调," +
                            "您确认要继续预约她吗？", "继续预约", "取消", new AlertPopup.AlertPopupListener() {
                        @Override
                        public void onClick(AlertPopup alertPopup) {
                            display.openHeroOrder(baojieDock, 2);
                            alertPopup.dismiss();
                        }
                    }, new AlertPopup.AlertPopupListener() {
                        @Override
                        public void onClick(AlertPopup alertPopup) {
                            alertPopup.dismiss();
                        }
                    });
        } else {
            // The second argument is 2 here and 1 in onBusyHeroItemClicked, so the order screen
            // can tell which list the hero came from.
            display.openHeroOrder(baojieDock, 2);
        }
    }

    @Override
    public void onBusyHeroItemClicked(HeroDto hero) {
        baojieDock.from = 3;
        baojieDock.hero = hero;

        if (StringUtils.equals(hero.getBeyondDist(), "1")) {
            display.showAlertPopup("",
                    "该阿姨已超出服务距离,可能无法为您正常服务," +
                            "客服会尽量帮您协调," +
                            "您确认要继续预约她吗？", "继续预约", "取消", new AlertPopup.AlertPopupListener() {
                        @Override
                        public void onClick(AlertPopup alertPopup) {
                            display.openHeroOrder(baojieDock, 1);
                            alertPopup.dismiss();
                        }
                    }, new AlertPopup.AlertPopupListener() {
                        @Override
                        public void onClick(AlertPopup alertPopup) {
                            alertPopup.dismiss();
                        }
                    });
        } else {
            display.openHeroOrder(baojieDock, 1);
        }
    }

    /**
     * A hero in the unusable list is never booked. The click only shows a dismissible tip, and the
     * dto is not read.
     */
    @Override
    public void onCanNotUseHeroItemClicked(HeroDto dto) {
        display.showTipDialog("提示", "对不起，阿姨因为距离太远，不能为您服务，请选择其他阿姨", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void onHeroButtonClicked(final HeroDto hero) {
        if (StringUtils.equals(hero.getBeyondDist(), "1")) {
            display.showAlertPopup("",
                    "该阿姨已超出服务距离,可能无法为您正常服务," +
                            "客服会尽量帮您协调," +
                            "您确认要继续预约她吗？", "继续预约", "取消", new AlertPopup.AlertPopupListener() {
                        @Override
                        public void onClick(AlertPopup alertPopup) {
                            EventTracker.send(hero);
                            alertPopup.dismiss();
                        }
                    }, new AlertPopup.AlertPopupListener() {
                        @Override
                        public void onClick(AlertPopup alertPopup) {
                            alertPopup.dismiss();
                        }
                    });
        } else {
            EventTracker.send(hero);
        }
    }

    /**
     * ConfirmDialog2 calls this when its OK button is tapped. It closes the suggest dialog opened
     * in init.
     */
    @Override
    public void onOkClick() {
        heroListView.dismissDialog();
    }

    public void submit() {
        EventTracker.send((HeroDto) null);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final HeroEvent event) {
        display.finish();

    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final OrderSubmitEvent event) {
        display.finish();

    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final OrderListEvent event) {
        display.finish();

    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final BalancePageEvent event) {
        display.finish();
    }

    @Override
    public void destroy() {
        // Unregistering stops the finish handlers from firing, and the dialog shown in init is
        // released.
        unregisterEventBus();
        heroListView.clearDialog();
    }

    @Override
    public void onGetSuggestHeroSucceed(HeroSuggestShell heroSuggestShell) {
        // Results that arrive after the display is no longer active are ignored, so a late
        // response cannot touch a closed screen.
        if (!display.isActive())
            return;
        if (heroSuggestShell != null) {
            // The constructor creates the adapters. These checks recreate any that are null before
            // use.
            if (heroSuggestAdapter == null) {
                heroSuggestAdapter = new HeroListAdapter();
            }
            if (heroBusySuggestAdapter == null) {
                heroBusySuggestAdapter = new HeroListAdapter();
            }
            if (heroCanNotUseSuggestAdapter == null) {
                heroCanNotUseSuggestAdapter = new HeroListAdapter();
            }

            // Each list is filled only when present. A null list leaves that adapter with its
            // earlier content and skips its tip count.
            if (heroSuggestShell.heros != null) {
                heroSuggestAdapter.setHeroes(heroSuggestShell.heros, 0);
            }
            if (heroSuggestShell.busyheros != null) {
                heroBusySuggestAdapter.setHeroes(heroSuggestShell.busyheros, 1);
                heroListView.showBusyTips(heroSuggestShell.busyheros.size());
            }
            if (heroSuggestShell.canNotUse != null) {
                heroCanNotUseSuggestAdapter.setHeroes(heroSuggestShell.canNotUse, 2);
                heroListView.showCanNotUseTips(heroSuggestShell.canNotUse.size());
            }
            heroSuggestAdapter.setListener(this);
            heroBusySuggestAdapter.setListener(this);
            heroCanNotUseSuggestAdapter.setListener(this);
            heroListView.setHeroAdapter(heroSuggestAdapter);
            heroListView.setBusyHeroAdapter(heroBusySuggestAdapter);
            heroListView.setCanNotUseAdapter(heroCanNotUseSuggestAdapter);
            // The list is shown when the three counts sum above zero. For example, 2 available, 0
            // busy and 1 unusable gives 3, which shows the list; all empty shows the empty state.
            heroListView.showHeroList(heroSuggestAdapter.getCount() + heroBusySuggestAdapter.getCount() + heroCanNotUseSuggestAdapter.getCount() > 0);
            display.hideLoading();
        } else {
            // A null shell is treated like an empty result.
            display.hideLoading();
            heroListView.showHeroList(false);
        }
    }

    @Override
    public void onGetSuggestHeroFailed(String message) {
        // The list visibility is left as it was; only loading is hidden and the model's message is
        // shown as a toast.
        display.hideLoading();
        display.showToast(message);
    }
}
