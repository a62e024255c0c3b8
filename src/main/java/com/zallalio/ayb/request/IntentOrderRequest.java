/*
 * Reservation request posted by the app. The request carries one Intention, which pairs order
 * details (city, address, model, scode, phone) with form content: a list of name/value items plus
 * a remark. The nested Response is the type the reply is read into, and it exposes the created
 * order's type, id, scode and channel.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

@Api(method = Http.Method.Post, hostType = 0, path = "/v3/intention/reserveforapp")
public class IntentOrderRequest extends BaseRequest {

    @Required
    @Param
    public Intention intention;

    @ResponseType
    public static class Response {
        public OrderData order;

        public static class OrderData {
            public String type;

            public String id;

            public String scode;

            public String fromChannel;
        }
    }

    public static class Intention extends BaseBean {
        public Order order;

        public innerIntention intention;
    }

    public static class Order extends BaseBean {
        public String city;

        public String addrID;

        public String modelID;

        public String scode;

        public String custPhone;
    }

    /**
     * Lower-case class name kept as is; the Intention.intention field refers to it.
     */
    public static class innerIntention extends BaseBean {
        public String scode;

        public List<formItem> content;

        public String remark;
    }

    /**
     * A single name/value pair of the intention form; content holds them in list order.
     */
    public static class formItem extends BaseBean {
        public String value;

        public String name;
    }
}
