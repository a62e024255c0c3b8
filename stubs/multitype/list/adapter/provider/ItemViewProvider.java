// Stand-in for the list adapter library's ItemViewProvider: makes and binds the view holder for one item type, and registers like MultiType's ItemViewBinder.
package list.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

public abstract class ItemViewProvider extends ItemViewBinder {

    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item);
}
