// Stand-in for the EaseUI kit's ChatFragment: the chat screen; with no chat service it shows
// nothing.
package com.easemob.easeui.ayb;

import android.support.v4.app.Fragment;

public class ChatFragment extends Fragment {
    public void refresh() {
    }

    public void onBackPressed() {
    }
}
