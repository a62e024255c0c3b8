/*
 * Top-level service detail payload made of public fields: order bar data, supplier, share settings
 * and two block lists. It is marked @Deprecated, so compilers warn wherever it is used.
 */
package com.zallalio.ayb.model.bean.servedetail;

import com.zallalio.ayb.model.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 家政详情接口 plato
 */
@Deprecated
public class ServeDetailEntity extends BaseBean implements Serializable{

    public PlaceOrderBean placeOrder;
    public SupplierBean supplier;
    public ShareBean share;

    /**
     * Both lists use ServeDetailBlockEntity, so the two groups differ only in which field holds
     * them.
     */
    public List<ServeDetailBlockEntity> blocksOne;
    public List<ServeDetailBlockEntity> blocksTwo;

    public static class PlaceOrderBean implements Serializable{

        public String chatter;
        public String isUp;
        public String price;
        public String subTitle;
        /**
         * These are two separate booleans, both false by default, and setting one does not affect
         * the other.
         */
        public boolean onlineServer;
        public GoOrderBean goOrder;
        public GoAppointBean goAppoint;
        public boolean isHaveOnlineServer;

        public static class GoOrderBean implements Serializable{

            public String content;
            public String routerData;
        }

        public static class GoAppointBean implements Serializable{

            public String content;
            public String routerData;
        }
    }

    public static class SupplierBean implements Serializable{

        public String title;
    }

    public static class ShareBean implements Serializable{

        public String isShow;
        public String shareTitle;
        public String url;
    }
}
