/*
 * Shows one order's details and routes the user's actions on it to a presenter chosen by the
 * order's channel. initData reads orderID and fromChannel from the launching intent, asks
 * OrderPresenterFactory for a BaseOrderPresenter, and hands it the intent. The presenter then
 * fills the screen back through the OrderView callbacks below, covering the code, state, buyer,
 * modules, comment, time tip and bottom buttons. Bottom-button taps are resolved at run time by
 * reflection against the presenter. onNewIntent either refreshes, re-inits or replaces the
 * presenter, depending on which extras changed.
 */
package com.zallalio.ayb.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.CommentGrade;
import com.zallalio.ayb.model.bean.factory.OrderPresenterFactory;
import com.zallalio.ayb.model.bean.order.OrderModules;
import com.zallalio.ayb.presenter.BaseOrderPresenter;
import com.zallalio.ayb.presenter.adapter.CommentPicAdapter;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.OrderView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.order.OrderModuleGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements OrderView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Bind(R.id.txtOrderCode)
    TextView txtOrderCode;
    @Bind(R.id.txtOrderState)
    TextView txtOrderState;
    /**
     * The view with layout id txtName is held as txtBuyer; setBuyerInfo writes the buyer name into
     * it.
     */
    @Bind(R.id.txtName)
    TextView txtBuyer;
    @Bind(R.id.txtPhone)
    TextView txtPhone;
    @Bind(R.id.txtAddress)
    TextView txtAddress;
    @Bind(R.id.viewOrderInfo)
    OrderModuleGroup orderModuleGroup;
    @Bind(R.id.txtTimeTip)
    TextView txtTimeTip;
    //底部按钮区域
    @Bind(R.id.btnLeft)
    TextView btnLeft;
    @Bind(R.id.btnRight)
    TextView btnRight;
    //附加模块
    @Bind(R.id.llAdditionModule)
    View llAdditionModule;
    //支付信息
    @Bind(R.id.rlAdditionInfo)
    View rlAdditionInfo;
    @Bind(R.id.rlPayAddition)
    View rlPayAddition;
    @Bind(R.id.txtAmount)
    TextView txtAmount;
    @Bind(R.id.txtRefund)
    TextView txtRefund;
    @Bind(R.id.txtDisc)
    TextView txtDisc;
    @Bind(R.id.relBottomView)
    View bottonView;
    @Bind(R.id.llOrderContent)
    View llOrderContent;
    //在线评论
    @Bind(R.id.txtCommentTime)
    TextView txtCommentTime;
    @Bind(R.id.txtGrade)
    TextView txtGrade;
    @Bind(R.id.txtCommentContent)
    TextView txtCommentContent;
    @Bind(R.id.sgvCommentPic)
    SGridView sgvCommentPic;
    @Bind(R.id.llCommentAnswer)
    View llCommentAnswer;
    @Bind(R.id.txtCommentAnswer)
    TextView txtCommentAnswer;
    @Bind(R.id.llCommentModule)
    LinearLayout llCommentModule;
    @Bind(R.id.txtCancel)
    TextView txtCancel;

    /**
     * orderId is set only in initData. fromChannel is also updated whenever onNewIntent switches
     * to a different channel. onNewIntent compares incoming extras against both.
     */
    String orderId;
    String fromChannel;
    /**
     * The factory may return null for a channel it does not recognise. initData and onNewIntent
     * then show a toast instead of calling init.
     */
    BaseOrderPresenter presenter;
    private OrderPresenterFactory presenterFactory;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.title_activity_order_detail);
        setRightIconRes(R.drawable.ic_online_coment_serve_select);
        // A missing extra makes getStringExtra return null, so the factory can receive a null
        // channel.
        orderId = getIntent().getStringExtra("orderID");
        fromChannel = getIntent().getStringExtra("fromChannel");
        presenterFactory = new OrderPresenterFactory();
        // The presenter receives both the shared activity view helper and this OrderView, and from
        // then on drives what the screen shows.
        presenter = presenterFactory.getPresenter(fromChannel, getActivityView(), this);
        if (presenter != null) {
            presenter.init(getIntent());
        } else {
            getActivityView().showToast("未知类型订单");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String orderID = intent.getStringExtra("orderID");
        String customChannel = intent.getStringExtra("fromChannel");
        // The new intent is ignored when both extras are empty. Otherwise setIntent makes
        // getIntent return it, so the init calls below read the new extras.
        if (!StringUtils.isAllEmpty(new String[]{orderID, customChannel})) {
            setIntent(intent);
            // With the same orderID as the one read in initData and a live presenter, only
            // getOrderDetail runs, and the existing presenter is kept. In every other case, a
            // different channel gets a new presenter from the factory, and an unchanged channel
            // re-inits the current one with the new intent.
            if (TextUtils.equals(orderID, orderId) && presenter != null) {
                presenter.getOrderDetail();
            } else {
                if (!TextUtils.equals(customChannel, fromChannel)) {//不同的customChannel
                    // fromChannel is updated even when the factory returns null. A later intent
                    // with the same channel then skips the factory and reaches the toast branch.
                    presenter = presenterFactory.getPresenter(customChannel, getActivityView(), this);
                    fromChannel = customChannel;
                }
                if (presenter != null) {
                    presenter.init(getIntent());
                } else {
                    getActivityView().showToast("未知类型订单");
                }
            }
        }
    }

    @Override
    public void onTitleRightIconClick(View v) {
        // The right title icon set in initData opens the close button through the shared activity
        // view.
        getActivityView().showCloseButton();
    }

    @Override
    public void setOrderCodeWithTitle(String orderCode, String channelName) {
        // Example: orderCode "A1" and channelName "Shop" give "A1 - Shop".
        txtOrderCode.setText(String.format("%s - %s", orderCode, channelName));
    }

    @Override
    public void setOrderCode(String orderCode) {
        txtOrderCode.setText(orderCode);
    }

    @Override
    public void setOrderState(String orderState) {
        // -1 means keep the current text colour: setOrderStateWithColor only calls setTextColor
        // for other values. Because opaque white is also -1 as an ARGB int, it cannot be applied
        // through that method.
        setOrderStateWithColor(orderState, -1);
    }

    @Override
    public void setOrderStateWithColor(String orderState, int color) {
        txtOrderState.setText(orderState);
        if (color != -1) {
            txtOrderState.setTextColor(color);
        }
    }

    @Override
    public void setBuyerInfo(String buyer, String phone, String address) {
        txtBuyer.setText(buyer);
        txtPhone.setText(phone);
        txtAddress.setText(address);
    }

    @Override
    public void setOrderModules(OrderModules orderModules) {
        orderModuleGroup.setModules(orderModules);
    }

    @Override
    public void showComment(Long commentTime, String grade, String commentContent, final List<String> pics, String replayContent) {
        // The comment block, picture grid and reply row are only ever made visible here, never
        // hidden. After a call that showed pictures or a reply, a later call without them leaves
        // the earlier views showing.
        llCommentModule.setVisibility(View.VISIBLE);
        txtCommentTime.setText(DateUtils.formatTime(commentTime));
        String gradeDesc = CommentGrade.getDescByGrade(grade);
        txtGrade.setText(gradeDesc);
        // A null or empty comment is shown as "无" (none).
        txtCommentContent.setText(StringUtils.isEmpty(commentContent) ? "无" : commentContent);
        if (pics != null && pics.size() > 0) {
            sgvCommentPic.setVisibility(View.VISIBLE);
            sgvCommentPic.setAdapter(new CommentPicAdapter(pics));
            sgvCommentPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // showPictures takes an ArrayList, so pics must be one at run time. The tapped
                    // grid position is passed through unchanged.
                    getActivityView().showPictures((ArrayList<String>) pics, position);
                }
            });
        }
        if (!StringUtils.isEmpty(replayContent)) {
            llCommentAnswer.setVisibility(View.VISIBLE);
            txtCommentAnswer.setText(replayContent);
        }
    }

    @Override
    public void showLeftButton(String action) {
        // The action is passed as action2, so this binds btnRight's click; btnLeft's listener is
        // left untouched.
        bindButtonActions(null, action);
    }

    // 按钮点击时通过反射调用presenter中以action命名的无参方法
    @Override
    public void bindButtonActions(final String action1, final String action2) {
        // A null action leaves that button's existing listener in place rather than clearing it.
        // presenter is read when the tap happens, so a presenter replaced by onNewIntent is the
        // one invoked. getDeclaredMethod searches only the presenter's own runtime class. An
        // inherited method therefore raises NoSuchMethodException, and a private one raises
        // IllegalAccessException; all three failures are only printed. Example: action1 "pay"
        // makes a btnLeft tap call presenter.pay(), provided that class itself declares a public
        // no-argument pay.
        if (action1 != null) {
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        presenter.getClass().getDeclaredMethod(action1).invoke(presenter);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (action2 != null) {
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        presenter.getClass().getDeclaredMethod(action2).invoke(presenter);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void showRightButton(String action) {
        // The action is used as btnRight's text through setBottomButtons, which also hides btnLeft
        // because left is null; no click action is bound here.
        setBottomButtons(null, action);
    }

    @Override
    public void setBottomButtons(String left, String right) {
        // When both arguments are null, the whole bottom bar is hidden. Otherwise each button is
        // shown with its text or hidden on its own. Example: (null, "Pay") shows the bar with only
        // btnRight, reading Pay.
        if (left == null && right == null) {
            bottonView.setVisibility(View.GONE);
        } else {
            bottonView.setVisibility(View.VISIBLE);
            if (left != null) {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(left);
            } else {
                btnLeft.setVisibility(View.GONE);
            }
            if (right != null) {
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(right);
            } else {
                btnRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTimeTip(String timeMsg) {
        // Null or empty text hides the tip instead of leaving a blank line.
        if (StringUtils.isEmpty(timeMsg)) {
            txtTimeTip.setVisibility(View.GONE);
        } else {
            txtTimeTip.setVisibility(View.VISIBLE);
            txtTimeTip.setText(timeMsg);
        }
    }

    @Override
    public void dispatchRouteIntents() {
        // Only shows llOrderContent; no method in this class hides it again.
        llOrderContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServiceClick() {
        // Greys out and disables btnRight. A later bindButtonActions that sets a listener on this
        // button makes it clickable again, because View.setOnClickListener sets clickable to true;
        // the grey background stays.
        btnRight.setBackgroundColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        btnRight.setClickable(false);
    }

    @Override
    public void onShopCartClick() {
        // Same as onServiceClick, but for btnLeft, and it changes the text colour rather than the
        // background.
        btnLeft.setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        btnLeft.setClickable(false);
    }

    @Override
    public void resetAppInfo() {
        // Shows the cancel control; hideCancelButton hides it again.
        txtCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancelButton() {
        txtCancel.setVisibility(View.GONE);
    }

    /**
     * Reached through the binder's debounced txtCancel listener; it forwards straight to the
     * presenter's cancel.
     */
    @OnClick(R.id.txtCancel)
    public void cancelOrder() {
        presenter.cancel();
    }
}
