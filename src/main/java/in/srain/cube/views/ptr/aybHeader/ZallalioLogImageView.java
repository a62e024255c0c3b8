package in.srain.cube.views.ptr.aybHeader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import in.srain.cube.R;

public class ZallalioLogImageView extends ImageView  {
    /** The width. */
    private int width;

    /** The height. */
    private int height;

    /** The progress. */
    private float progress;

    /**
     * A constructor
     *
     * @param context Context
     */
    public ZallalioLogImageView(Context context) {
        super(context);
        loadBitmap();
    }

    /**
     * A constructor
     * @param context Context
     * @param attrs AttributeSet
     */
    public ZallalioLogImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmap();
    }

    /**
     * A constructor
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr int
     */
    public ZallalioLogImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmap();
    }

    /** The bitmap. */
    private Bitmap bitmap;
    /**
     * Load bitmap.
     */
    private void loadBitmap() {
        // Runs from every constructor, so width and height are known before the first measure.
        // They are pixel sizes after density scaling.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_huan);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /*
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both specs, so the view is always exactly the bitmap's size.
        setMeasuredDimension(width, height);
    }

    /*
     * @see android.widget.ImageView#onDraw(Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn unrotated at the top-left corner, and ImageView's own drawing then goes on top.
        canvas.drawBitmap(bitmap, 0, 0, null);

        super.onDraw(canvas);
    }

    /**
     * Sets the current progress.
     * @param progress float
     */
    public void setCurrentProgress(float progress) {
        this.progress = progress;
    }
}
