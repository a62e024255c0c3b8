package in.srain.cube.views.ptr.aybHeader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import in.srain.cube.R;

public class ZallalioLoadingImageView extends ImageView {
    /** The width. */
    private int width;

    /** The height. */
    private int height;

    /** The progress, used as the rotation angle. */
    private float progress;

    /**
     * A constructor
     * @param context Context
     */
    public ZallalioLoadingImageView(Context context) {
        super(context);
        loadBitmap();
    }

    /**
     * A constructor
     * @param context Context
     * @param attrs AttributeSet
     */
    public ZallalioLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmap();
    }

    /**
     * A constructor
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr int
     */
    public ZallalioLoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmap();
    }

    /** The bitmap. */
    private Bitmap bitmap;
    /**
     * Load bitmap.
     */
    private void loadBitmap() {
        // Runs from every constructor, so width and height are set before the first measure. They
        // are pixel sizes after the resource's density scaling.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_runing);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /*
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both specs, so the view is always exactly the bitmap's size, whatever the parent
        // allows.
        setMeasuredDimension(width, height);
    }

    /*
     * @see android.widget.ImageView#onDraw(Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Rotates by progress degrees about the bitmap centre. For example, 90 on a 40x40 bitmap
        // turns it about (20,20). Integer halves put odd sizes half a pixel off centre.
        canvas.rotate(progress,width/2,height/2);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // The canvas is not restored, so whatever ImageView draws here lands on top and is rotated
        // too.
        super.onDraw(canvas);
    }

    /**
     * Sets the current progress.
     * @param progress float
     */
    public void setCurrentProgress(float progress) {
        // Does not redraw, so callers must invalidate afterwards.
        this.progress = progress;
    }
}
