/*
 * Chooses the base URL for every request info: hostType picks a row of HOSTS, and the debug flag
 * picks the demo or online column. The HOST_TYPE constants index the rows in order, so a new host
 * type needs a matching row at the same position. The class also holds its own access token,
 * separate from the one in BaseRequest.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.app.AppConfig2;
import com.zallalio.http.RequestInfo;
import com.zallalio.http.annotation.BaseInfo;

@BaseInfo
public abstract class BaseRequestInfo<T> extends RequestInfo<T> {

    /**
     * The values 0 to 5 are row indexes into HOSTS, not just labels.
     */
    public static final int HOST_TYPE_BUSINESS = 0;
    public static final int HOST_TYPE_UC = 1;
    public static final int HOST_TYPE_OAUTH = 2;
    public static final int HOST_TYPE_PLATO = 3;
    public static final int HOST_TYPE_MSG = 4;
    public static final int HOST_TYPE_STATS = 5;


    private static final String URL_DEMO = "https://api-gateway-cust-demo.service.example";
    private static final String URL_ONLINE = "https://api-gateway-cust.service.example";

    private static final String UC_DEMO = "https://ucdemo.service.example";
    private static final String UC_ONLINE = "https://uc.service.example";

    private static final String OAUTH_DEMO = "https://oauthdemo.service.example";
    private static final String OAUTH_ONLINE = "https://oauth.service.example";

    private static final String PLATO_URL_DEMO = "https://app-conf-demo.service.example";
    private static final String PLATO_URL_ONLINE = "https://app-conf.service.example";

    private static final String MSG_URL_DEMO = "https://msg-demo.service.example";
    private static final String MSG_URL_ONLINE = "https://msg.service.example";

    private static final String STATS_URL_DEMO = "https://demo-stats.service.example";
    private static final String STATS_URL_ONLINE = "https://stats.service.example";

    /**
     * Each row is {demo, online} for one host type, in the same order as the HOST_TYPE constants.
     */
    private static final String[][] HOSTS = {
            {URL_DEMO, URL_ONLINE},
            {UC_DEMO, UC_ONLINE},
            {OAUTH_DEMO, OAUTH_ONLINE},
            {PLATO_URL_DEMO, PLATO_URL_ONLINE},
            {MSG_URL_DEMO, MSG_URL_ONLINE},
            {STATS_URL_DEMO, STATS_URL_ONLINE}
    };

    private static final int INDEX_DEMO = 0;
    private static final int INDEX_ONLINE = 1;
    /**
     * Offset added to hostType before indexing; at zero, hostType is the row number itself.
     */
    private static final int START_INDEX = 0;


    private String accessToken;

    @Override
    public String getHost() {
        // For example, HOST_TYPE_UC (1) in a non-debug build gives HOSTS[1][1], the online UC
        // host. A hostType above 5 throws ArrayIndexOutOfBoundsException.
        int start = AppConfig2.DEBUG ? INDEX_DEMO : INDEX_ONLINE;
        return HOSTS[hostType + START_INDEX][start];
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
