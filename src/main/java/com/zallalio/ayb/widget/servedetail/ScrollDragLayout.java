/*
 * A two-page container. Child 0 is the top page and child 1 the bottom page; they are stacked
 * dragRange apart and move together when either is dragged through ViewDragHelper. DragCallback
 * clamps and damps each drag, and syncPosition moves the other page to keep the gap. On release,
 * settle decides whether to flip pages and tells NextPageListener, and computeScroll animates the
 * rest of the move. Touches are intercepted only when the gesture is mostly vertical and the top
 * page is not partly off screen.
 */
package com.zallalio.ayb.widget.servedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.zallalio.ayb.util.ScreenUtils;

@SuppressLint("NewApi")
public class ScrollDragLayout extends ViewGroup {
    /**
     * 提高 响应快速滑动的速率
     */
    private final static int SWIPE_VELOCITY = 200;
    /**
     * 提高 响应快速滑动的距离
     */
    private final static int SWIPE_DISTANCE = 260;
    private final ViewDragHelper dragHelper;
    private GestureDetectorCompat gestureDetector;
    /**
     * The distance between the two pages' tops. It is the top page's measured height, but never
     * less than the screen height, and is set in onLayout while the top page rests at 0.
     */
    private int dragRange;
    /**
     * The top page's top at the last ACTION_DOWN. It is 0 when the first page was shown and
     * -dragRange when the second was, and settle uses it to judge drag distance.
     */
    private int lastTop;
    private View topView;
    private View bottomView;
    private NextPageListener pageListener;

    public ScrollDragLayout(Context context) {
        this(context, null);
    }

