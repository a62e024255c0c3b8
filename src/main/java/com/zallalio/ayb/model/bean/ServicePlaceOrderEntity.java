/*
 * Holds what a service ordering screen needs: price text, display flags, a subtitle and two action
 * entries, each pairing content text with a routerData string. All values are stored as set, with
 * no parsing, and the two action fields stay null until set.
 */
package com.zallalio.ayb.model.bean;

public class ServicePlaceOrderEntity extends BaseBean {

    private String price;  //价格
    /**
     * A String, not a boolean, so callers compare its text themselves.
     */
    private String isUp;  //是否显示空闲月
    /**
     * onlineServer and isHaveOnlineServer are two separate booleans, each with its own accessor
     * pair. Neither is derived from the other, and both default to false.
     */
    private boolean onlineServer;  //是否有网约保姆
    private boolean isHaveOnlineServer;
    private String chatter;
    private String subTitle;
    private GoOrderBean    goOrder;
    private GoAppointBean goAppoint;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public boolean isOnlineServer() {
        return onlineServer;
    }

    public void setOnlineServer(boolean onlineServer) {
        this.onlineServer = onlineServer;
    }

    public boolean isHaveOnlineServer() {
        return isHaveOnlineServer;
    }

    /**
     * Together with isHaveOnlineServer(), this forms the bean property haveOnlineServer under
     * JavaBeans naming.
     */
    public void setHaveOnlineServer(boolean isHaveOnlineServer) {
        this.isHaveOnlineServer = isHaveOnlineServer;
    }

    public String getChatter() {
        return chatter;
    }

    public void setChatter(String chatter) {
        this.chatter = chatter;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public GoOrderBean getGoOrder() {
        return goOrder;
    }

    public void setGoOrder(GoOrderBean goOrder) {
        this.goOrder = goOrder;
    }

    public GoAppointBean getGoAppoint() {
        return goAppoint;
    }

    public void setGoAppoint(GoAppointBean goAppoint) {
        this.goAppoint = goAppoint;
    }



    /**
     * GoOrderBean and GoAppointBean have identical fields but are separate types, so code written
     * for one cannot take the other.
     */
    public static class GoOrderBean {
        private String content;
        private String routerData;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRouterData() {
            return routerData;
        }

        public void setRouterData(String routerData) {
            this.routerData = routerData;
        }
    }

    public static class GoAppointBean {
        private String content;
        private String routerData;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRouterData() {
            return routerData;
        }

        public void setRouterData(String routerData) {
            this.routerData = routerData;
        }

    }
}
