/*
 * Drives the service booking form. init takes the service code and name from the Intent, and
 * resume lazily loads the user's houses and the form definition for that code. The definition is
 * turned into input cells for required and optional items, and each cell's type decides how it is
 * edited: through popups, inline text or number entry, or a separate remark page answered through
 * onActivityForResult. The chosen house, the model id and the form values are gathered in
 * orderDock, which submitCheck validates and submit sends, and the page finishes on success.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.HouseModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel2;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.dock.IntentOrderDock;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.dto.OrderItemDto;
import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.ayb.model.bean.shell.HousesShell;
import com.zallalio.ayb.model.bean.shell.IntentOrderShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.OptionAdapter;
import com.zallalio.ayb.presenter.adapter.order.OrderOptionAdapter;
import com.zallalio.ayb.request.IntentOrderRequest;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.HouseUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.IntentConfirmView;
import com.zallalio.ayb.widget.OptionPopupWindow;
import com.zallalio.ayb.widget.OrderItemCell;
import com.zallalio.ayb.widget.TextPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交并展示服务预约页面数据
 */

public class IntentConfirmPresenter extends BasePresenter {

    /**
     * Service code and name from the launching Intent; both must be non-empty or init closes the
     * page.
     */
    private String scode;
    private String name;
    /**
     * Request body built up over the page's life: house from updateHouse or resetHouseStatus,
     * modelID from the form definition, and form from submit. It stays null when init closes the
     * page early.
     */
    private IntentOrderDock orderDock;

    private HouseModel houseModel;
    private OrderModel2 orderModel;

    /**
     * Latest house list, from the server or from the house list page; showHouseListActivity passes
     * it back out.
     */
    private List<HouseShell> houses;
    private HouseDto selectedHouse;

    private IntentConfirmView serviceOrderView;

    /**
     * Values of the OrderItemDto type that createOrderItem and the click handler switch on. Any
     * other type gives a cell with no type-specific setup and no click action.
     */
    private final String TYPE_SELECT = "select";
    private final String TYPE_DATE = "date";
    private final String TYPE_MULTI_SELECT = "checkbox";
    private final String TYPE_TEXTAREA = "textarea";
    private final String TYPE_INPUT_TEXT = "input";
    private final String TYPE_INPUT_NUMBER = "number";

    /**
     * Textarea cell whose remark page is open, so the 600 result in onActivityForResult knows
     * which cell to fill.
     */
    private OrderItemCell orderCellView;


    /**
     * Cells in display order, rebuilt on each form load; submit sends them required first, then
     * optional.
     */
    private ArrayList<OrderItemCell> requireds = new ArrayList<>();
    private ArrayList<OrderItemCell> optionals = new ArrayList<>();

    /**
     * True while a submitOrder request is in flight. Every callback clears it, and submit does not
     * call toBook while it is set.
     */
    private boolean ordering = false;

    public IntentConfirmPresenter(PresenterDisplay display, IntentConfirmView serviceOrderView) {
        super(display);
        this.serviceOrderView = serviceOrderView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);

        scode = intent.getStringExtra("scode");
        name = intent.getStringExtra("name");

