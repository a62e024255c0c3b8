/*
 * Shows three content teasers, one large vertical and two horizontal, fills them from a list of
 * content entities, and reports taps by position. initView runs once from the constructor: it
 * inflates the layout, finds the three children, tags each with its index and sends their clicks
 * to onClick. setData binds list items to the children by that same index, and onClick turns a
 * tapped child's tag back into the index for the listener.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.ContentEntity;

import java.util.List;

public class CateHomeGroupIntroView extends LinearLayout implements View.OnClickListener {
    /**
     * These indices serve as view tags and as positions in the list given to setData, so a tap on
     * the child bound from datas.get(1) reports position 1.
     */
    private static final int INDEX_LARGE = 0, INDEX_ABOVE = 1, INDEX_BELOW = 2;
    private HomeVerticalLargeIntroView largeIntroView;
    private HomeHorizontalIntroView aboveIntroView, belowIntroView;
    private OnChildClickListener childClickListener;

    public CateHomeGroupIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        initView();
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Binds entries by position and ignores any beyond the third. With a null list or fewer than
     * three entries, the unmatched children keep what they showed before, since nothing clears
     * them.
     */
    public void setData(List<ContentEntity> datas) {
        if (datas != null) {
            if (datas.size() > 0) {
                ContentEntity entity0 = datas.get(0);
                largeIntroView.bindDataWithTag(entity0.title, entity0.subtitle,
                        entity0.picture, entity0.tagBul, entity0.tag, entity0.tagType);
            }
            if (datas.size() > 1) {
                ContentEntity entity1 = datas.get(1);
                aboveIntroView.bindTagData(entity1.title, entity1.subtitle,
                        entity1.picture, entity1.tagBul, entity1.tag, entity1.tagType);
            }
            if (datas.size() > 2) {
                ContentEntity entity2 = datas.get(2);
                belowIntroView.bindTagData(entity2.title, entity2.subtitle,
                        entity2.picture, entity2.tagBul, entity2.tag, entity2.tagType);
            }
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_home_intro_group, this, true);
        setOrientation(HORIZONTAL);
        largeIntroView = (HomeVerticalLargeIntroView) findViewById(R.id.hvltv);
        aboveIntroView = (HomeHorizontalIntroView) findViewById(R.id.hhiv_above);
        belowIntroView = (HomeHorizontalIntroView) findViewById(R.id.hhiv_below);

        largeIntroView.setTag(INDEX_LARGE);
        aboveIntroView.setTag(INDEX_ABOVE);
        belowIntroView.setTag(INDEX_BELOW);
        largeIntroView.setOnClickListener(this);
        aboveIntroView.setOnClickListener(this);
        belowIntroView.setOnClickListener(this);
        // Only the two horizontal children get the theme title colour; the large child is left as
        // it is.
        aboveIntroView.setTitleTextColor(getContext().getResources().getColor(R.color.theme_text));
        belowIntroView.setTitleTextColor(getContext().getResources().getColor(R.color.theme_text));
    }

    @Override
    public void onClick(View v) {
        // The tag is read back as an Integer, so this relies on the tags set in initView; with no
        // listener the tap is dropped.
        if (childClickListener != null)
            childClickListener.onChildClick((Integer) v.getTag());
    }

    public interface OnChildClickListener {
        void onChildClick(int position);
    }
}
