/*
 * Shared item click handler that branches on the runtime type of the clicked item. A
 * TransactionRecord opens TransactionRecordDetailActivity with the record as an extra. An Address
 * is returned through returnAddress only when the host is ReserveAddressSelectActivityV2. Any
 * other item, or an Address in another activity, is ignored.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallalio.ayb.bean.Address;
import com.zallalio.ayb.bean.TransactionRecord;

/**
 * 列表项点击：交易记录打开详情，小区列表返回选中的地址
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

    private final BaseActivity activity;

    public ItemClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof TransactionRecord) {
            Intent intent = new Intent(activity, TransactionRecordDetailActivity.class);
            intent.putExtra("TransactionRecord", (TransactionRecord) item);
            activity.startActivity(intent);
        } else if (item instanceof Address && activity instanceof ReserveAddressSelectActivityV2) {
            ((ReserveAddressSelectActivityV2) activity).returnAddress((Address) item);
        }
    }
}
