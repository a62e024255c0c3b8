// Stand-in for a Umeng social SDK share platform type (com.umeng.socialize.bean.SHARE_MEDIA): the
// platforms the app's share dialog offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
