// Stand-in for Umeng update's UmengUpdateListener.
package com.umeng.update;

public interface UmengUpdateListener {
    /**
     * @param updateStatus 0 has update, 1 no update, 2 not on Wi-Fi, 3 time out
     */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
