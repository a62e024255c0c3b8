// Stand-in for cube-sdk's LoadMoreListViewContainer: the load-more container around a ListView.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;

public class LoadMoreListViewContainer extends LoadMoreContainerBase {

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
