// Stand-in for the old Umeng social SDK's UMSsoHandler: the handler of a platform login's result.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
