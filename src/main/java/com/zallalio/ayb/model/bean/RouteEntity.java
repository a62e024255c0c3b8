/*
 * Describes a navigation instruction: an id, plus router data that carries a type, an optional
 * alert description and a list of jump targets, each a path with string parameters. type has a
 * getter but no setter, so no code here assigns it and it reads null unless it is filled by other
 * means such as reflection. The alert part is Serializable, while the surrounding classes are not
 * marked Serializable.
 */
package com.zallalio.ayb.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RouteEntity extends BaseBean {

    public static String TYPE_FEEDBACK = "feedback";
    public static String TYPE_NORMAL = "";

    private String mid;
    /**
     * Null until setRouterData is called, so callers must check it before reading the alert or the
     * jump list.
     */
    private RouterDataEntity routerData;

    public void setRouterData(RouterDataEntity routerData) {
        this.routerData = routerData;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public RouterDataEntity getRouterData() {
        return routerData;
    }

    public String getMid() {
        return mid;
    }

    public static class RouterDataEntity {
        private String type;
        private RouterAlertEntity routerAlert;
        private RouterInfoEntity routerInfo;

        public String getType() {
            return type;
        }

        public void setRouterAlert(RouterAlertEntity routerAlert) {
            this.routerAlert = routerAlert;
        }

        public void setRouterInfo(RouterInfoEntity routerInfo) {
            this.routerInfo = routerInfo;
        }

        public RouterAlertEntity getRouterAlert() {
            return routerAlert;
        }

        public RouterInfoEntity getRouterInfo() {
            return routerInfo;
        }

        /**
         * getJump returns the stored list itself and is null until setJump is called. An empty
         * list means there are no jump targets.
         */
        public static class RouterInfoEntity {
            private List<JumpEntity> jump;

            public void setJump(List<JumpEntity> jump) {
                this.jump = jump;
            }

            public List<JumpEntity> getJump() {
                return jump;
            }

            /**
             * One navigation step. The parameters map is stored by reference and may be null.
             */
            public static class JumpEntity {
                private String path;
                private Map<String, String> parameters;

                public void setPath(String path) {
                    this.path = path;
                }

                public void setParameters(Map<String, String> parameters) {
                    this.parameters = parameters;
                }

                public String getPath() {
                    return path;
                }

                public Map<String, String> getParameters() {
                    return parameters;
                }
            }
        }

        /**
         * Because this class is Serializable, every field must stay serializable. Adding a field
         * of a non-serializable type would make serializing an alert throw.
         */
        public static class RouterAlertEntity implements Serializable{
            private String title;
            /**
             * show is a String, not a boolean, so callers interpret its text themselves.
             */
            private String show;
            private String body;
            private String ok;
            private String cancel;
            /**
             * A primitive long, so it reads 0 rather than null when it was never set.
             */
            private long expire;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setShow(String show) {
                this.show = show;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setOk(String ok) {
                this.ok = ok;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            public void setExpire(long expire) {
                this.expire = expire;
            }

            public String getTitle() {
                return title;
            }

            public String getShow() {
                return show;
            }

            public String getBody() {
                return body;
            }

            public String getOk() {
                return ok;
            }

            public String getCancel() {
                return cancel;
            }

            public long getExpire() {
                return expire;
            }
        }
    }
}
