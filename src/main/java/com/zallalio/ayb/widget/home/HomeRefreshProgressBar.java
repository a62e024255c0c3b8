/*
 * Draws one of sixteen frame images in place of the normal progress bar, chosen from the progress
 * value. setProgress maps progress 0 to 100 onto a frame index and redraws only when that index
 * changes. onDraw decodes a frame the first time it is needed, keeps it in an LRU cache sized as a
 * share of the heap, and draws it centered horizontally. The view measures itself to the size of
 * the frame bitmap it holds.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zallalio.ayb.R;

/**
 * 顶部下拉刷新的视图（由16张图片组成），根据下拉刷新的进度使用
 * {@link #setProgress} 来决定显示第N张图片
 */
public class HomeRefreshProgressBar extends ProgressBar {

    private static final int NO_FRAME = -1; // 不设置图片帧
    /**
     * Array order gives each frame its index. frameCount is read from the array length, so adding
     * frames rescales the mapping in setProgress.
     */
    private static int[] FRAMES = new int[]{
            R.drawable.ic_home_refresh_1,
            R.drawable.ic_home_refresh_2,
            R.drawable.ic_home_refresh_3,
            R.drawable.ic_home_refresh_4,
            R.drawable.ic_home_refresh_5,
            R.drawable.ic_home_refresh_6,
            R.drawable.ic_home_refresh_7,
            R.drawable.ic_home_refresh_8,
            R.drawable.ic_home_refresh_9,
            R.drawable.ic_home_refresh_10,
            R.drawable.ic_home_refresh_11,
            R.drawable.ic_home_refresh_12,
            R.drawable.ic_home_refresh_13,
            R.drawable.ic_home_refresh_14,
            R.drawable.ic_home_refresh_15,
            R.drawable.ic_home_refresh_16,
    };

    private static final int MAX_PROGRESS = 100; // 最大进度
    /**
     * For example, a 256 MB maximum heap gives a cache of about 16.1 million bytes.
     */
    private static final float CACHE_RATIO = 6f / 100; // 缓存图片帧所占最大可用内存的比例

    /**
     * Starts at 0, so frame 0 is decoded first. NO_FRAME means nothing is drawn.
     */
    private int currentFrame;
    private int maxProgress;  // 最大进度
    private int frameCount;   // 图片帧数量

    private Paint paint;

    private Bitmap currentBitmap;

    private LruCache<Integer, Bitmap> bitmapCache;

    public HomeRefreshProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRefreshProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Negative progress is ignored, and so is any call while maxProgress is not positive,
        // which keeps the division below safe.
        if (progress < 0 || maxProgress <= 0) return;
        // 每增加一个百分比的刷新进度，计算当前所在的进度帧数
        if (progress > maxProgress) progress = maxProgress;
        // Integer arithmetic: progress 7 gives 16*7/100 = 1, and progress 50 gives 8. Progress 1
        // to 6 all give frame 0, and 100 gives 16, which the step below lowers to 15.
        int value = frameCount * progress / maxProgress; // 当前帧数
        if (progress == 0) {
            // Zero progress clears the frame, so onDraw draws no image.
            value = NO_FRAME; // 进度到达最小值为0的时候，不记录帧数
        } else if (value == frameCount) {
            // 如果进度到达最大值的时候，防止数组帧数越界
            value--;
        }
        // 进度变化时候，刷新界面；进度没有变化（就算输入进度有变化）的时候，不刷新界面
        if (value != currentFrame) {
            currentFrame = value;
            // postInvalidate also works off the UI thread. The methods are synchronized to match.
            postInvalidate();
        }

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The size comes from the held bitmap, which is frame 0
        // until another frame has been drawn.
        int width = currentBitmap.getWidth();
        int height = currentBitmap.getHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(currentFrame != NO_FRAME) { // 设置过currentFrame的帧数才能显示
            // Frames are cached by index, so each one is decoded at most once while it stays in
            // the cache.
            currentBitmap = bitmapCache.get(currentFrame);
            if (currentBitmap == null) {
                currentBitmap = BitmapFactory.decodeResource(getResources(), FRAMES[currentFrame]);
                bitmapCache.put(currentFrame, currentBitmap);
            }
            // 水平居中显示帧图片
            canvas.drawBitmap(currentBitmap, (getWidth() - currentBitmap.getWidth()) / 2, 0, paint);
        }
    }

    private void initialize() {
        maxProgress = MAX_PROGRESS;
        frameCount = FRAMES.length;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 初始化界面位置的图片
        currentBitmap = BitmapFactory.decodeResource(getResources(), FRAMES[currentFrame]);
        // 缓存当前帧到内存中
        bitmapCache = new LruCache<Integer, Bitmap>((int)(Runtime.getRuntime().maxMemory() * CACHE_RATIO)) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                // Sizes are counted in bytes to match the byte-based capacity above.
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(Integer key, Bitmap value) {
                // Row bytes times height. For example, a 200x100 ARGB_8888 bitmap has 800-byte
                // rows, giving 80,000 bytes.
                return value.getRowBytes() * value.getHeight();
            }
        };
        // The cache is seeded with frame 0 so the first draw at that index does not decode it
        // again.
        bitmapCache.put(currentFrame, currentBitmap);
    }
}
