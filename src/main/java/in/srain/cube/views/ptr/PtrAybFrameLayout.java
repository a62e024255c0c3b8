/*
 * Pull-to-refresh layout that, at construction, installs a ZallalioRefreshHeader as both its
 * header view and a UI handler, and reports finger movement to an optional DeltaScroller. Every
 * touch event is inspected in dispatchTouchEvent before the parent handles it, so the scroller
 * sees moves even when children consume them. The last raw position is kept between events to turn
 * positions into per-move deltas.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.aybHeader.ZallalioRefreshHeader;

public class PtrAybFrameLayout extends PtrFrameLayout {

    private PtrAybHeader aybHeader;

    private ZallalioRefreshHeader refreshHeader;

    private float lastX = -1;
    private float lastY = -1;

    private DeltaScroller deltaScroller;

    public PtrAybFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrAybFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }


    public PtrAybFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }


    private void initHeader() {
        refreshHeader = new ZallalioRefreshHeader(getContext());
        setHeaderView(refreshHeader);
        addPtrUIHandler(refreshHeader);
    }


    public ZallalioRefreshHeader getHeader() {
        return refreshHeader;
    }

    /**
     * Set the key used by the header to store the last update time.
     *
     * @param key
     */
    public void setLastUpdateTimeKey(String key) {
        // Forwards only when aybHeader is set; otherwise the key is dropped.
        if (aybHeader != null) {
            aybHeader.setLastUpdateTimeKey(key);
        }
    }

    /**
     * Set the object the header relates its last update time to.
     *
     * @param object
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        if (aybHeader != null) {
            aybHeader.setLastUpdateTimeRelateObject(object);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses raw screen coordinates, so the deltas are not skewed when the layout itself moves under
     * the finger.
     */
    private void handleTouch(MotionEvent event) {
        float eventPostX = event.getRawX();
        float eventPostY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting the anchor on down makes the first move's delta relative to the touch
                // point rather than the previous gesture; onTouchDown always receives zeros.
                lastX = eventPostX;
                lastY = eventPostY;
                if (deltaScroller != null) {
                    deltaScroller.onTouchDown(0, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a move from y=300 to y=340 reports dy=40, and the anchor then updates
                // even when no scroller is set.
                float distanceX = eventPostX - lastX;
                float distanceY = eventPostY - lastY;
                if (deltaScroller != null) {
                    deltaScroller.onDeltaScroll(distanceX, distanceY);
                }
                lastX = eventPostX;
                lastY = eventPostY;
                break;
        }
    }

    public void setDeltaScroller(DeltaScroller deltaScroller) {
        this.deltaScroller = deltaScroller;
    }

    /**
     * 触摸按下及移动时的位移回调
     */
    public interface DeltaScroller {

        void onDeltaScroll(float dx, float dy);
        void onTouchDown(float dx, float dy);
    }


}
