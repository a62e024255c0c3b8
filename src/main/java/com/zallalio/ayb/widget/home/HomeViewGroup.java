/*
 * Builds the home screen as a vertical stack of sections chosen by a comma-separated index string.
 * bindPlato splits that string and calls createSection once per key, in order. Each known key
 * inflates its own layout and fills a fixed number of slots from the matching item list, using
 * shared helpers for title, subtitle, icon and click. The data object and click listener are held
 * in fields and read while building. Every built section is followed by a separator, and the last
 * one by a closing line and gap.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.model.bean.plato.HomePlato;

import java.util.List;

/**
 * 首页模块化视图
 */
public class HomeViewGroup extends LinearLayout {

    /**
     * Data for the current build; createSection reads the per-section item lists from it, so it is
     * set before any section is built.
     */
    private HomePlato plato;
    /**
     * Read at bind time by bindClick, so views built before it is set keep no listener.
     */
    private BannerClickListener clickListener;
    /**
     * Cached once in initView and reused for every section and separator inflation.
     */
    private LayoutInflater inflater;

    /**
     * Keys accepted in the index string; each selects one case in createSection. Matching is exact
     * and case-sensitive, so any other text builds nothing.
     */
    public static final String MAIN_TOP = "main_top";
    public static final String MAIN_RCBJ = "main_rcbj";
    public static final String MAIN_NAV1 = "main_nav1";
    public static final String MAIN_NAV2 = "main_nav2";
    public static final String MAIN_NAV3 = "main_nav3";
    public static final String MAIN_NAV4 = "main_nav4";
    public static final String MAIN_AD = "main_ad";
    public static final String MAIN_BOTTOM = "main_bottom";

    /**
     * Both constructors end in initView, so the group is vertical and has an inflater whichever
     * one the framework or code uses.
     */
    public HomeViewGroup(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView();
    }

    public HomeViewGroup(Context context) {
        super(context);
        initView();
    }

