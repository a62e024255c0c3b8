/*
 * Carries the choices gathered for one booking of this service kind on top of the shared name,
 * scode, house and coupon: the time and hour slot, chosen worker, price, count, remark,
 * attachments, goods and payment type.
 */
package com.zallalio.ayb.model.bean.dock;

import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.dto.PriceDto;
import com.zallalio.ayb.presenter.adapter.ServiceHourAdapter;
import com.zallalio.ayb.request.CalcuRequest;

import java.util.List;

public class BaojieDock extends BaseDock {

    public static final int FROM_BAOJIE = 1;
    public static final int FROM_HERO = 2;
    public static final int FROM_BAOJIE_HERO = 3;

    /**
     * Starts as FROM_BAOJIE, so a dock whose origin is never set reports 1.
     */
    public int from = FROM_BAOJIE;
    public long time;
    /**
     * Both edit flags default to true, so fields stay changeable unless a caller clears them.
     */
    public boolean allowChange = true;
    public boolean allowChangeTime = true;
    public ServiceHourAdapter.Hour hour;
    public HeroDto hero;
    public PriceDto price;
    public SvcAttentionBean svcAttentionBean;
    public int count;
    public String remark;
    public boolean detergent;
    public boolean detergentSuit;
    public List<String> attachment;
    public List<CalcuRequest.Data.Goods> goods;
    /**
     * Starts at -1 rather than the 0 default used in XihuDock and ZengzhiDock, so an unset payment
     * type is told apart from any type coded 0.
     */
    public int payType = -1;

    public BaojieDock(String name, String scode) {
        super(name, scode);
    }

}
