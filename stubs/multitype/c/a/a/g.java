// Stand-in for MultiType's ItemViewProvider under its short name: b(..) makes the view holder for one item type, a(..) binds an item to it.
package c.a.a;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class g {

    protected abstract void a(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item);

    @NonNull
    protected abstract RecyclerView.ViewHolder b(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);
}
