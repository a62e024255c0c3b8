/*
 * Backs the user's house list screen, where a click's effect depends on the "type" extra: type 0
 * opens the editor, and types 1 to 3 select a house after checks and return it to the caller
 * through finishActivity. The list is built lazily on the first resume, either from houses passed
 * in the intent or from a request for the session city. After an add or delete, the list is
 * fetched again with a FLAG_ value that lets applyHouseList show the change as a single insert or
 * removal instead of a full replace. Login and logout events reload the list or close the page.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.AccountModel;
import com.zallalio.ayb.model.HouseModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.event.HouseEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.ayb.model.bean.shell.HousesShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.HouseListAdapter;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.HouseUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.HouseListView;
import com.zallalio.ayb.widget.ListDividerDecoration;
import com.zallalio.ayb.widget.RetryEmptyView;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>我的房源页面逻辑控制</p>
 */
public class HouseListPresenter extends BasePresenter implements HouseListAdapter.OnItemActionListener, RetryEmptyView.OnRetryListener, SwipeMenuRecyclerView.a_2,
        SwipeMenuRecyclerView.b_2 {

    /**
     * FLAG_ values tell requestHouseList how to merge the fetched list; DELETE_POS_DEFAULT means
     * no known row for a delete, which makes the merge fall back to a full replace.
     */
    private static final int
            FLAG_NORMAL = 0,
            FLAG_ADD = 1,
            FLAG_DELETE = 2,
            DELETE_POS_DEFAULT = -1;

    private HouseListView view;

    private HouseModel houseModel;

    private List<HouseShell> houses;
    private HouseListAdapter adapter;

    /**
     * Screen mode from the intent, defaulting to 0; onHouseItemClick switches on it and the
     * adapter also receives it.
     */
    private int type;

    /**
     * Row whose swipe menu was last opened, as reported through onHouseItemMenuOpened; only read
     * back through getOpenedPos.
     */
    private int openedPos;

    /**
     * Id of the house already chosen by the caller, handed to the adapter when it is created.
     */
    private String selectedId;

    public HouseListPresenter(PresenterDisplay display, HouseListView view) {
        super(display);
        this.view = view;
    }

    @Override
    public void init(Intent args) {
        super.init(args);
        registerEventBus();
        type = args.getIntExtra("type", 0);
        // Unchecked cast; when the caller passes a list, the first resume shows it without a
        // network request.
        houses = (List<HouseShell>) args.getSerializableExtra("houses");
        selectedId = args.getStringExtra("selectedId");

        // init still completes when logged out; resume then skips loading, and the LoginEvent
        // handler fetches the list later.
        if (!AccountModel.isLoggedIn()) {
            display.navigateToLogin();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // houseModel doubles as a first-resume flag, so the adapter, list setup and first load
        // happen once rather than on every return to the page.
        if (houseModel == null) {
            houseModel = new HouseModel();
            adapter = new HouseListAdapter(type, selectedId, this);

            view.setupList(adapter,
                    new LinearLayoutManager(getDisplay().getContext()),
                    new ListDividerDecoration(getDisplay().getContext(),
                            R.drawable.divider_house_list, 1),
                    this,
                    this);
            // The empty view's action is adding a house, and onErrorLayoutRetry also routes to
            // addHouse.
            view.showEmptyView(R.string.house_empty_tip,
                    R.string.house_add, this);

            if (AccountModel.isLoggedIn()) {
                if (houses == null) {
                    requestListWithLoading();
                } else {
                    adapter.setHouses(houses);
                }
            }


        }
    }

    /**
     * Full-page loading for initial loads and reloads; requestListWidthDialog uses the dialog
     * loader instead for refreshes after an add or delete.
     */
    private void requestListWithLoading() {
        display.showPageLoading();
        requestHouseList(FLAG_NORMAL);
    }

    private void requestListWidthDialog(int flag, int pos) {
        display.showLoading();
        requestHouseList(flag, pos);
    }

    private void requestHouseList(final int requestType) {
        requestHouseList(requestType, DELETE_POS_DEFAULT);
    }

    private void requestHouseList(final int requestType, final int pos) {
        houseModel.loadHouses(UserSession.getCity(), new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object o) {
                applyHouseList((HousesShell) o);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                // Delegates so both failure forms clear the list, show the error layout and close
                // either loading indicator.
                onFailed(errorInfo.code, errorInfo.message);
            }

            @Override
            public void onFailed(int code, String message) {
                view.showErrorLayout();
                adapter.setHouses((List) null);
                display.hideLoading();
                display.dismissProgress();
                display.showError(message);
            }

            public void applyHouseList(HousesShell housesShell) {
                display.hideLoading();
                display.dismissProgress();
                view.hideErrorLayouts();
                List newDtos = housesShell.houses;
                // An empty or missing list clears the adapter whatever the flag, so the empty view
                // shows.
                if (newDtos == null || newDtos.isEmpty()) {
                    adapter.setHouses((List) null);
                } else {
                    // A flag outside the three known values leaves the adapter unchanged.
                    switch (requestType) {
                        case FLAG_NORMAL:
                            adapter.setHouses(newDtos);
                            break;
                        case FLAG_ADD:
                            requestListAdd(newDtos);
                            break;
                        case FLAG_DELETE:
                            requestListDelete(newDtos, pos);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onDataChanged(boolean isEmpty) {
        // The add button is hidden while the list is empty, leaving the empty view's add action as
        // the way in.
        view.setAddButtonVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMenuClick(int position) {
        // position indexes the adapter's current list, the same list the swipe menu rows were
        // drawn from.
        onHouseItemDelete(((HouseShell) adapter.getHouses().get(position)).house, position);
    }

    @Override
    public void onErrorLayoutRetry() {
        addHouse();
    }

    @Override
    public void reload() {
        super.reload();
        requestListWithLoading();
    }

    @Override
    public void onHouseItemClick(final HouseDto houseDto) {
        switch (type) {
            case 0:
                editHouse(houseDto);
                break;

            case 1:
                // Types 1 and 2 accept only houses in the session city, compared by city code; on
                // a mismatch the dialog's OK only records a tracking event and nothing is
                // selected.
                if (houseDto.getCity().equals(UserSession.getCity())) {
                    if (HouseUtils.isCompleteForType1(houseDto)) {
                        itemValid(houseDto);
                    } else {
                        itemIncompleted(houseDto);
                    }
                } else {
                    display.showConfirmDialog(R.string.house_select_city_unmatch_title,
                            R.string.house_select_city_unmatch_msg, R.string.house_select_city_unmatch_ok,
                            R.string.cancel, true, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventTracker.trackCityMismatch();
                                }
                            }, null);
                }
                break;

            case 2:
                // Same flow as type 1, but completeness is judged by
                // HouseUtils.isCompleteForType2.
                if (houseDto.getCity().equals(UserSession.getCity())) {
                    if (HouseUtils.isCompleteForType2(houseDto)) {
                        itemValid(houseDto);
                    } else {
                        itemIncompleted(houseDto);
                    }
                } else {
                    display.showConfirmDialog(R.string.house_select_city_unmatch_title, R.string.house_select_city_unmatch_msg, R.string.house_select_city_unmatch_ok, R.string.cancel, true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventTracker.trackCityMismatch();
                        }
                    }, null);
                }
                break;

            case 3:
                // Type 3 skips the city check; types outside 0 to 3 make clicks do nothing.
                if (HouseUtils.isCompleteForType3(houseDto)) {
                    itemValid(houseDto);
                } else {
                    itemIncompleted(houseDto);
                }
                break;
        }
    }

    @Override
    public void onHouseItemLongClick(HouseDto houseDto, int pos) {
        onHouseItemDelete(houseDto, pos);
    }

    @Override
    public void onHouseItemEdit(HouseDto houseDto) {
        editHouse(houseDto);
    }

    @Override
    public void onHouseItemDelete(final HouseDto houseDto, final int pos) {
        // Touch interception stays on while the dialog is open and is turned off by either button.
        view.setRecyclerIntercepted(true);
        display.showConfirmDialog(R.string.house_delete_title, R.string.house_delete_msg, R.string.house_delete_confirm, R.string.house_delete_cancel, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                view.setRecyclerIntercepted(false);
                display.showLoading();
                houseModel.deleteHouse(houseDto.getId(), new ModelCallbacks.ResultCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        refreshAfterDelete((HouseShell) o);
                    }

                    @Override
                    public void onFailed(NetworkManager.ErrorInfo errorInfo) {

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        display.dismissProgress();
                        display.showError(message);
                    }

                    public void refreshAfterDelete(HouseShell houseShell) {
                        // Fetches the list again with the deleted row's position, so
                        // requestListDelete can remove just that row when the server list matches.
                        requestHouseList(FLAG_DELETE, pos);
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                view.setRecyclerIntercepted(false);
            }
        });
    }

    @Override
    public void onHouseItemMenuOpened(int pos) {
        this.openedPos = pos;
    }

    public int getOpenedPos() {
        return this.openedPos;
    }

    /**
     * Assumes the newly added house comes first in the fetched list. If dropping that first entry
     * leaves a list equal to the one shown, only that house is inserted at the top; for example,
     * shown [B, C] and fetched [A, B, C] leave [B, C] after the drop, so A is inserted at row 0.
     * Equality compares the lists' toString output, so it rests on HouseShell's toString; any
     * difference falls back to a full replace.
     */
    private void requestListAdd(List<HouseShell> newHouses) {
        List<HouseShell> oldHouses = adapter.getHouses();
        if (oldHouses != null && !oldHouses.isEmpty()) {
            List<HouseShell> newHousesWithoutAdd = new ArrayList<>();
            newHousesWithoutAdd.addAll(newHouses);
            newHousesWithoutAdd.remove(0);
            if (oldHouses.toString().equals(newHousesWithoutAdd.toString())) {
                adapter.insertHouse(newHouses.get(0), 0);
                view.scrollToTop();
            } else {
                adapter.setHouses(newHouses);
            }
        } else {
            adapter.setHouses(newHouses);
        }
    }

    /**
     * Mirrors requestListAdd for deletion: with shown [A, B, C], pos 1 and fetched [A, C],
     * removing row 1 from a copy gives [A, C], which matches, so only row 1 is removed from the
     * adapter. A negative or out-of-range pos, including DELETE_POS_DEFAULT, goes straight to a
     * full replace.
     */
    private void requestListDelete(List<HouseShell> newHouses, int pos) {
        List<HouseShell> oldHouses = adapter.getHouses();
        if (pos >= 0 && oldHouses != null && oldHouses.size() > pos) {
            List<HouseShell> oldHousesWithoutDelete = new ArrayList<>();
            oldHousesWithoutDelete.addAll(adapter.getHouses());
            oldHousesWithoutDelete.remove(pos);
            if (oldHousesWithoutDelete.toString().equals(newHouses.toString())) {
                adapter.removeHouse(pos);
            } else {
                adapter.setHouses(newHouses);
            }
        } else {
            adapter.setHouses(newHouses);
        }
    }

    /**
     * 新增房源
     */
    public void addHouse() {
        display.openAddPage();
    }

    /**
     * 编辑房源
     */
    private void editHouse(HouseDto houseDto) {
        display.openEditPage(houseDto);
    }

    /**
     * The adapter is marked first because finishActivity reads the selection back from it.
     */
    private void itemValid(HouseDto houseDto) {
        adapter.markSelected(houseDto.getId());
        finishActivity();
    }

    /**
     * Confirming opens the editor for that house; nothing is selected or returned.
     */
    private void itemIncompleted(final HouseDto houseDto) {
        // 选择的房源信息不完善
        display.showConfirmDialog(R.string.house_select_city_incompleted_msg, R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //编辑房源信息
                onHouseItemEdit(houseDto);
            }

        }, null);
    }

    // =========> 各种Event事件处理

    public void onEventMainThread(HouseEvent event) {
        // Status 0 is treated as an add and 1 as a delete; any other status reloads the whole list
        // with FLAG_NORMAL.
        int flag = FLAG_NORMAL;
        int pos = DELETE_POS_DEFAULT;
        switch (event.status) {
            case 0:
                flag = FLAG_ADD;
                view.scrollToTop();
                break;
            case 1:
                flag = FLAG_DELETE;
                if (event.houseShell != null && event.houseShell.house != null) {
                    String id = event.houseShell.house.getId();
                    if (!TextUtils.isEmpty(id)) {
                        List<HouseShell> oldHouses = adapter.getHouses();
                        if (oldHouses != null && !oldHouses.isEmpty()) {
                            for (int i = 0; i < oldHouses.size(); i++) {
                                // Finds the deleted house's row by id in the list still shown; if
                                // none matches, pos stays DELETE_POS_DEFAULT and the merge does a
                                // full replace.
                                if (oldHouses.get(i).house.getId().equals(id)) {
                                    pos = i;
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }
        // Refreshes with the dialog loader rather than the full-page one used by
        // requestListWithLoading.
        requestListWidthDialog(flag, pos);
    }

    public void onEventMainThread(LoginEvent event) {
        requestListWithLoading();
    }

    public void onEventMainThread(LogoutEvent event) {
        display.finish();
    }

    // =========> 其他业务处理

    public void finishActivity() {
        Intent intent = new Intent();
        // Extras are added only when a house is selected in a non-empty list; otherwise the caller
        // still gets RESULT_OK with an empty intent. "selected" is the selected house's index in
        // the returned list.
        if (adapter.getHouses() != null && !adapter.getHouses().isEmpty() && adapter.getSelectedHouse() != null) {
            intent.putExtra("houses", (Serializable) adapter.getHouses())
                    .putExtra("selectedHouse", adapter.getSelectedHouse().house)
                    .putExtra("selected", adapter.getHouses().indexOf(adapter.getSelectedHouse()));
        }
        display.getActivity().setResult(Activity.RESULT_OK, intent);
        display.finish();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();

        // houseModel is null if the page is destroyed before its first resume.
        if (houseModel != null) {
            houseModel.cancelRequests();
            houseModel.release();
        }
    }

}
