/*
 * Shows one status tab of intention orders. newInstance packs the status entry and cancel reasons
 * into the arguments; initViews sets up the list, then hands both to a new presenter before init
 * starts the load, so the presenter has its status when it queries. The presenter calls back
 * showOrders, which either builds a new adapter or shows the empty view, and createPopup, which
 * supplies the cancel dialog. Each row's cancel button reports through cancelListener.
 */
package com.zallalio.ayb.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.IntentionConf;
import com.zallalio.ayb.model.bean.dto.IntentionOrderDto;
import com.zallalio.ayb.presenter.IntentionOrderPresenter;
import com.zallalio.ayb.view.OrderListView;
import com.zallalio.ayb.widget.BottomPushPopupWindow;
import com.zallalio.ayb.widget.CellView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 意向客户列表页面fragment
 */
public class IntentionOrderFragment extends BaseFragment implements OrderListView {

    @Bind(R.id.intentionListView)
    RecyclerView orderListView;

    private IntentionConf.ConfBean statusConf;//状态codeName

    IntentionOrderPresenter presenter;

    @Bind(R.id.emptyView)
    View emptyView;


    private List<IntentionConf.ConfBean> cancelReasons;//取消原因列表


    public static IntentionOrderFragment newInstance(IntentionConf.ConfBean conf, List<IntentionConf.ConfBean> cancelReasons) {
        IntentionOrderFragment frag = new IntentionOrderFragment();
        Bundle b = new Bundle();
        b.putSerializable("conf", conf);
        // The cast needs the given list to be Serializable, such as an ArrayList; a non-null list
        // that is not Serializable throws ClassCastException here.
        b.putSerializable("cancelReasonList", (Serializable) cancelReasons);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intention_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setupList();
        presenter = new IntentionOrderPresenter(getPresenterContext(), this);
        statusConf = (IntentionConf.ConfBean) getArguments().getSerializable("conf");
        cancelReasons = (List<IntentionConf.ConfBean>) getArguments().getSerializable("cancelReasonList");
        // Status and reasons must be set before init, because init starts the load that reads the
        // status, and later cancel popups read the reasons.
        presenter.setOrderStatus(statusConf.value);//初始化列表的状态
        presenter.setCancelReasonList(cancelReasons);

        presenter.init(getActivity().getIntent());
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getPresenterContext().getContext());
        orderListView.setLayoutManager(layoutManager);
    }

    @Override
    public void showOrders(List<IntentionOrderDto> orders) {
        if (orders != null && orders.size() > 0) {
            orderListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            IntentionOrderAdapter adapter = new IntentionOrderAdapter(getActivity().getApplicationContext());
            adapter.setOrders(orders);
            adapter.setCancelListener(cancelListener);
            orderListView.setAdapter(adapter);
        } else {
            orderListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private CancelClickListener cancelListener = new OrderCancelListener(this);

    /**
     * 取消订单的Listener
     */
    public interface CancelClickListener {
        void onCancelClick(String orderId);
    }

    static class IntentionOrderAdapter extends RecyclerView.Adapter {
        private final Context context;
        private List<IntentionOrderDto> orders;
        private final LayoutInflater inflater;

        /**
         * pendingCode matches the status value "10" that the activity gives its first tab; only
         * orders whose clientStatus equals it get a cancel button.
         */
        private String pendingCode = "10";
        private String ongoingCode = "20";
        private String signedCode = "30";
        private String closedCode = "99";


        CancelClickListener cancelListener;


        /**
         * Resolved once in the constructor and applied to the location and time titles on every
         * bind.
         */
        private int textColor;

        public IntentionOrderAdapter(Context context) {
            this.orders = new ArrayList<>();
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            textColor = context.getResources().getColor(R.color.theme_text);
        }

        /**
         * Keeps the caller's list as given; getItemCount treats a null list as zero rows.
         */
        public void setOrders(List<IntentionOrderDto> orders) {
            this.orders = orders;
        }

        public void setCancelListener(CancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return inflateHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            bindHolder((ViewHolder) holder, i);
        }

        public ViewHolder inflateHolder(ViewGroup viewGroup, int i) {
            View itemView = inflater.inflate(R.layout.item_intention_order, viewGroup, false);
            return new ViewHolder(itemView);
        }

        /**
         * Visibility is set in both branches because holders are reused: a row with no service
         * time, or one that is not pending, must undo what an earlier order showed. For example,
         * an order with clientStatus "10" shows the cancel button, and the same holder rebound to
         * status "20" hides it.
         */
        public void bindHolder(ViewHolder holder, int i) {
            IntentionOrderDto order = orders.get(i);
            holder.tvScode.setText(order.scodeName);
            holder.tvStatus.setText(order.statusName);
            holder.cvLocation.getTitle().setText(order.addr);
            holder.cvLocation.getTitle().setTextColor(textColor);
            holder.tvScode.setText(order.scodeName);
            if (StringUtils.isEmpty(order.svcTime)) {
                holder.cvTime.setVisibility(View.GONE);
            } else {
                holder.cvTime.setVisibility(View.VISIBLE);
                holder.cvTime.getTitle().setText(order.svcTime);
                holder.cvTime.getTitle().setTextColor(textColor);
            }

            if (pendingCode.equals(order.clientStatus)) {
                //待确认状态
                holder.rightSecondButton.setVisibility(View.VISIBLE);
                holder.rightSecondButton.setText(ResourceUtils.getString(R.string.button_cancel_order));
                holder.rightSecondButton.setOnClickListener(new CancelOrderClickListener(this,order));
            } else {
                holder.rightSecondButton.setVisibility(View.GONE);
            }
            // A new right-button listener is attached on every bind, replacing the one from any
            // earlier order.
            holder.rightButton.setOnClickListener(new RightButtonClickListener(this));
        }

        /**
         * ViewHolder
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tvLine)
            TextView tvLine;
            @Bind(R.id.tvScode)
            TextView tvScode;
            @Bind(R.id.tvStatus)
            TextView tvStatus;
            @Bind(R.id.cvLocation)
            CellView cvLocation;
            @Bind(R.id.cvTime)
            CellView cvTime;
            @Bind(R.id.rightButton)
            TextView rightButton;
            @Bind(R.id.rightSecondButton)
            TextView rightSecondButton;
            @Bind(R.id.buttonLayout)
            RelativeLayout buttonLayout;

            private String[] labels;


            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

        }

        @Override
        public int getItemCount() {
            return orders == null ? 0 : orders.size();
        }


    }

    /**
     * Time in milliseconds of the last popup actually shown; the starting value of zero lets the
     * first request through.
     */
    long lastClickTime = 0;

    @Override
    public BottomPushPopupWindow createPopup() {
        BottomPushPopupWindow bottomPushPopupWindow = new BottomPushPopupWindow(getActivity());
        long currentTime = System.currentTimeMillis();
        // 800ms 内重复点击不再弹出
        if (currentTime - lastClickTime > 800) {
            lastClickTime = currentTime;
            bottomPushPopupWindow = bottomPushPopupWindow.show(getActivity());
        }
        return bottomPushPopupWindow;
    }
}
