// Stand-in for the Umeng social SDK's WeChat callback activity (d.b.a_2): no share is under way,
// so it closes at once.
package com.umeng.socialize.d.b;

import android.app.Activity;
import android.os.Bundle;

public class a_2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
