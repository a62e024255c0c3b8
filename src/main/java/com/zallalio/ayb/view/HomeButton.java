/*
 * Custom RelativeLayout button whose contents are inflated from a layout, with an icon and two
 * title lines configured from XML attributes, and which can tilt in 3D and sink in depth.
 * computeScroll reads two Scrollers each frame: one drives the depth value kept in currentScrollX,
 * the other drives the two tilt angles kept in tiltOffset. Both feed applyRotation. On API 11 and
 * above that sets the View's rotation and scale properties; below that it builds a Camera matrix
 * centred on the size saved by onSizeChanged, which draw applies to the canvas. maxDepth and
 * maxRotateDegree survive configuration changes through SavedState.
 */
package com.zallalio.ayb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

public class HomeButton extends RelativeLayout{

    TextView hover;

    private ImageView iconView;
    private TextView topTitle;
    private TextView bottomTitle;

    private static final int MODE_TOP = 0;
    private static final int MODE_BOTTOM = 1;
    private int titleMode = MODE_TOP;

    /**
     * Shared tilt state: index 0 is the X-axis rotation and index 1 the Y-axis rotation, in
     * degrees.
     */
    private int[] tiltOffset;

    /**
     * Half the view size, refreshed in onSizeChanged and used to pivot the pre-API-11 matrix
     * around the centre.
     */
    private int centerX;
    private int centerY;
    // 允许的最大景深
    private int maxDepth;
    /**
     * Bound applied by computeTilt to both tilt angles, so each stays within [-maxRotateDegree,
     * maxRotateDegree].
     */
    private int maxRotateDegree;
    /**
     * Last depth value read from overshootScroller. It is reused when only the tilt scroller is
     * running, so a tilt frame keeps the current depth.
     */
    private int currentScrollX;
    private Scroller overshootScroller;
    private Scroller pointScroller;
    private Camera camera;
    /**
     * Only the pre-API-11 branch of applyRotation writes this matrix. On newer devices it stays
     * identity, and draw's concat leaves the canvas unchanged.
     */
    private Matrix matrix;

