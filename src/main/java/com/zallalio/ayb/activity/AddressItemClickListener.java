/*
 * Returns the clicked Address's text to the caller of ReserveAddressSelectActivity under the extra
 * content, with result code 100001, then finishes that page.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallalio.ayb.bean.Address;

/**
 * 选中小区，以 100001 返回地址文字
 */
public class AddressItemClickListener implements AdapterView.OnItemClickListener {

    private final ReserveAddressSelectActivity activity;

    public AddressItemClickListener(ReserveAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items that are not Address objects do nothing.
        if (item instanceof Address) {
            Intent data = new Intent();
            data.putExtra("content", ((Address) item).getAddress());
            // The caller must check 100001 in onActivityResult as the result code, not as the
            // request code.
            activity.setResult(100001, data);
            activity.finish();
        }
    }
}
