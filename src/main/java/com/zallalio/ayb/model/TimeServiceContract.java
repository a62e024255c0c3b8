/*
 * Declares the listener interfaces for choosing a service time: one receives the days that can be
 * booked, the other one day's time slots. It also holds package-level helpers that build the days
 * and times requests and serialize a quote's goods. Both request builders fill the same service
 * code, current city and address id from a dock.
 */
package com.zallalio.ayb.model;

import com.google.gson.Gson;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dto.PriceDto;
import com.zallalio.ayb.model.bean.dto.TimeDto;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.request.ResourceDaysRequest;
import com.zallalio.ayb.request.ResourceTimesRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务时间：可预约的日期和某天可预约的时段。
 */
public class TimeServiceContract {

    /**
     * 可预约的日期
     */
    public interface TimeDataListener {
        void onGetTimeSucceed(List<TimeDto> days);

        void onGetTimeFailed(String msg);
    }

    /**
     * 某天可预约的时段
     */
    public interface TimeChangeListener {
        void onGetResourcesTimesSuccess(TimeDto day);

        void onGetResourcesTimesFailed(String msg);
    }

    /**
     * 日期请求中各业务共有的：服务、城市、地址
     */
    static ResourceDaysRequest daysRequest(BaseDock dock, boolean allowChangeTime) {
        ResourceDaysRequest request = new ResourceDaysRequest();
        request.scode = dock.scode;
        request.city = UserSession.getCity();
        // A dock without a house sends a null address id instead of failing.
        request.addrID = dock.house == null ? null : dock.house.getId();
        // The flag travels as an int: true becomes 1, false 0.
        request.bAllowChangeSvcTime = allowChangeTime ? 1 : 0;
        return request;
    }

    static ResourceTimesRequest timesRequest(BaseDock dock, String date, boolean allowChangeTime) {
        ResourceTimesRequest request = new ResourceTimesRequest();
        request.date = date;
        request.scode = dock.scode;
        request.city = UserSession.getCity();
        request.addrID = dock.house == null ? null : dock.house.getId();
        request.bAllowChangeSvcTime = allowChangeTime ? 1 : 0;
        return request;
    }

    /**
     * 报价中的各项和数量，JSON
     */
    static String goodsOf(PriceDto price) {
        List<CalcuRequest.Data.Goods> goods = CalcuModel.goodsOf(price, new ArrayList<CalcuRequest.Data.Goods>());
        // An empty goods list yields null rather than the JSON text "[]".
        return goods.isEmpty() ? null : new Gson().toJson(goods);
    }
}
