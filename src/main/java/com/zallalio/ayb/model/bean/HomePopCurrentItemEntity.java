/*
 * Records which pop-up index was shown and the timestamp of its last showing.
 */
package com.zallalio.ayb.model.bean;

public class HomePopCurrentItemEntity extends BaseBean {
    public int index; //显示角标
    public long showTimestamp; //最后一次显示的时间戳

    public HomePopCurrentItemEntity(int index, long showTimestamp) {
        this.index = index;
        this.showTimestamp = showTimestamp;
    }
}
