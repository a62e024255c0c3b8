/*
 * Gives the contract cards of SignOrderListAdapter working buttons by overriding its bindButtons
 * hook, which the parent's getView calls for every row after filling the texts. A tap on the whole
 * card starts ContractAccountActivity with the contract's uuid. The bills button starts
 * SignServeOrderActivity with the whole contract object. The record button goes through the
 * PresenterDisplay given at construction.
 */
package com.zallalio.ayb.presenter.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.activity.order.ContractAccountActivity;
import com.zallalio.ayb.view.activity.order.SignServeOrderActivity;

/**
 * Sign contracts with working buttons: the card opens the contract account ("uuid"), the bills
 * button the contract's monthly bills ("contract"), the record button its payment record.
 */
public class OrderListAdapter3 extends SignOrderListAdapter {

    /**
     * Used only by the record button, so a null display fails only when that button is tapped.
     */
    private final PresenterDisplay display;

    public OrderListAdapter3(PresenterDisplay display) {
        this.display = display;
    }

    @Override
    protected void bindButtons(View view, final ContractDto contract) {
        // Listeners are set again on every bind because the card view may be recycled. Each one
        // captures this row's contract, so a reused card never opens an earlier row's contract.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                context.startActivity(new Intent(context, ContractAccountActivity.class).putExtra("uuid", contract.uuid));
            }
        });
        view.findViewById(R.id.btnBills).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // The contract object itself travels as an extra, so ContractDto must stay
                // Serializable or Parcelable for this putExtra call to compile.
                context.startActivity(new Intent(context, SignServeOrderActivity.class).putExtra("contract", contract));
            }
        });
        view.findViewById(R.id.btnPayRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.showPaymentRecord(contract);
            }
        });
    }
}