    public HomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fragment_home_button, this, true);
        bindViews();
        // The attributes must be read after bindViews, because applyAttributes writes straight
        // into the bound child views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableRes.Styleable.home_button);
        applyAttributes(typedArray);
        typedArray.recycle();
        maxDepth = 50;
        maxRotateDegree = 15;
        camera = new Camera();
        matrix = new Matrix();
        pointScroller = new Scroller(context);
        // The overshoot interpolator lets the depth go past its target and settle back.
        overshootScroller = new Scroller(context, new OvershootInterpolator());
        tiltOffset = new int[2];
        initTouchListener();
    }


    private void initTouchListener() {

        setOnTouchListener(new TiltTouchListener(this));
    }

    /**
     * 设置 View 的属性
     */
    private void applyAttributes(TypedArray typedArray) {
        // Attribute index 0 is the icon, falling back to ic_launcher when unset.
        int icon = typedArray.getResourceId(0, R.drawable.ic_launcher);
        iconView.setImageResource(icon);
        // The -1 default together with the > 0 check leaves the layout's own text in place when
        // the attribute is absent.
        int topTitleId = typedArray.getResourceId(1, -1);
        if (topTitleId > 0) {
            topTitle.setText(topTitleId);
        }
        int bottomTitleId = typedArray.getResourceId(2, -1);
        if (bottomTitleId > 0) {
            bottomTitle.setText(bottomTitleId);
        }
        // Attribute index 3 picks the mode. Values other than MODE_BOTTOM keep the layout as
        // inflated.
        titleMode = typedArray.getInteger(3, MODE_TOP);
        switch (titleMode) {

            case MODE_BOTTOM:
                topTitle.setVisibility(View.GONE);
                // In bottom mode the top line is removed, and the bottom line is resized in pixels
                // from the dimension resource and centred, so it becomes the only title.
                bottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.home_button_text_size));
                bottomTitle.setGravity(Gravity.CENTER);
                break;

            default:
                break;
        }
    }


    private void bindViews() {
        iconView = (ImageView) findViewById(R.id.home_button_image);
        topTitle = (TextView) findViewById(R.id.home_button_top_title);
        bottomTitle = (TextView) findViewById(R.id.home_button_bottom_title);
        hover = (TextView) findViewById(R.id.hover);
    }

    /**
     * The name goes to whichever line acts as the main title: the top line in MODE_TOP, otherwise
     * the bottom line.
     */
    public void setName(String name) {
        if (titleMode == MODE_TOP) {
            topTitle.setText(name);
        } else {
            bottomTitle.setText(name);
        }

    }

    /**
     * The subtitle goes to the opposite line from setName. In MODE_BOTTOM that is the top line,
     * which applyAttributes made GONE.
     */
    public void setSubTitle(String subTitle) {
        if (titleMode == MODE_TOP) {
            bottomTitle.setText(subTitle);
        } else {
            topTitle.setText(subTitle);
        }
    }

    /**
     * Called by the framework during drawing; each invalidate asks for another frame while a
     * scroller is still running. offset aliases tiltOffset, so writes here update the shared tilt
     * state.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        int[] offset = tiltOffset;
        if (overshootScroller.computeScrollOffset()) {
            currentScrollX = overshootScroller.getCurrX();
            applyRotation(offset[0], offset[1], currentScrollX);
            invalidate();
            requestLayout();
        }
        if (pointScroller.computeScrollOffset()) {
            offset[0] = pointScroller.getCurrX();
            offset[1] = pointScroller.getCurrY();
            applyRotation(offset[0], offset[1], currentScrollX);
            invalidate();
            requestLayout();
        }
    }


    /**
     * Maps a point in a w-by-h area to tilt angles, clamped and then truncated toward zero.
     * Example with w = h = 100 and limit 15: y = 50 gives -(50-100)*15/100 = 7.5 → 7, and x = 50
     * gives -7.5 → -7. y = 0 gives 15 and y = h gives 0. w or h of zero divides by zero in float
     * arithmetic.
     */
    protected void computeTilt(int[] parmsArray, float x, float y, int w, int h) {
        int maxDegree = maxRotateDegree;
        parmsArray[0] = (int) Math.min(Math.max(-(y - h) * maxDegree / h, -maxDegree), maxDegree);
        parmsArray[1] = (int) Math.min(Math.max((x - w) * maxDegree / w, -maxDegree), maxDegree);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }

    /**
     * rotateZ is used as a depth, not an angle. It becomes a scale on API 11+ and a Camera
     * z-translation below that.
     */
    @SuppressLint("NewApi")
    private void applyRotation(float rotateX, float rotateY, float rotateZ) {
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            setRotationX(rotateX);
            setRotationY(rotateY);
            float scale = scaleForDepth(rotateZ);

            setScaleX(scale);
            setScaleY(scale);
        } else {
            Camera camera = this.camera;
            Matrix matrix = this.matrix;
            camera.save();
            camera.translate(0, 0, rotateZ);
            camera.rotateY(rotateY);
            camera.rotateX(rotateX);
            camera.getMatrix(matrix);
            camera.restore();
            // preTranslate and postTranslate move the pivot from the top-left corner to the
            // centre, so the rotation happens around the middle of the view.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * Maps depth to a shrink factor. Depth 50 gives (1000-50)/1000 = 0.95, and depth 0 or below
     * gives 1.0 with no shrink.
     */
    private float scaleForDepth(float rotateZ) {
        if (rotateZ <= 0)
            return 1.0F;

        return (1000.0F - rotateZ) / 1000.0F;
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring around concat keeps the matrix from leaking into whatever the
        // parent draws next.
        int saveCount = canvas.save();

        canvas.concat(matrix);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    // =================================属性 Start==============

    public int getMaxDepth() {
        return maxDepth;
    }

    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    public int getMaxRotateDegree() {
        return maxRotateDegree;
    }

    public void setMaxRotateDegree(int maxRotateDegree) {
        this.maxRotateDegree = maxRotateDegree;
    }

    // ==============================属性 End==============

    // ==============================保存属性Start==============
    @Override
    public Parcelable onSaveInstanceState() {
        final SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.maxDepth = maxDepth;
        savedState.maxRotateDegree = maxRotateDegree;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the object returned by onSaveInstanceState; any other Parcelable type throws
        // ClassCastException here.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        maxDepth = ((SavedState) state).maxDepth;
        maxRotateDegree = ((SavedState) state).maxRotateDegree;
    }

    // ==============================保存属性End==============

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public int maxDepth;
        public int maxRotateDegree;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in the same order writeToParcel writes them, maxDepth then
         * maxRotateDegree; changing one order without the other swaps the values.
         */
        private SavedState(Parcel in) {
            super(in);
            this.maxDepth = in.readInt();
            this.maxRotateDegree = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(maxDepth);
            out.writeInt(maxRotateDegree);
        }
    }

}
