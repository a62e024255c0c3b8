/*
 * Pull-to-refresh header that shows a logo image and a loading image and changes them in response
 * to the PtrFrameLayout callbacks. Reset hides both images, prepare shows them, begin starts an
 * endlessly repeating view rotation on the loading image, and complete cancels it. While the user
 * drags, the pull percent is passed to the loading image as its drawing angle. lastProgress
 * carries the last dragged value into the loading phase.
 */
package in.srain.cube.views.ptr.aybHeader;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import in.srain.cube.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class ZallalioRefreshHeader extends FrameLayout implements PtrUIHandler{

    private View contentView;

    private ZallalioLogImageView logImage;
    private ZallalioLoadingImageView loadingImage;

    /**
     * Holds only the animator from the most recent startRotation call, so stopRotation can cancel
     * just that one.
     */
    private ObjectAnimator rotationAnimator;
    ///////////////////////////////////////////////////////////////////////////
    // constructors
    ///////////////////////////////////////////////////////////////////////////
    /**
     * A constructor
     *
     * @param context Context
     */
    public ZallalioRefreshHeader(Context context) {
        super(context);
        initViews();
    }

    /**
     * A constructor
     * @param context Context
     * @param attrs AttributeSet
     */
    public ZallalioRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * A constructor
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr int
     */
    public ZallalioRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    ///////////////////////////////////////////////////////////////////////////
    // initialize
    ///////////////////////////////////////////////////////////////////////////

    private void initViews() {

        // The layout is inflated and attached to this header, so both child lookups search the
        // inflated layout.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.ptr_refresh_loading_view, this);
        logImage=(ZallalioLogImageView) contentView.findViewById(R.id.iv_log);
        loadingImage =(ZallalioLoadingImageView)contentView.findViewById(R.id.li_loading);
    }

    /**
     * Start rotation.
     */
    private void startRotation() {

        // Animates the view's own rotation property, which is separate from the canvas angle the
        // loading image applies in onDraw.
        rotationAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0, 360);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Each 1000 ms turn from 0 to 360 degrees eases in and out, and the turns repeat until the
        // animator is cancelled.
        rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationAnimator.start();
    }

    /*
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * stop rotation of loading
     */
    public void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    /**
     * Percent last applied during a drag, reused while the header is loading.
     */
    private float lastProgress = 0;
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Both images stay GONE until onUIRefreshPrepare shows them again.
        loadingImage.clearAnimation();
        loadingImage.setVisibility(GONE);
        logImage.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingImage.setVisibility(VISIBLE);
        logImage.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        loadingImage.clearAnimation();
        // A new animator is created on every refresh begin.
        startRotation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (loadingImage != null) {
            stopRotation();
        }
        loadingImage.clearAnimation();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        float mOffsetToRefresh = frame.getOffsetToRefresh();
        float currentPercent = ptrIndicator.getCurrentPercent();
        ptrIndicator.getLastPercent();
        // Only a touch-driven drag in the prepare state updates the angle; for example, a
        // currentPercent of 0.5 gives a canvas rotation of 0.5 degrees.
        if (isUnderTouch && (status == PtrFrameLayout.PTR_STATUS_PREPARE)) {
            loadingImage.setCurrentProgress(currentPercent);
            // The new progress takes effect only after this requests a redraw.
            loadingImage.postInvalidate();
            lastProgress = currentPercent;
        }

        // After release, reapplying the stored value keeps the drawn angle where the drag left it.
        if (!isUnderTouch && (status == PtrFrameLayout.PTR_STATUS_LOADING)) {
            // keep progress when swipe to refresh
            loadingImage.setCurrentProgress(lastProgress);
            loadingImage.postInvalidate();
        }
    }

}
