/*
 * Holds per-category order counts in two nested groups, each reached from the outer object through
 * its own getter and setter pair. Every count is kept as a String exactly as set, so callers must
 * parse it themselves and handle a null or non-numeric value. Either group field stays null until
 * its setter is called.
 */
package com.zallalio.ayb.model.bean;

public class MineOrderTagEntity extends BaseBean{
    /**
     * Carries two counts. The outer object holds it in dianshangOrder, which is null until
     * setDianshangOrder is called.
     */
    public static class DianshangOrderBean {
        private String waitPayOrderSum;
        private String waitReceive;

        public String getWaitPayOrderSum() {
            return waitPayOrderSum;
        }

        public void setWaitPayOrderSum(String waitPayOrderSum) {
            this.waitPayOrderSum = waitPayOrderSum;
        }

        public String getWaitReceive() {
            return waitReceive;
        }

        public void setWaitReceive(String waitReceive) {
            this.waitReceive = waitReceive;
        }
    }

    /**
     * Carries three counts stored as strings. Each getter returns whatever was last set, or null
     * before that.
     */
    public static class SvcOrderBean {
        private String signOrderWaitPaySum;
        private String svcOrderWaitPaySum;
        private String waitCommentOrderSum;

        public String getSvcOrderWaitPaySum() {
            return svcOrderWaitPaySum;
        }

        public void setSvcOrderWaitPaySum(String svcOrderWaitPaySum) {
            this.svcOrderWaitPaySum = svcOrderWaitPaySum;
        }

        public String getWaitCommentOrderSum() {
            return waitCommentOrderSum;
        }

        public void setWaitCommentOrderSum(String waitCommentOrderSum) {
            this.waitCommentOrderSum = waitCommentOrderSum;
        }

        public String getSignOrderWaitPaySum() {
            return signOrderWaitPaySum;
        }

        public void setSignOrderWaitPaySum(String signOrderWaitPaySum) {
            this.signOrderWaitPaySum = signOrderWaitPaySum;
        }
    }

    private SvcOrderBean svcOrder;
    private DianshangOrderBean dianshangOrder;

    public SvcOrderBean getSvcOrder() {
        return svcOrder;
    }

    public void setSvcOrder(SvcOrderBean svcOrder) {
        this.svcOrder = svcOrder;
    }

    public DianshangOrderBean getDianshangOrder() {
        return dianshangOrder;
    }

    public void setDianshangOrder(DianshangOrderBean dianshangOrder) {
        this.dianshangOrder = dianshangOrder;
    }

}
