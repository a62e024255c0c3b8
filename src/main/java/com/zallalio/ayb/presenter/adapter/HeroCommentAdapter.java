/*
 * Shows one row per RemarkShell, filled from its remark: the phone with its middle masked, a level
 * word, the text, the formatted service time and a grid of attachment pictures. setData replaces
 * the rows with a copy, addData appends a page, and both refresh the list. A tap in the picture
 * grid passes a copy of that comment's picture list and the tapped index to the display.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.RemarkDto;
import com.zallalio.ayb.model.bean.shell.RemarkShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer comments on a hero: masked phone, level, text, service time and the attached pictures.
 * A tap on a picture opens the comment's pictures from that one.
 */
public class HeroCommentAdapter extends BaseAdapter {

    /**
     * Opens the picture viewer; only grid taps call it.
     */
    private final PresenterDisplay display;
    /**
     * Owned by the adapter: setData copies the caller's list and addData appends to it.
     */
    private List<RemarkShell> remarks = new ArrayList<>();

    public HeroCommentAdapter(PresenterDisplay display) {
        this.display = display;
    }

    /**
     * Replaces the comments; null empties the list.
     */
    public void setData(List<RemarkShell> remarks) {
        this.remarks = remarks != null ? new ArrayList<>(remarks) : new ArrayList<RemarkShell>();
        notifyDataSetChanged();
    }

    /**
     * Appends one page of comments.
     */
    public void addData(List<RemarkShell> remarks) {
        if (remarks != null) {
            this.remarks.addAll(remarks);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return remarks.size();
    }

    @Override
    public RemarkShell getItem(int position) {
        return remarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_comment, parent, false);
        }
        TextView txtPhone = (TextView) convertView.findViewById(R.id.txtPhone);
        TextView txtLevel = (TextView) convertView.findViewById(R.id.txtLevel);
        TextView txtContent = (TextView) convertView.findViewById(R.id.txtContent);
        TextView txtTime = (TextView) convertView.findViewById(R.id.txtTime);
        GridView gvPics = (GridView) convertView.findViewById(R.id.gvPics);

        RemarkDto remark = remarks.get(position).remark;
        // A shell without a remark gets a blank row. Every field is cleared because the view may
        // be recycled from a filled one.
        if (remark == null) {
            txtPhone.setText(null);
            txtLevel.setText(null);
            txtContent.setText(null);
            txtTime.setText(null);
            gvPics.setVisibility(View.GONE);
            return convertView;
        }
        txtPhone.setText(maskPhone(remark.getCustPhone()));
        txtLevel.setText(getLevelText(remark.getLevel()));
        txtContent.setText(remark.getContent());
        txtTime.setText(DateUtils.formatDate(remark.getSvcTime()));
        final List<String> pics = remark.getAttachments();
        if (pics != null && !pics.isEmpty()) {
            gvPics.setVisibility(View.VISIBLE);
            // A new picture adapter on each bind, since a recycled grid may still hold another
            // comment's pictures.
            gvPics.setAdapter(new CommentPicAdapter(pics));
            gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the tapped cell in the grid, not the comment's row. The
                    // list is copied, so the viewer does not share the remark's own list.
                    display.showImages(new ArrayList<>(pics), position);
                }
            });
        } else {
            gvPics.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * e.g. "13812345678" reads "138****5678"; shorter text is shown as it is.
     */
    private static String maskPhone(String phone) {
        // Null, and any text shorter than eleven characters, comes back unchanged.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three and the last four characters, so a 14-character text also gets
        // only four stars in place of its middle seven.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 3 好评, 2 中评, 1 差评.
     */
    private static String getLevelText(int level) {
        // Any level other than 1 or 2, including 0 or an unknown value, reads as 好评.
        switch (level) {
            case 1:
                return "差评";
            case 2:
                return "中评";
            default:
                return "好评";
        }
    }
}
