/*
 * Screen that lets the user edit a name passed in the intent's name extra. When the title's right
 * button is pressed, it returns the trimmed text to the caller if the text fits the allowed
 * format, or shows a toast if it does not.
 */
package com.zallalio.ayb.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.activity.BaseActivity;

public class EditNameAcitvity extends BaseActivity {

    @Bind(R.id.editName)
    EditText editName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(ResourceUtils.getString(R.string.edit_name_ch));
        setRightText(ResourceUtils.getString(R.string.ok));
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        editName.setText(name);
        // Puts the cursor after the text; the intent must carry a non-null name extra because its
        // length is read here.
        editName.setSelection(name.length());
    }


    @Override
    public void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        String name = editName.getText().toString().trim();
        // Accepts one to ten word characters after trimming: Tom_1 passes, while an empty string
        // or eleven characters fail.
        if (StringUtils.matches("^([\\w]{1,10})$", name)) {
            Intent intent = new Intent();
            intent.putExtra("name", name);
            // The checked name goes back to the caller under the same name extra key that the
            // screen read it from.
            getNavigator().finishWithResult(intent);
        } else {
            ToastUtils.INSTANCE.show("格式不正确");
        }
    }

    @OnClick(R.id.imgDelete)
    public void cleanText() {
        // Clears the field only; nothing is returned until the right button is pressed.
        editName.setText("");
    }
}
