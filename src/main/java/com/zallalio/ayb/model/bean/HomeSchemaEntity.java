/*
 * Startup parameter bean with private fields and a getter and setter for each, as listed in the
 * header comment.
 */
package com.zallalio.ayb.model.bean;

/**
 * desc   : 返回启动参数
 * <p>
 * pageID : 模式ID
 * versionNO : 版本号
 * startModuleID : 进入首页地址
 * pageTitle : 标题
 * requestDelay : 下次请求时间
 * <p>
 * isLast : 是否已到最后一页
 */

public class HomeSchemaEntity extends BaseBean {

    private String pageID;
    private String versionNO;
    private String startModuleID;
    private String pageTitle;
    /**
     * Boxed Integer, so it is null when not supplied; unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer requestDelay;
    /**
     * Accessors are isLast() and setLast(), so bean introspection sees a property named last,
     * while field-based mapping such as Gson uses the name isLast.
     */
    private boolean isLast;


    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public Integer getRequestDelay() {
        return requestDelay;
    }

    public void setRequestDelay(Integer requestDelay) {
        this.requestDelay = requestDelay;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getStartModuleID() {
        return startModuleID;
    }

    public void setStartModuleID(String startModuleID) {
        this.startModuleID = startModuleID;
    }


    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getVersionNO() {
        return versionNO;
    }

    public void setVersionNO(String versionNO) {
        this.versionNO = versionNO;
    }
}
