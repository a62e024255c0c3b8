/*
 * Lets the user edit a free-text remark, shows key-point and reminder grids when the presenter
 * supplies adapters, and hands submission to ServiceRemarkPresenter. The presenter fills the text
 * through setRemarkText and reads it back through dispatchRouteIntents. The activity watches the
 * field only to refresh a character counter.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.ServiceRemarkPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.RemarkView;
import com.zallalio.ayb.widget.SGridView;

public class ServiceRemarkActivity extends BaseActivity implements TextWatcher, RemarkView {

    private ServiceRemarkPresenter presenter;

    @Bind(R.id.etRemark)
    EditText etRemark;
    @Bind(R.id.sgKeyPoint)
    SGridView sgKeyPoint;
    @Bind(R.id.llKeyPoint)
    LinearLayout llKeyPoint;
    @Bind(R.id.sgRemind)
    SGridView sgRemind;
    @Bind(R.id.llRemind)
    LinearLayout llRemind;
    @Bind(R.id.txtInputLength)
    TextView txtInputLength;


    @Override
    public int getLayoutId() {
        return R.layout.activity_service_remark;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_service_remark);
        presenter = new ServiceRemarkPresenter(getHost(), this);
        presenter.init(getIntent());
        // Registered after presenter.init, so text placed during init does not pass through
        // afterTextChanged and the counter is not updated for it.
        etRemark.addTextChangedListener(this);
    }

    @Override
    public void setRemarkText(String remark) {
        etRemark.setText(remark);
        // Moves the cursor to the end of the inserted text; after "abc" it sits at 3.
        etRemark.setSelection(etRemark.getText().length());
    }

    @Override
    public String dispatchRouteIntents() {
        return etRemark.getText().toString();
    }

    @Override
    public void setKeyPointAdapter(BaseAdapter adapter) {
        // The container is made visible only when an adapter arrives, in this method and in
        // setRemindAdapter alike.
        llKeyPoint.setVisibility(View.VISIBLE);
        sgKeyPoint.setAdapter(adapter);
    }

    @Override
    public void setRemindAdapter(BaseAdapter adapter) {
        llRemind.setVisibility(View.VISIBLE);
        sgRemind.setAdapter(adapter);
    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.submit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length over a fixed 100; 12 characters gives 12/100. This method does
        // not enforce the limit.
        txtInputLength.setText(String.format("%s/100", etRemark.length()));
    }
}