    /**
     * Sets up the container itself; it adds no children, which come only from bindPlato.
     */
    private void initView() {
        this.setOrientation(VERTICAL);

        inflater = LayoutInflater.from(getContext());
        // setMotionEventSplittingEnabled exists only from API level 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 11) {
            // 禁止触摸事件同时分发给多个子控件
            this.setMotionEventSplittingEnabled(false);
        }
    }

    /**
     * Must be called before bindPlato, because bindClick copies the current listener onto each
     * view when the section is built.
     */
    public void setHomeViewClickListener(BannerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null plato or null index leaves the current sections on screen untouched. Otherwise the
     * old sections are removed and the screen is rebuilt. For example,
     * "main_top,main_nav1,main_ad" yields three sections, and only the ad section gets the closing
     * line.
     */
    public void bindPlato(HomePlato plato) {
        // 解析首页数据
        if (plato != null && plato.getIndex() != null) {
            this.plato = plato;
            // Removes separators as well as sections, so rebinding never leaves stray lines from
            // the previous build.
            this.removeAllViews();
            // The split does not trim, so "main_top, main_ad" produces " main_ad", which matches
            // no key and builds nothing. A repeated key builds that section twice.
            String[] indexes = plato.getIndex().split(",");
            for (int i = 0; i < indexes.length; i++) {
                // isLast depends on position in the string, not on whether the section renders. If
                // the final key builds nothing, no section receives the closing separators.
                createSection(indexes[i], i == indexes.length-1);
            }
        }
    }

    /**
     * Returns the inflated section, or null when the key is unknown or its item list is missing.
     * For main_top, an empty list also returns null. Each case fills slots by list position and
     * ignores items beyond the layout's slot count. Slots with no item keep whatever the layout
     * XML defines.
     */
    private View createSection(String index, boolean isLast) {
        List<HomePlato.MainItemEntity> items;
        ViewGroup group = null;
        // A switch on a String compares with equals. That is why the constants must match the
        // index text exactly.
        switch (index) {
            case MAIN_TOP:
                items = plato.getMain_top();
                // Only this section also needs a non-empty list. The others inflate their layout
                // even for an empty list and show the XML defaults.
                if (items != null && items.size() > 0) {
                    group = (ViewGroup) inflater.inflate(R.layout.main_top,this,false);
                    View linear_top1 = group.findViewById(R.id.top_row1);
                    View linear_top2 = group.findViewById(R.id.top_row2);
                    // Inside this branch the list is non-empty, so the first row always shows. The
                    // second row appears only for five or more items: 3 items show one row, 6 show
                    // both with slots 7 and 8 left as laid out.
                    linear_top1.setVisibility((items.size() > 0)?View.VISIBLE :View.GONE);
                    linear_top2.setVisibility((items.size() > 4)?View.VISIBLE :View.GONE);

                    View item1 = group.findViewById(R.id.top_item1);
                    View item2 = group.findViewById(R.id.top_item2);
                    View item3 = group.findViewById(R.id.top_item3);
                    View item4 = group.findViewById(R.id.top_item4);
                    View item5 = group.findViewById(R.id.top_item5);
                    View item6 = group.findViewById(R.id.top_item6);
                    View item7 = group.findViewById(R.id.top_item7);
                    View item8 = group.findViewById(R.id.top_item8);
                    TextView tv_title1 = (TextView)group.findViewById(R.id.tv_top_title1);
                    TextView tv_title2 = (TextView)group.findViewById(R.id.tv_top_title2);
                    TextView tv_title3 = (TextView)group.findViewById(R.id.tv_top_title3);
                    TextView tv_title4 = (TextView)group.findViewById(R.id.tv_top_title4);
                    TextView tv_title5 = (TextView)group.findViewById(R.id.tv_top_title5);
                    TextView tv_title6 = (TextView)group.findViewById(R.id.tv_top_title6);
                    TextView tv_title7 = (TextView)group.findViewById(R.id.tv_top_title7);
                    TextView tv_title8 = (TextView)group.findViewById(R.id.tv_top_title8);
                    ImageView iv_icon1 = (ImageView)group.findViewById(R.id.iv_top_icon1);
                    ImageView iv_icon2 = (ImageView)group.findViewById(R.id.iv_top_icon2);
                    ImageView iv_icon3 = (ImageView)group.findViewById(R.id.iv_top_icon3);
                    ImageView iv_icon4 = (ImageView)group.findViewById(R.id.iv_top_icon4);
                    ImageView iv_icon5 = (ImageView)group.findViewById(R.id.iv_top_icon5);
                    ImageView iv_icon6 = (ImageView)group.findViewById(R.id.iv_top_icon6);
                    ImageView iv_icon7 = (ImageView)group.findViewById(R.id.iv_top_icon7);
                    ImageView iv_icon8 = (ImageView)group.findViewById(R.id.iv_top_icon8);

                    // Caps at eight because the layout has eight fixed slots; a ninth item is
                    // dropped.
                    for (int i = 0; i < items.size() && i < 8; i++) {
                        HomePlato.MainItemEntity item = items.get(i);
                        // List index i maps to the view set numbered i+1; the same pattern repeats
                        // in every multi-slot case below.
                        switch (i) {
                            case 0:
                                bindClick(item, item1);
                                bindTitle(item, tv_title1);
                                bindIcon(item.getIcon(), iv_icon1);
                                break;
                            case 1:
                                bindClick(item, item2);
                                bindTitle(item, tv_title2);
                                bindIcon(item.getIcon(), iv_icon2);
                                break;
                            case 2:
                                bindClick(item, item3);
                                bindTitle(item, tv_title3);
                                bindIcon(item.getIcon(), iv_icon3);
                                break;
                            case 3:
                                bindClick(item, item4);
                                bindTitle(item, tv_title4);
                                bindIcon(item.getIcon(), iv_icon4);
                                break;
                            case 4:
                                bindClick(item, item5);
                                bindTitle(item, tv_title5);
                                bindIcon(item.getIcon(), iv_icon5);
                                break;
                            case 5:
                                bindClick(item, item6);
                                bindTitle(item, tv_title6);
                                bindIcon(item.getIcon(), iv_icon6);
                                break;
                            case 6:
                                bindClick(item, item7);
                                bindTitle(item, tv_title7);
                                bindIcon(item.getIcon(), iv_icon7);
                                break;
                            case 7:
                                bindClick(item, item8);
                                bindTitle(item, tv_title8);
                                bindIcon(item.getIcon(), iv_icon8);
                                break;
                        }
                    }
                }

                break;
            case MAIN_RCBJ:
                // Three slots, each with a title, subtitle and icon.
                items = plato.getMain_rcbj();
                if (items != null) {
                    group = (ViewGroup) inflater.inflate(R.layout.main_rcbj,this,false);
                    View item1 = group.findViewById(R.id.rcbj_item1);
                    View item2 = group.findViewById(R.id.rcbj_item2);
                    View item3 = group.findViewById(R.id.rcbj_item3);
                    TextView tv_title1 = (TextView)group.findViewById(R.id.tv_rcbj_title1);
                    TextView tv_title2 = (TextView)group.findViewById(R.id.tv_rcbj_title2);
                    TextView tv_title3 = (TextView)group.findViewById(R.id.tv_rcbj_title3);
                    TextView tv_subtitle1 = (TextView)group.findViewById(R.id.tv_rcbj_subtitle1);
                    TextView tv_subtitle2 = (TextView)group.findViewById(R.id.tv_rcbj_subtitle2);
                    TextView tv_subtitle3 = (TextView)group.findViewById(R.id.tv_rcbj_subtitle3);
                    ImageView iv_icon1 = (ImageView)group.findViewById(R.id.iv_rcbj_icon1);
                    ImageView iv_icon2 = (ImageView)group.findViewById(R.id.iv_rcbj_icon2);
                    ImageView iv_icon3 = (ImageView)group.findViewById(R.id.iv_rcbj_icon3);

                    // Fills at most three slots; shorter lists leave the remaining slots as laid
                    // out.
                    for (int i = 0; i < items.size() && i < 3; i++) {
                        HomePlato.MainItemEntity item = items.get(i);
                        switch (i) {
                            case 0:
                                bindClick(item, item1);
                                bindTitle(item, tv_title1);
                                bindSubtitle(item, tv_subtitle1);
                                bindIcon(item.getIcon(), iv_icon1);
                                break;
                            case 1:
                                bindClick(item, item2);
                                bindTitle(item, tv_title2);
                                bindSubtitle(item, tv_subtitle2);
                                bindIcon(item.getIcon(), iv_icon2);
                                break;
                            case 2:
                                bindClick(item, item3);
                                bindTitle(item, tv_title3);
                                bindSubtitle(item, tv_subtitle3);
                                bindIcon(item.getIcon(), iv_icon3);
                                break;
                        }
                    }
                }
                break;
            case MAIN_NAV1:
                // A single-item section: only the first list entry is used.
                items = plato.getMain_nav1();
                if (items != null) {
                    group = (ViewGroup) inflater.inflate(R.layout.main_nav1, this, false);
                    TextView title = (TextView)group.findViewById(R.id.tv_nav1_title);
                    TextView subTitle = (TextView)group.findViewById(R.id.tv_nav1_subtitle);
                    ImageView icon = (ImageView)group.findViewById(R.id.iv_nav1_icon);
                    ImageView iv_text = (ImageView) group.findViewById(R.id.iv_nav1_status);

                    if (items.size() > 0) {
                        HomePlato.MainItemEntity item = items.get(0);
                        // The whole section is the click target here, not an inner item view.
                        bindClick(item, group);
                        bindTitle(item, title);
                        bindSubtitle(item, subTitle);
                        bindIcon(item.getIcon(), icon);
                        // item_status is treated as an image URL and loaded into the status image,
                        // like the icon.
                        bindIcon(item.getItem_status(), iv_text);
                    }
                }
                break;
            case MAIN_NAV2:
                // Two slots, each with a title, subtitle, icon and status image.
                items = plato.getMain_nav2();
                if (items != null) {
                    group = (ViewGroup) inflater.inflate(R.layout.main_nav2, this, false);
                    View item1 = group.findViewById(R.id.nav2_item1);
                    View item2 = group.findViewById(R.id.nav2_item2);
                    TextView tv_title1 = (TextView)group.findViewById(R.id.tv_nav2_title1);
                    TextView tv_title2 = (TextView)group.findViewById(R.id.tv_nav2_title2);
                    TextView tv_subtitle1 = (TextView)group.findViewById(R.id.tv_nav2_subtitle1);
                    TextView tv_subtitle2 = (TextView)group.findViewById(R.id.tv_nav2_subtitle2);
                    ImageView iv_icon1 = (ImageView)group.findViewById(R.id.iv_nav2_icon1);
                    ImageView iv_icon2 = (ImageView)group.findViewById(R.id.iv_nav2_icon2);
                    ImageView iv_text1 = (ImageView) group.findViewById(R.id.iv_nav2_status1);
                    ImageView iv_text2 = (ImageView) group.findViewById(R.id.iv_nav2_status2);
                    for (int i = 0; i < items.size() && i < 2; i++) {
                        HomePlato.MainItemEntity item = items.get(i);
                        switch (i) {
                            case 0:
                                bindClick(item, item1);
                                bindTitle(item, tv_title1);
                                bindSubtitle(item, tv_subtitle1);
                                bindIcon(item.getIcon(), iv_icon1);
                                bindIcon(item.getItem_status(), iv_text1);
                                break;
                            case 1:
                                bindClick(item, item2);
                                bindTitle(item, tv_title2);
                                bindSubtitle(item, tv_subtitle2);
                                bindIcon(item.getIcon(), iv_icon2);
                                bindIcon(item.getItem_status(), iv_text2);
                                break;
                        }
                    }
                }
                break;
            case MAIN_NAV3:
                // Three slots with a title, icon and status image, but no subtitle.
                items = plato.getMain_nav3();
                if (items != null) {
                    group = (ViewGroup) inflater.inflate(R.layout.main_nav3, this, false);
                    View item1 = group.findViewById(R.id.nav3_item1);
                    View item2 = group.findViewById(R.id.nav3_item2);
                    View item3 = group.findViewById(R.id.nav3_item3);
                    TextView tv_title1 = (TextView)group.findViewById(R.id.tv_nav3_title1);
                    TextView tv_title2 = (TextView)group.findViewById(R.id.tv_nav3_title2);
                    TextView tv_title3 = (TextView)group.findViewById(R.id.tv_nav3_title3);
                    ImageView iv_icon1 = (ImageView)group.findViewById(R.id.iv_nav3_icon1);
                    ImageView iv_icon2 = (ImageView)group.findViewById(R.id.iv_nav3_icon2);
                    ImageView iv_icon3 = (ImageView)group.findViewById(R.id.iv_nav3_icon3);
                    ImageView iv_text1 = (ImageView) group.findViewById(R.id.iv_nav3_status1);
                    ImageView iv_text2 = (ImageView) group.findViewById(R.id.iv_nav3_status2);
                    ImageView iv_text3 = (ImageView) group.findViewById(R.id.iv_nav3_status3);

                    for (int i = 0; i < items.size() && i < 3; i++) {
                        HomePlato.MainItemEntity item = items.get(i);
                        switch (i) {
                            case 0:
                                bindClick(item, item1);
                                bindTitle(item, tv_title1);
                                bindIcon(item.getIcon(), iv_icon1);
                                bindIcon(item.getItem_status(), iv_text1);
                                break;
                            case 1:
                                bindClick(item, item2);
                                bindTitle(item, tv_title2);
                                bindIcon(item.getIcon(), iv_icon2);
                                bindIcon(item.getItem_status(), iv_text2);
                                break;
                            case 2:
                                bindClick(item, item3);
                                bindTitle(item, tv_title3);
                                bindIcon(item.getIcon(), iv_icon3);
                                bindIcon(item.getItem_status(), iv_text3);
                                break;
                        }
                    }
                }
                break;
            case MAIN_NAV4:
                // Four slots laid out in two rows, each slot with a title, subtitle, icon and
                // status image.
                items = plato.getMain_nav4();
                if (items != null) {
                    group = (ViewGroup) inflater.inflate(R.layout.main_nav4, this, false);
                    ViewGroup nav4_row1 = (ViewGroup)group.findViewById(R.id.nav4_row1);
                    ViewGroup nav4_row2 = (ViewGroup)group.findViewById(R.id.nav4_row2);

                    View item1 = group.findViewById(R.id.nav4_item1);
                    View item2 = group.findViewById(R.id.nav4_item2);
                    View item3 = group.findViewById(R.id.nav4_item3);
                    View item4 = group.findViewById(R.id.nav4_item4);
                    TextView tv_title1 = (TextView)group.findViewById(R.id.tv_nav4_title1);
                    TextView tv_title2 = (TextView)group.findViewById(R.id.tv_nav4_title2);
                    TextView tv_title3 = (TextView)group.findViewById(R.id.tv_nav4_title3);
                    TextView tv_title4 = (TextView)group.findViewById(R.id.tv_nav4_title4);
                    TextView tv_subtitle1 = (TextView)group.findViewById(R.id.tv_nav4_subtitle1);
                    TextView tv_subtitle2 = (TextView)group.findViewById(R.id.tv_nav4_subtitle2);
                    TextView tv_subtitle3 = (TextView)group.findViewById(R.id.tv_nav4_subtitle3);
                    TextView tv_subtitle4 = (TextView)group.findViewById(R.id.tv_nav4_subtitle4);
                    ImageView iv_icon1 = (ImageView)group.findViewById(R.id.iv_nav4_icon1);
                    ImageView iv_icon2 = (ImageView)group.findViewById(R.id.iv_nav4_icon2);
                    ImageView iv_icon3 = (ImageView)group.findViewById(R.id.iv_nav4_icon3);
                    ImageView iv_icon4 = (ImageView)group.findViewById(R.id.iv_nav4_icon4);
                    ImageView iv_text1 = (ImageView) group.findViewById(R.id.iv_nav4_status1);
                    ImageView iv_text2 = (ImageView) group.findViewById(R.id.iv_nav4_status2);
                    ImageView iv_text3 = (ImageView) group.findViewById(R.id.iv_nav4_status3);
                    ImageView iv_text4 = (ImageView) group.findViewById(R.id.iv_nav4_status4);

                    // Splitting is a per-ViewGroup setting, so the nested rows need it turned off
                    // too. Otherwise two items in the same row could take touches at once.
                    if (Build.VERSION.SDK_INT >= 11) {
                        nav4_row1.setMotionEventSplittingEnabled(false);
                        nav4_row2.setMotionEventSplittingEnabled(false);
                    }

                    // Caps at four to match the four slots across the two rows.
                    for (int i = 0; i < items.size() && i < 4; i++) {
                        HomePlato.MainItemEntity item = items.get(i);
                        switch (i) {
                            case 0:
                                bindClick(item, item1);
                                bindTitle(item, tv_title1);
                                bindSubtitle(item, tv_subtitle1);
                                bindIcon(item.getIcon(), iv_icon1);
                                bindIcon(item.getItem_status(), iv_text1);
                                break;
                            case 1:
                                bindClick(item, item2);
                                bindTitle(item, tv_title2);
                                bindSubtitle(item, tv_subtitle2);
                                bindIcon(item.getIcon(), iv_icon2);
                                bindIcon(item.getItem_status(), iv_text2);
                                break;
                            case 2:
                                bindClick(item, item3);
                                bindTitle(item, tv_title3);
                                bindSubtitle(item, tv_subtitle3);
                                bindIcon(item.getIcon(), iv_icon3);
                                bindIcon(item.getItem_status(), iv_text3);
                                break;
                            case 3:
                                bindClick(item, item4);
                                bindTitle(item, tv_title4);
                                bindSubtitle(item, tv_subtitle4);
                                bindIcon(item.getIcon(), iv_icon4);
                                bindIcon(item.getItem_status(), iv_text4);
                                break;
                        }
                    }
                }
                break;
            case MAIN_AD:
                // Built like the single-item section above: first entry only, with the whole
                // section clickable.
                items = plato.getMain_ad();
                if (items != null) {
                    group = (ViewGroup) inflater.inflate(R.layout.main_ad, this, false);
                    TextView title = (TextView)group.findViewById(R.id.tv_ad_title);
                    TextView subTitle = (TextView)group.findViewById(R.id.tv_ad_subtitle);
                    ImageView icon = (ImageView)group.findViewById(R.id.iv_ad_icon);
                    ImageView iv_text = (ImageView) group.findViewById(R.id.iv_ad_status);
                    if (items.size() > 0) {
                        HomePlato.MainItemEntity item = items.get(0);
                        bindClick(item, group);
                        bindTitle(item, title);
                        bindSubtitle(item, subTitle);
                        bindIcon(item.getIcon(), icon);
                        bindIcon(item.getItem_status(), iv_text);
                    }
                }
                break;
            case MAIN_BOTTOM:
                // Three slots with a title and icon only.
                items = plato.getMain_bottom();
                if (items != null) {
                    group = (ViewGroup) inflater.inflate(R.layout.main_bottom, this, false);
                    View item1 = group.findViewById(R.id.bottom_item1);
                    View item2 = group.findViewById(R.id.bottom_item2);
                    View item3 = group.findViewById(R.id.bottom_item3);
                    TextView tv_title1 = (TextView)group.findViewById(R.id.tv_bottom_title1);
                    TextView tv_title2 = (TextView)group.findViewById(R.id.tv_bottom_title2);
                    TextView tv_title3 = (TextView)group.findViewById(R.id.tv_bottom_title3);
                    ImageView iv_icon1 = (ImageView)group.findViewById(R.id.iv_bottom_icon1);
                    ImageView iv_icon2 = (ImageView)group.findViewById(R.id.iv_bottom_icon2);
                    ImageView iv_icon3 = (ImageView)group.findViewById(R.id.iv_bottom_icon3);

                    for (int i = 0; i < items.size() && i < 3; i++) {
                        HomePlato.MainItemEntity item = items.get(i);
                        switch (i) {
                            case 0:
                                bindClick(item, item1);
                                bindTitle(item, tv_title1);
                                bindIcon(item.getIcon(), iv_icon1);
                                break;
                            case 1:
                                bindClick(item, item2);
                                bindTitle(item, tv_title2);
                                bindIcon(item.getIcon(), iv_icon2);
                                break;
                            case 2:
                                bindClick(item, item3);
                                bindTitle(item, tv_title3);
                                bindIcon(item.getIcon(), iv_icon3);
                                break;
                        }
                    }
                }
                break;
        }

        // Sections that built nothing add no view and no separator. This keeps an unknown or empty
        // key from leaving a blank gap.
        if (group != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                // Same single-touch rule as the container, applied to the section's own children.
                group.setMotionEventSplittingEnabled(false);
            }
            // Added before its separator so the separator sits below the section in the vertical
            // stack.
            addView(group);

            // Non-final sections get one interval line. The final one gets a gray line followed by
            // a gap.
            if (isLast) {
                // Inflating with this as root attaches the result directly to the container, so no
                // addView is needed for separators.
                inflater.inflate(R.layout.include_line_gray, this);
                inflater.inflate(R.layout.include_interval, this);
            } else {
                inflater.inflate(R.layout.include_interval_line, this);
            }
        }
        // bindPlato ignores this value; the section has already been attached by this point.
        return group;
    }

    /**
     * An empty title keeps the layout's text. The color is given as hex without '#': "FF6600"
     * becomes "#FF6600". An invalid string such as "zz" makes parseColor throw; the exception is
     * caught and the text keeps its current color.
     */
    private void bindTitle(HomePlato.MainItemEntity item, TextView view) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            view.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getTitle_color())) {
            try {
                view.setTextColor(Color.parseColor("#"+item.getTitle_color()));
            } catch (Exception e) {
                com.d.a.c.b("解析首页配置标题颜色失败");
            }
        }
    }

    /**
     * Changes the text only when a subtitle is present; otherwise the layout's text stays.
     */
    private void bindSubtitle(HomePlato.MainItemEntity item, TextView view) {
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            view.setText(item.getSubtitle());
        }
    }

    /**
     * An empty or null URL leaves the image as laid out. Otherwise loading is handed to
     * ImageLoader2 for this view.
     */
    private void bindIcon(String url, ImageView iv) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.load(getContext(), url, iv);
        }
    }

    /**
     * Every clickable view shares one listener, so the item travels with the view instead.
     */
    private void bindClick(HomePlato.MainItemEntity item, View v) {
        // The listener can read the tapped item back from the view under this tag key to know
        // which entry was clicked.
        v.setTag(R.id.tag_home_view, item);
        // Copies the listener held at this moment; changing it later does not reach views that are
        // already built.
        v.setOnClickListener(clickListener);
    }


}