    public ScrollDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);

        gestureDetector = new GestureDetectorCompat(context, new ScrollGestureListener());
    }

    @Override
    protected void onFinishInflate() {
        // Exactly two children are expected, in this order. The bottom page starts faded to alpha
        // 0 and, because of setFillAfter, stays that way until another animation runs on it.
        topView = getChildAt(0);
        bottomView = getChildAt(1);
        fadeOut(bottomView);
    }

    @Override
    public void computeScroll() {
        // Advances a running smoothSlideViewTo by one frame and asks for the next frame until the
        // helper reports the move has settled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * The top argument is ignored and recomputed. Example with dragRange 1920: dragging the top
     * page to -300 while the bottom page sits at 1920 gives 1920 - 300 - 1920 = -300, which moves
     * the bottom page to 1620 and keeps the gap at 1920. Child 2 does the reverse for the top
     * page.
     */
    private void syncPosition(int child, int top) {
        if (child == 1) {
            top = dragRange + topView.getTop() - bottomView.getTop();
            bottomView.offsetTopAndBottom(top);
        } else if (child == 2) {
            top = bottomView.getTop() - dragRange - topView.getTop();
            topView.offsetTopAndBottom(top);
        }
        invalidate();
    }

    /**
     * 滑动以后两个topView 和 bottomVIew 的 top值
     */
    private void settle(View releasedChild, float yvel) {
        // Releasing the top page flips to the bottom page on an upward flick faster than
        // SWIPE_VELOCITY, or, when the gesture started on the first page, on a drag more than
        // SWIPE_DISTANCE above 0. Releasing the bottom page flips back on a downward flick, or,
        // when the gesture started on the second page, on a drag more than SWIPE_DISTANCE below 0.
        // Otherwise the released page returns to 0. The listener is told before the slide starts.
        int finalTop = 0;
        if (releasedChild == topView) {
            if (yvel < -SWIPE_VELOCITY || (lastTop == 0 && topView.getTop() < -SWIPE_DISTANCE)) {//向上滑
                finalTop = -dragRange;
                if (pageListener != null) {
                    pageListener.onPageChanged(bottomView, dragHelper);
                }
            } else {
                finalTop = 0;
            }
        } else {
            if (yvel > SWIPE_VELOCITY || (lastTop == -dragRange && releasedChild.getTop() > SWIPE_DISTANCE)) {
                finalTop = dragRange;
                if (pageListener != null) {
                    pageListener.onPageChanged(topView, dragHelper);
                }
            } else {
                finalTop = 0;
            }
        }
        // smoothSlideViewTo only starts the slide, and computeScroll drives it frame by frame, so
        // a redraw is posted to begin. On each frame, onViewPositionChanged keeps the other page
        // in step.
        if (dragHelper.smoothSlideViewTo(releasedChild, 0, finalTop)) {
            ViewCompat.postInvalidateOnAnimation(ScrollDragLayout.this);
            if (releasedChild == topView) {
            }
        }
    }

    /**
     * Both fades last one second and keep their final alpha afterwards. Clearing first cancels any
     * fade still running on the view.
     */
    public void fadeIn(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8F, 1.0F);
        alphaAnimation.setDuration(1000L);
        alphaAnimation.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(alphaAnimation);
    }

    public void fadeOut(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(1000L);
        alphaAnimation.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(alphaAnimation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the top page straddles the top edge, for example mid-slide, touches are left to
        // the children.
        if (topView.getBottom() > 0 && topView.getTop() < 0) {//topView 处于半滑出状态时不拦截
            return false;
        }

        // The gesture detector returns true only for a scroll that is more vertical than
        // horizontal, so horizontal swipes are never taken even when the drag helper would
        // intercept them.
        boolean tag = gestureDetector.onTouchEvent(ev);
        boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // lastTop is recorded at every down event so that settle can tell which page the
            // gesture started on.
            lastTop = topView.getTop();
            dragHelper.processTouchEvent(ev);
        }
        return shouldIntercept && tag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            dragHelper.processTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Full placement happens only while the top page rests at 0. Both pages are laid over the
        // whole area and the bottom page is pushed down by dragRange. For example, a 1500-pixel
        // top page on a 1920-pixel screen gives dragRange 1920. Otherwise the current positions
        // are kept, so a relayout while the second page is shown does not snap the pages back.
        if (topView.getTop() == 0) {
            topView.layout(0, 0, r - l, b - t);
            bottomView.layout(0, 0, r - l, b - t);
            dragRange = topView.getMeasuredHeight();
            if (dragRange < ScreenUtils.getScreenHeight()) {
                dragRange = ScreenUtils.getScreenHeight();
            }
            bottomView.offsetTopAndBottom(dragRange);
        } else {

            topView.layout(0, topView.getTop(), r - l, topView.getBottom());
            bottomView.layout(0, bottomView.getTop(), r - l, bottomView.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec, 0),
                resolveSize(height, heightMeasureSpec, 0));
    }

    public static int resolveSize(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | View.MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            default:
                break;
        }
        return (result | (childMeasuredState & View.MEASURED_STATE_MASK));
    }

    public void setNextPageListener(NextPageListener listener) {
        pageListener = listener;
    }

    public interface NextPageListener {
        public void onPageChanged(View nextView, ViewDragHelper dragHelper);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int tag = 1;
            if (changedView == bottomView) {
                tag = 2;
            }
            syncPosition(tag, top);
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return 2 != dragHelper.getViewDragState();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Any positive range lets the helper treat vertical motion on the child as a drag. The
            // actual limits come from clampViewPositionVertical.
            return 1;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            settle(releasedChild, yvel);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The top page may not move below 0, and the bottom page may not move above 0. The
            // page then moves only a third of the way toward the requested top. Example: from top
            // 0, a requested top of -90 returns -30, and a requested +60 for the top page clamps
            // to 0 and returns 0.
            int newTop = top;
            if (child == topView) {
                if (top > 0) {
                    newTop = 0;
                }
            } else if (child == bottomView) {
                if (top < 0) {
                    newTop = 0;
                }
            }
            //减速 减少位移
            return child.getTop() + (newTop - child.getTop()) / 3;
        }
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
