package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Text header showing the pull state and the last update time. The time is kept in shared
 * preferences under the key set with setLastUpdateTimeKey, so each list keeps its own.
 */
public class PtrAybHeader extends FrameLayout implements PtrUIHandler {

    private static final String KEY_SHARED_PREFERENCES = "ptr_ayb_last_update";

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private TextView titleText;

    private TextView lastUpdateText;

    /**
     * Null until a key is set; without a key no time is stored or shown.
     */
    private String lastUpdateTimeKey;

    public PtrAybHeader(Context context) {
        super(context);
        initViews();
    }

    public PtrAybHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        titleText = new TextView(getContext());
        titleText.setGravity(Gravity.CENTER);
        lastUpdateText = new TextView(getContext());
        lastUpdateText.setGravity(Gravity.CENTER);
        lastUpdateText.setVisibility(GONE);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
        addView(lastUpdateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    /**
     * Set the key used to store the last update time. An empty key is ignored.
     *
     * @param key
     */
    public void setLastUpdateTimeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        lastUpdateTimeKey = key;
    }

    /**
     * Use the class name of the object as the key, so every instance of one page shares the time.
     *
     * @param object
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(KEY_SHARED_PREFERENCES, 0);
    }

    private void showLastUpdateTime() {
        long lastUpdateTime = lastUpdateTimeKey == null ? -1
                : getPreferences().getLong(lastUpdateTimeKey, -1);
        // Nothing is shown before the first completed refresh.
        if (lastUpdateTime < 0) {
            lastUpdateText.setVisibility(GONE);
            return;
        }
        lastUpdateText.setText(getResources().getString(R.string.cube_ptr_last_update)
                + dateFormat.format(new Date(lastUpdateTime)));
        lastUpdateText.setVisibility(VISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        titleText.setText(R.string.cube_ptr_pull_down_to_refresh);
        showLastUpdateTime();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        titleText.setText(R.string.cube_ptr_pull_down_to_refresh);
        showLastUpdateTime();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        titleText.setText(R.string.cube_ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        titleText.setText(R.string.cube_ptr_refresh_complete);
        if (lastUpdateTimeKey != null) {
            getPreferences().edit().putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // While the finger holds the header, the title tells whether letting go starts a refresh.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            if (ptrIndicator.getCurrentPosY() < frame.getOffsetToRefresh()) {
                titleText.setText(R.string.cube_ptr_pull_down_to_refresh);
            } else {
                titleText.setText(R.string.cube_ptr_release_to_refresh);
            }
        }
    }
}
