/*
 * Shows a full-size overlay that drops a grid of mall categories down from the top over a dimmed
 * background. setData and setSelected feed the inner TabsAdapter. toggle, show and hide drive the
 * expanded flag and the slide and background animators. The grid's height is measured in a
 * global-layout callback, so the first open waits for layout before animating. Tapping a category
 * tells OnTabsClickListener and closes the overlay; tapping the dimmed area outside the grid
 * closes it too.
 */
package com.zallalio.ayb.widget.mall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.MallCateEntity;
import com.zallalio.ayb.util.ResourceUtils;

import java.util.List;

public class MallTabsPopupView extends FrameLayout implements View.OnClickListener {

    public interface OnTabsClickListener {
        void onTabSelected(MallCateEntity cate, int index);
    }

    /**
     * The grid is given columnCount + 1 columns, which is 4.
     */
    private static final int columnCount = 3;
    /**
     * Per instance, so each view starts closed.
     */
    private boolean expanded = false;

    private GridView gridView;
    private int tabsOffset;
    /**
     * Measured height of the grid, updated on every global layout. The slide animations move the
     * grid by exactly this distance.
     */
    private int tabsHeight;
    private OnTabsClickListener tabsClickListener;

    private TabsAdapter adapter;

    //显示动画
    private ObjectAnimator showTranslateAnimator;
    private ObjectAnimator showBackgroundAnimator;
    //隐藏动画
    private ObjectAnimator hideTranslateAnimator;
    private ObjectAnimator hideBackgroundAnimator;

    private final int animDuration = 260;
    /**
     * True until the first layout callback has measured the grid and started the first show
     * animation.
     */
    private boolean awaitingFirstLayout = true;
    /**
     * Set by any later layout callback. From then on, show starts its animation at once instead of
     * waiting for a layout pass.
     */
    private boolean pendingExpand = false;
    private boolean layoutListenerAdded = false;

    public MallTabsPopupView(Context context) {
        this(context, null);
    }

    public MallTabsPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallTabsPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setOnClickListener(this);
    }

    private void initViews(Context context) {
        // Making the root clickable lets it take touches on the dimmed area, which onClick turns
        // into a close.
        setClickable(true);
        setBackgroundColor(ResourceUtils.getColor(R.color.black_alpha_60));
        LayoutInflater.from(context).inflate(R.layout.widget_mall_select_tabs_popup, this, true);
        gridView = (GridView) findViewById(R.id.gv_mall_tabs);
        gridView.setNumColumns(columnCount + 1);
        adapter = new TabsAdapter();
        gridView.setAdapter(adapter);

    }

    public void setData(List<MallCateEntity> allTabs) {
        adapter.setItems(allTabs);
    }

    public void setSelected(int position) {
        this.adapter.setSelectedIndex(position);
    }

    public void toggle() {
        if (!expanded) {
            show();
        } else {
            startHideAnimation();
        }
    }

    public void hide() {
        if (expanded) {
            startHideAnimation();
        }
    }

    public void setMallTabsClickListener(OnTabsClickListener tabsClickListener) {
        this.tabsClickListener = tabsClickListener;
    }

    private void startShowAnimation() {
        showTranslateAnimator = ObjectAnimator.ofFloat(gridView, "translationY", -tabsHeight, 0);
        showTranslateAnimator.setDuration(animDuration);
        showTranslateAnimator.start();

        // ArgbEvaluator blends each color channel separately. Without it, ofInt would interpolate
        // the packed color as one plain integer and pass through unrelated colors.
        showBackgroundAnimator = ObjectAnimator.ofInt(this, "backgroundColor", 0x00000000, 0x99000000);
        showBackgroundAnimator.setEvaluator(new ArgbEvaluator());
        showBackgroundAnimator.setDuration(animDuration);
        showBackgroundAnimator.start();
    }

    public void show() {
        // Cancelling a running hide also ends it, and its end listener sets the view GONE.
        // setVisibility(VISIBLE) must therefore come after the cancel so the reopened view is not
        // hidden again. Both hide animators are created together, so one null check covers both.
        if (hideTranslateAnimator != null) {
            hideTranslateAnimator.cancel();
            hideBackgroundAnimator.cancel();
        }
        expanded = true;
        setVisibility(View.VISIBLE);
        // Resets the background to transparent so the first frame matches the start color of the
        // background animation.
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        //在OnGlobalLayoutListener中，onGlobalLayout会被调用多次，这里取第一次。
        if (!layoutListenerAdded) {
            layoutListenerAdded = true;
            gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tabsHeight = gridView.getHeight();
                    //第一次加载直接动画。
                    if (awaitingFirstLayout) {
                        startShowAnimation();
                        awaitingFirstLayout = false;
                    } else {
                        //之后的布局回调只做标记，后续展开时直接开始动画。
                        pendingExpand = true;
                    }
                }
            });
        }

        if (pendingExpand) {
            startShowAnimation();
        }
    }

    private void startHideAnimation() {
        expanded = false;
        // Slides the grid up by its measured height, from 0 to -tabsHeight. expanded is cleared at
        // once, so a toggle during the hide runs show.
        hideTranslateAnimator = ObjectAnimator.ofFloat(gridView, "translationY", 0, -tabsHeight);
        hideTranslateAnimator.setDuration(animDuration);
        hideTranslateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay becomes GONE only once the slide ends, so the grid stays visible
                // while it moves out.
                setVisibility(View.GONE);
            }
        });
        hideTranslateAnimator.start();
        //由于透明度为0，所以这里background是不影响视图的，看起来是移出透明色。
        hideBackgroundAnimator = ObjectAnimator.ofInt(this, "backgroundColor", 0x99000000, 0x00000000);
        hideBackgroundAnimator.setEvaluator(new ArgbEvaluator());
        hideBackgroundAnimator.setDuration(animDuration);
        hideBackgroundAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // Clicks on the overlay itself close it only while it is expanded.
        if (expanded) {
            hide();
        }
    }

    private class TabsAdapter extends BaseAdapter {

        private List<MallCateEntity> items;
        /**
         * -1 means no category is highlighted.
         */
        private int selectedIndex = -1;

        public void setItems(List<MallCateEntity> mallCategoryEntities) {
            this.items = mallCategoryEntities;
            notifyDataSetChanged();
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid never calls getItem or getView before
            // setData is given items.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MallCateEntity item = (MallCateEntity) getItem(position);
            if(convertView == null){
                convertView = View.inflate(parent.getContext(),R.layout.item_mall_select_tabs,null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_mall_tab_item);
            textView.setText(item.name);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tabsClickListener != null) {
                        // Both notifying and closing depend on a listener being set. Without one,
                        // tapping a category does nothing.
                        tabsClickListener.onTabSelected(item, position);
                        hide();
                    }
                }
            });
            for (int i = 0; i < items.size(); i++) {
                if (selectedIndex == position) {
                    // The selection is written into the shared entity's isSelected flag, so the
                    // entity ends up marked exactly when its position equals selectedIndex, and
                    // the styling below reads that flag.
                    items.get(position).isSelected = true;
                } else {
                    items.get(position).isSelected = false;
                }
            }
            // A selected category gets the filled button background with white text; any other
            // gets the bordered background with theme-colored text.
            if(items.get(position).isSelected){
                textView.setBackgroundResource(R.drawable.bg_load_button_normal);
                textView.setTextColor(ResourceUtils.getColor(R.color.white));
            }else{
                textView.setBackgroundResource(R.drawable.bg_border_button_normal);
                textView.setTextColor(ResourceUtils.getColor(R.color.theme_color));
            }

            return convertView;
        }
    }

}
