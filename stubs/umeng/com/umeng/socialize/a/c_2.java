// Stand-in for a Umeng social SDK share platform type (com.umeng.socialize.a.c_2); no platform is offered.
package com.umeng.socialize.a;

public enum c_2 {
}
