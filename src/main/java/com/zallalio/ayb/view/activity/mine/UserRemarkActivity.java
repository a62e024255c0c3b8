/*
 * Edits the user's remark. The text passed in the "remark" extra is shown in a filtered edit box,
 * and tapping the title's right button returns the trimmed text under the same key as the activity
 * result.
 */
package com.zallalio.ayb.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.activity.BaseActivity;

public class UserRemarkActivity extends BaseActivity {

    @Bind(R.id.editRemark)
    EditText editReamrk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_remark;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(ResourceUtils.getString(R.string.title_activity_user_remark));
        setRightText(ResourceUtils.getString(R.string.ok));
        String oldRemark = getIntent().getStringExtra("remark");
        editReamrk.setText(oldRemark);
        editReamrk.setSelection(oldRemark.length());

        RemarkInputFilter remarkInputFilter = new RemarkInputFilter();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(50);
        // Filters run in array order, so RemarkInputFilter can reject an insertion before
        // LengthFilter caps the text at 50 chars. setFilters replaces any filters set in the
        // layout.
        InputFilter[] filters = {remarkInputFilter,lengthFilter};
        editReamrk.setFilters(filters);
    }

    @Override
    public void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        String remark = editReamrk.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("remark", remark);
        getNavigator().backWithResult(intent);
    }

    class RemarkInputFilter implements InputFilter{

        /**
         * Checks the whole source sequence, not the resulting text. Returning an empty string
         * discards the entire insertion, and null keeps it as typed.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (StringUtils.isInvalidInput(source.toString())) {
                return "";
            }
            return null;
        }
    }

}
