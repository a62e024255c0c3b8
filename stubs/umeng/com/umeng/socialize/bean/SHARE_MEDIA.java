// Stand-in for a Umeng social SDK share platform type (com.umeng.socialize.bean.SHARE_MEDIA); no platform is offered.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
