// Stand-in for the list adapter library's ItemViewProvider: makes and binds the view holder for one item type, and registers like MultiType's g.
package list.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import c.a.a.g;

public abstract class ItemViewProvider extends g {

    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item);

    @Override
    protected final void a(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        onBindViewHolder(holder, item);
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder b(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return onCreateViewHolder(inflater, parent);
    }
}
