/*
 * Builds one page view per card style when the pager asks for it, loading the card picture and the
 * amount text, and removes that view again when the pager releases the page. The page view itself
 * is the key object handed to the pager, which is why isViewFromObject is a plain identity check.
 * Every page tap makes the same display call, whatever card the page shows.
 */
package com.zallalio.ayb.presenter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.ByCardStyleDto;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Card styles as pages: the card picture with its amount. A tap on a card opens the card
 * prepay page.
 */
public class VipCardStyleAdapter extends PagerAdapter {

    private final PresenterDisplay display;
    private List<ByCardStyleDto> styles = new ArrayList<>();

    public VipCardStyleAdapter(PresenterDisplay display) {
        this.display = display;
    }

    public void setData(List<ByCardStyleDto> styles) {
        // The caller's list is kept, not copied; null becomes an empty list so getCount gives 0.
        this.styles = styles != null ? styles : new ArrayList<ByCardStyleDto>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return styles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching it; the addView below attaches it, and destroyItem removes it
        // again.
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vip_card_style, container, false);
        ByCardStyleDto style = styles.get(position);
        ImageLoader2.load(style.byCardImage, (ImageView) page.findViewById(R.id.ivCard));
        ((TextView) page.findViewById(R.id.txtMoney)).setText(MoneyUtils.format(style.money, "%s元"));
        // The listener does not depend on position, so every card opens the same prepay page.
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.showPrepaidByCard();
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
