// Stand-in for a Umeng social SDK share platform type (com.umeng.socialize.c.d_2); no platform is offered.
package com.umeng.socialize.c;

public enum d_2 {
}
