/*
 * Compound row widget that inflates the account cell layout into itself, binds its icon, three
 * text views and divider through Butter Knife, then fills them from the AccountCellView XML
 * attributes. Callers restyle the row afterwards through the view getters and setDivider.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class AccountCellView extends RelativeLayout {
    @Bind(R.id.icon)
    ImageView icon;

    @Bind(R.id.txtTitle)
    TextView  txtTitle;
    @Bind(R.id.txtSubTitle)
    TextView  txtSubTitle;
    @Bind(R.id.txtAction)
    TextView  txtAction;
    @Bind(R.id.divider)
    View      divider;

    Context context;

    public AccountCellView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor arrives here with null attrs, so no XML values are read: the
     * icon is left alone, the texts get null and the divider falls back to GONE.
     */
    public AccountCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        LayoutInflater.from(context)
                      .inflate(R.layout.widget_account_cell, AccountCellView.this, true);
        // Binding must follow the inflate call, since the views it looks up are the children just
        // attached to this layout.
        ButterKnife.bind(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AccountCellView);
        // attribute indexes: 0 action text, 1 divider shown, 2 icon, 3 subtitle, 4 title
        int res = array.getResourceId(2, -1);
        // -1 is the fallback when no icon attribute is set, which leaves the layout's own image in
        // place.
        if (res != -1) {
            icon.setImageResource(res);
        }
        txtTitle.setText(array.getString(4));
        txtSubTitle.setText(array.getString(3));
        txtAction.setText(array.getString(0));
        boolean br = array.getBoolean(1, false);
        divider.setVisibility(br ? VISIBLE : GONE);
        array.recycle();

    }

    public ImageView getIconView() {
        return icon;
    }

    public TextView getTitleView() {
        return txtTitle;
    }

    public TextView getSubTitleView() {
        return txtSubTitle;
    }

    public TextView getActionView() {
        return txtAction;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, unlike the boolean attribute read
     * at construction.
     */
    public void setDivider(int visible) {
        divider.setVisibility(visible);
    }


}
