/*
 * Wraps a target view in a new FrameLayout that takes the target's slot in its parent, then adds
 * this TextView on top of the target in that frame. Position and margin are kept in fields and
 * turned into FrameLayout gravity and margins by applyLayoutParams, which runs again after each
 * setter. The badge starts as GONE, so it appears only after show(). Its colour lives in one
 * GradientDrawable, and setBadgeBackgroundColor changes that drawable in place.
 */
package com.zallalio.ayb.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标
 * <p/>
 * A small round label over a corner of the target view. The target is put in a FrameLayout that
 * takes its place in its parent, and the badge sits in that frame. Hidden until show().
 */
@SuppressLint("AppCompatCustomView")
public class BadgeView extends TextView {

    /**
     * Values accepted by setBadgePosition; any other value falls back to the top right case.
     */
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");
    private static final int DEFAULT_MARGIN_DIP = 5;

    /**
     * One drawable serves the badge for its whole life, so a colour change needs only setColor and
     * a redraw.
     */
    private final GradientDrawable background = new GradientDrawable();
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMargin;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int paddingH = dip(5);
        int paddingV = dip(1);
        setPadding(paddingH, paddingV, paddingH, paddingV);
        background.setColor(DEFAULT_BADGE_COLOR);
        background.setCornerRadius(dip(8));
        setBackgroundDrawable(background);
        // With a 16dp minimum width, a short text such as one digit still gets a rounded badge at
        // least 16dp wide.
        setMinWidth(dip(16));
        badgeMargin = dip(DEFAULT_MARGIN_DIP);
        setVisibility(GONE);
        // Without a target, or when the target has no ViewGroup parent, the badge is never added
        // to any layout.
        if (target != null) {
            applyTo(target);
        }
    }

    private void applyTo(View target) {
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // Index and layout params are read before removal, so the frame takes the target's exact
        // slot and size in the parent.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target must leave its parent first, because a view that already has a parent cannot
        // be added to another ViewGroup.
        group.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        group.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge draws above it.
        container.addView(this);
        applyLayoutParams();
    }

    private void applyLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins go only on the two sides that touch the chosen corner, and the centre case has
        // none. For example, top right with the default 5dp at density 2 gives gravity END|TOP and
        // margins 0, 10, 10, 0 px.
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.START | Gravity.TOP;
                params.setMargins(badgeMargin, badgeMargin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.setMargins(badgeMargin, 0, 0, badgeMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.setMargins(0, 0, badgeMargin, badgeMargin);
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            case POSITION_TOP_RIGHT:
            default:
                params.gravity = Gravity.END | Gravity.TOP;
                params.setMargins(0, badgeMargin, badgeMargin, 0);
                break;
        }
        setLayoutParams(params);
    }

    /**
     * @param position 1左上 2右上 3左下 4右下 5居中
     */
    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyLayoutParams();
    }

    /**
     * @param margin 与目标边缘的距离，dp
     */
    public void setBadgeMargin(int margin) {
        // The margin is taken in dp and stored in px.
        this.badgeMargin = dip(margin);
        applyLayoutParams();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        // The drawable is changed in place, so the view is asked to redraw.
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private int dip(int dip) {
        // The cast truncates: 5dp at density 1.5 is 7.5, which is stored as 7px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