        // If either value is missing, the page is finished and orderDock is left null.
        if (StringUtils.isEmpty(scode) || StringUtils.isEmpty(name)) {
            display.finish();
            display.showToast("预约异常");
            return;
        }
        orderDock = new IntentOrderDock(name, scode);
        serviceOrderView.setTitleText(name);
    }

    @Override
    public void resume() {
        super.resume();
        // houseModel stays null until a resume with a logged-in user, so a user who logs in later
        // gets the house list on the next resume; after that the list is fetched only once.
        if (houseModel == null && UserSession.isLoggedIn()){
            houseModel = new HouseModel();
            if (UserSession.isLoggedIn()){
                requestHouseList();
            }
        }

        // The form definition is fetched once per presenter; reload fetches it again.
        if (orderModel == null){
            orderModel = new OrderModel2(scode);
            requestOrderInfo();
        }
    }

    public void showHouseListActivity(){
        // An empty id is passed when no house is selected.
        display.showHouseList(houses, selectedHouse != null ? selectedHouse.getId() : "");
    }

    private void requestHouseList(){
        houseModel.requestHouses(UserSession.getCityId(), new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object xo) {
                onHousesLoaded((HousesShell) xo);
            }

            // Failures reported as ErrorInfo leave the house state as it was, while
            // code-and-message failures reset it and show the message.
            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {}

            public void onHousesLoaded(HousesShell shell){
                houses = shell.houses;
                // Picks the first house in the user's current city. For example, with houses in
                // cities A, B, B and current city B, the second one is chosen. No match or an
                // empty list clears the selection.
                if (houses == null || houses.isEmpty()){
                    resetHouseStatus();
                    return;
                }
                for (HouseShell h : houses){
                    if (h.house.getCity().equals(UserSession.getCityId())){
                        updateHouse(h.house);
                        return;
                    }
                }
                resetHouseStatus();
            }

            @Override
            public void onFailed(int code, String msg) {
                resetHouseStatus();
                display.showToast(msg);
            }
        });
    }

    /**
     * 更新房屋情况及用户信息
     */
    private void updateHouse(HouseDto houseDto){
        // selectedHouse and orderDock.house are set and cleared together, so the house shown
        // matches the house submitted. A house that fails HouseUtils.isValid counts as none.
        if (HouseUtils.isValid(houseDto)) {
            selectedHouse = houseDto;
            orderDock.house = selectedHouse;
            serviceOrderView.showHouse(houseDto.getLinkman(), houseDto.getPhone(), HouseUtils.getFullAddress(houseDto));
        }
        else {
            resetHouseStatus();
        }
    }

    /**
     * 重设信息
     */
    private void resetHouseStatus(){
        selectedHouse = null;
        orderDock.house = null;
        serviceOrderView.dispatchRouteIntents();
    }

    /**
     * 请求获取模块的信息
     */
    private void requestOrderInfo() {
        display.showLoading();
        orderModel.fetchOrderInfo(new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object xo) {
                onOrderInfoLoaded((IntentOrderShell) xo);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                display.hideLoading();
                serviceOrderView.showErrorLayout();
            }

            public void onOrderInfoLoaded(IntentOrderShell root) {
                display.hideLoading();
                // The page may have gone while the request ran; in that case nothing is built.
                if (!display.isActive()){
                    return;
                }
                if (root != null
                        && root.attributes != null
                        && root.attributes.address != null
                        && root.attributes.address.size() > 0) {

                }

                setOrderItemView(root);

                serviceOrderView.onServiceClick();

                // modelID stays unset when the definition has no model.
                if (root != null && root.model != null) {
                    orderDock.modelID = root.model.id;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                display.hideLoading();
                display.showToast(msg);
                serviceOrderView.showErrorLayout();
            }
        });
    }

    @Override
    public void reload() {
        requestOrderInfo();
    }

    /**
     * 提交预约，成功后关闭页面
     */
    private void toBook() {
        display.showLoading();
        // Set before the request so that a second submit while this one is pending does not book
        // twice.
        ordering = true;
        orderModel.submitOrder(orderDock, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object xo) {
                onBookResponse((IntentOrderRequest.Response) xo);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                ordering = false;
                display.hideLoading();
            }

            public void onBookResponse(IntentOrderRequest.Response response){
                display.hideLoading();
                ordering = false;
                // A null response hides loading and clears ordering but keeps the page open
                // without a message.
                if (response != null) {
                    EventTracker.trackBooking();
                    OrderSuccessEntity success = new OrderSuccessEntity();
                    OrderInfoDto dto = new OrderInfoDto();
                    dto.setId(response.order.id);
                    dto.setScode(response.order.scode);
                    dto.setType(response.order.type);
                    dto.setFromChannel(response.order.fromChannel);
                    success.orderInfoDto = dto;
                    success.payType = "PayOrder";
                    EventTracker.trackOrderSuccess(success);
                    display.finish();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                display.showToast(msg);
                ordering = false;
                display.hideLoading();
            }
        });
    }


    private void setOrderItemView(IntentOrderShell orderShell) {
        // With no attributes, the previous cells are kept and nothing is redrawn.
        if (orderShell == null || orderShell.attributes == null) {
            return;
        }
        // Clearing first lets reload rebuild the lists instead of appending to them.
        if (requireds.size() != 0) {
            requireds.clear();
        }
        if (optionals.size() != 0) {
            optionals.clear();
        }

        if (orderShell.attributes.required != null) {
            for ( OrderItemDto item : orderShell.attributes.required) {
                OrderItemCell cell = createOrderItem(item);
                // An item createOrderItem cannot build (null, or an empty type) is left out, since
                // the views cannot add a null cell.
                if (cell != null) {
                    requireds.add(cell);
                }
            }
        }
        if (orderShell.attributes.optional != null) {
            for (OrderItemDto item : orderShell.attributes.optional) {
                OrderItemCell cell = createOrderItem(item);
                if (cell != null) {
                    optionals.add(cell);
                }
            }
        }
        // Divider lines depend on position. A lone cell gets TOP_AND_BOTTOM; with more cells, only
        // the first (TOP_AND_CELL) and the last (ONLY_BOTTOM) are changed, so of three cells the
        // middle one keeps its default.
        if (requireds.size() == 1 && requireds.get(0)!=null) {
            requireds.get(0).setLinesType(OrderItemCell.LinesType.TOP_AND_BOTTOM);
        }else if (requireds.size() > 1 && requireds.get(0)!=null && requireds.get(requireds.size()-1)!=null){
            requireds.get(0).setLinesType(OrderItemCell.LinesType.TOP_AND_CELL);
            requireds.get(requireds.size()-1).setLinesType(OrderItemCell.LinesType.ONLY_BOTTOM);
        }
        if (optionals.size() == 1 && optionals.get(0) != null) {
            optionals.get(0).setLinesType(OrderItemCell.LinesType.TOP_AND_BOTTOM);
        }else if (optionals.size() > 1 && optionals.get(0)!=null && optionals.get(optionals.size()-1)!=null){
            optionals.get(0).setLinesType(OrderItemCell.LinesType.TOP_AND_CELL);
            optionals.get(optionals.size()-1).setLinesType(OrderItemCell.LinesType.ONLY_BOTTOM);
        }
        serviceOrderView.showRequiredItems(requireds);
        serviceOrderView.showUnrequiredItems(optionals);
    }

    private OrderItemCell createOrderItem(final OrderItemDto item) {
        if (item == null) {
            return null;
        }

        // Items with no type are dropped by returning null, and setOrderItemView skips them.
        final String type = item.getType();
        if (StringUtils.isEmpty(type)) {
            return null;
        }

        final OrderItemCell cell = new OrderItemCell(display.getContext(),display);
        switch (type) {
            case TYPE_SELECT:
                cell.setCellType(TYPE_SELECT);
                setPopup(item.getOptions(),null,cell);
                break;
            case TYPE_MULTI_SELECT: //只有就是多选参数
                cell.setCellType(TYPE_MULTI_SELECT);
                // Checkbox items use their description as popup text; if the description is null,
                // setPopup falls back to the single-choice popup.
                setPopup(item.getOptions(),item.getDescription(),cell);
                break;
            // Date items reuse the option popup but set no cell type.
            case TYPE_DATE:
                setPopup(item.getOptions(),null,cell);
                break;
            // Textarea needs no setup here; its editing happens on the remark page opened by the
            // click handler.
            case TYPE_TEXTAREA:

                break;
            case TYPE_INPUT_TEXT:
                cell.setEditable(true);
                cell.setInputType(InputType.TYPE_CLASS_TEXT);
                // The length cap applies only when the upper limit is an integer string, e.g. "50"
                // caps input at 50 characters; otherwise no cap is set here.
                if (item.getFieldLimit() != null && StringUtils.isInteger(item.getFieldLimit().getUpperLimit())){
                    cell.setInputLength(Integer.parseInt(item.getFieldLimit().getUpperLimit()));
                }
                break;
            case TYPE_INPUT_NUMBER:
                cell.setEditable(true);
                // submitCheck compares against this exact flag combination to decide whether to
                // run the range check.
                cell.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                cell.setNumberInput();
                if (item.getFieldLimit() != null){
                    // Limits are stored as strings and only parsed later, in submitCheck.
                    cell.setUpperLimit(item.getFieldLimit().getUpperLimit());
                    cell.setLowerLimit(item.getFieldLimit().getLowerLimit());
                }
                break;
        }
        // Only a required value of exactly "0" adds the optional remark to the title. Which list a
        // cell lands in follows the server list it came from, not this flag.
        if(StringUtils.isEqual(item.getRequired(), "0")){
            cell.setCellRemark(" (选填) ");
        }
        cell.setCellTitle(item.getName());
        cell.setCellHint(item.getDescription());
        cell.setUkey(item.getUkey());
        if (item.getFieldLimit() != null){
            cell.setCellStern(item.getFieldLimit().getUnit());
        }
        // The tag carries the item type so the click handler can choose the action.
        cell.setTag(item.getType());

        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (cell.getTag() instanceof String ? (String)cell.getTag() : null){
                    case TYPE_SELECT:
                    case TYPE_DATE:
                    case TYPE_MULTI_SELECT:
                        serviceOrderView.setHouseDialog(cell);
                        break;
                    case TYPE_INPUT_TEXT:
                    case TYPE_INPUT_NUMBER:
                        cell.setEditFocusable(true);
                        break;
                    case TYPE_TEXTAREA:
                        // Remembered so the remark returned in onActivityForResult lands in this
                        // cell.
                        orderCellView = cell;
                        String upperLimit = null;
                        if (item.getFieldLimit() != null){
                            upperLimit = item.getFieldLimit().getUpperLimit();
                        }
                        getDisplay().showRemarkInput(item.getName(),item.getDescription(),cell.getCellContent(),upperLimit);
                        break;
                }
            }
        });
        return cell;
    }

    /**
     * 给所有的弹窗都添加选择
     */
    public void setPopup(final List<OrderItemDto.Option> options,String description,final OrderItemCell cell){
        // A null description selects the single-choice option popup; otherwise a text popup shows
        // the description.
        if (description == null){
            OptionPopupWindow optionPopup = new OptionPopupWindow(display.getRootView());
            optionPopup.setAdapter(new OptionAdapter(display.getContext(), options));
            optionPopup.setOnSelectListener(new OptionPopupWindow.SexSelectListener() {
                @Override
                public void onSelected(int position) {
                    // The option's title is shown in the cell and its value is stored for
                    // submission, e.g. an option with title "A" and value "1" shows A and sends 1.
                    if (options != null) {
                        cell.setCellContent(options.get(position).getTitle());
                        cell.setValue(options.get(position).getValue());
                    }
                }
            });
            cell.setPopupWindow(optionPopup);
        }else {
            TextPopupWindow textPopup = new TextPopupWindow(display.getRootView(), description);
            textPopup.setAdapter(new OrderOptionAdapter(options));
            textPopup.setOnSelectListener(new TextPopupWindow.TextSelectListener() {
                @Override
                public void onSelected(String title,String value) {
                    cell.setCellContent(title);
                    cell.setValue(value);
                }
            });
            cell.setPopupWindow(textPopup);
        }
    }

    /**
     * 检查必填项目是否可提交
     */
    @Deprecated
    public void setSubmitClickable(){
        // Enables submit only when there is at least one required cell, none has empty displayed
        // content, and a house is selected. It checks content, whereas submitCheck checks the
        // stored value.
        boolean clickable = requireds.size() == 0 ?false:true;
        for (OrderItemCell cell : requireds){
            if (StringUtils.isEmpty(cell.getCellContent())){
                clickable = false;
                continue;
            }
            if (clickable){
                clickable = true;
            } else {
                clickable = false;
            }
        }
        if (clickable && orderDock != null && orderDock.house != null){
            serviceOrderView.setSubmitEnabled(true);
            return;
        }
        serviceOrderView.setSubmitEnabled(false);
    }

    public void submit(){
        // The form is rebuilt from scratch on every call, so it reflects each cell's current ukey
        // and value. No validation happens here; that is done by submitCheck.
        orderDock.form = new ArrayList<>();
        for (OrderItemCell cell : requireds){
            if (cell == null) {
                continue;
            }
            IntentOrderRequest.formItem item = new IntentOrderRequest.formItem();
            item.name = cell.getUkey();
            item.value = cell.getValue();
            orderDock.form.add(item);
        }
        for (OrderItemCell cell : optionals){
            if (cell == null) {
                continue;
            }
            IntentOrderRequest.formItem item = new IntentOrderRequest.formItem();
            item.name = cell.getUkey();
            item.value = cell.getValue();
            orderDock.form.add(item);
        }
        if (!ordering){
            toBook();
        }
    }



    public boolean submitCheck() {
        // Checks run in order and stop at the first failure with a single toast: the address
        // first, then each required cell by value.
        if (orderDock.house == null) {
            display.showToast("地址不能为空");
            return false;
        }
        for (OrderItemCell cell : requireds) {
            if (cell == null) {
                continue;
            }
            // Only required cells are checked, so optional number cells are never range-checked.
            // For decimal-number cells, content, upper and lower limits that do not parse as
            // doubles count as 0; e.g. content "abc" with limits 10 and 100 becomes 0 and fails.
            String value = cell.getValue();
            boolean b = StringUtils.isEmpty(value);
            if (b) {
                display.showToast(cell.getCellTitle() + "不能为空");
                return false;
            }else if (cell.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL) &&
                    !numberLimit(cell,
                            StringUtils.isDouble(cell.getCellContent().trim())?Double.parseDouble(cell.getCellContent().trim()):0D,
                            StringUtils.isDouble(cell.getUpperLimit().trim())?Double.parseDouble(cell.getUpperLimit().trim()):0D,
                            StringUtils.isDouble(cell.getLowerLimit().trim())?Double.parseDouble(cell.getLowerLimit().trim()):0D))
                {
                    return false;
                }
        }
        return true;
    }

    private boolean numberLimit(final OrderItemCell itemCell, double input, double upper, double lower) {
        // Passes when no upper bound is set (upper 0 or below), when lower exceeds upper, or when
        // the input lies between lower and upper inclusive. Example: with lower 10 and upper 100,
        // input 5 fails with the range shown as 10.0~100.0, while input 50 passes.
        if (upper <= 0 || lower > upper || input >= lower && input <= upper){
            return true;
        }
        display.showToast(itemCell.getCellTitle() + "需要在" + lower + "~" + upper + "之间");
        return false;
    }

    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results change nothing.
        if (resultCode != Activity.RESULT_OK || data == null){
            return;
        }

        switch (requestCode){
            case 209:
                // For 209, the returned list replaces houses and the returned selectedHouse is
                // applied through updateHouse; an empty list or no selection clears the house.
                houses = (List<HouseShell>) data.getSerializableExtra("houses");
                if (houses == null || houses.isEmpty()){
                    resetHouseStatus();
                    break;
                }
                HouseDto house = (HouseDto) data.getSerializableExtra("selectedHouse");
                if (house != null){
                    updateHouse(house);
                    break;
                }
                resetHouseStatus();
                break;
            case 600:
                // For 600, the "remark" extra fills the textarea cell stored by its click handler.
                orderCellView.setCellContent(data.getStringExtra("remark"));
                break;
            default:
                break;
        }
    }
}
