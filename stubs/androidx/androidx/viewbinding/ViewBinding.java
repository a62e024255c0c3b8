// Stand-in for androidx.viewbinding's ViewBinding: the type every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
