// Stand-in for AndPermission's Action under its short name: a(..) is told the permissions that were granted or denied.
package com.yanzhenjie.permission;

import java.util.List;

public interface a_2 {
    void a(List<String> permissions);
}
