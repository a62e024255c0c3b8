// Stand-in for a Umeng social SDK share platform type (com.umeng.socialize.c.SHARE_MEDIA); no platform is offered.
package com.umeng.socialize.c;

public enum SHARE_MEDIA {
}
