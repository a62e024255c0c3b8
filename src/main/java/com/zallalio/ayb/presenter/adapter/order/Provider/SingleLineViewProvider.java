/*
 * Renders a plain string item as one line of HTML-formatted text in a MultiType list, casting each
 * item to String. Text that begins with a font tag is left-aligned, and all other text is
 * centered.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;

public class SingleLineViewProvider extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindText((ViewHolder) holder, (String) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_detail_singleline, parent, false);
        return new ViewHolder(view);
    }

    protected void bindText(@NonNull ViewHolder holder, @NonNull String text) {
        // The check is case-sensitive and needs the tag at the very start, so "<font
        // color='red'>x</font>" is left-aligned while the same text with a leading space is
        // centered. Gravity is set in both branches because holders are reused.
        if (text.startsWith("<font")) {
            holder.textView.setGravity(Gravity.LEFT);
        } else {
            holder.textView.setGravity(Gravity.CENTER);
        }
        holder.textView.setText(HtmlUtils.fromHtml(text));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.textView)
        TextView textView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
