/*
 * Binds a RecyclerView of houses from a copied list that stays null until setHouses or insertHouse
 * gives it one; getItemCount treats null as zero rows. insertHouse and removeHouse change the list
 * in place and send item-level notifications, while setHouses and markSelected redraw everything.
 * The selected id is kept apart from the list, so it survives a list replacement, and
 * getSelectedHouse looks it up by id each time. The long-press and delete handlers read the
 * holder's adapter position when tapped, so the position they pass reflects inserts or removals
 * made since the row was bound.
 */
package com.zallalio.ayb.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's houses. Each row shows the address and size, a check mark on the selected house, and
 * edit and delete buttons. Taps, long taps and the buttons go to the OnItemActionListener with the
 * row's house.
 */
public class HouseListAdapter extends RecyclerView.Adapter<HouseListAdapter.ViewHolder> {

    public interface OnItemActionListener {
        void onHouseItemClick(HouseDto houseDto);

        void onHouseItemLongClick(HouseDto houseDto, int pos);

        void onHouseItemEdit(HouseDto houseDto);

        void onHouseItemDelete(HouseDto houseDto, int pos);

        void onHouseItemMenuOpened(int pos);
    }

    /**
     * 0 manages the houses; other types pick one, so only they show the check mark.
     */
    private final int type;
    /**
     * Compared with each house's getId; when it is null no row shows the mark.
     */
    private String selectedId;
    private final OnItemActionListener listener;
    private List<HouseShell> houses;

    public HouseListAdapter(int type, String selectedId, OnItemActionListener listener) {
        this.type = type;
        this.selectedId = selectedId;
        this.listener = listener;
    }

    /**
     * Keeps a copy; null empties the list.
     */
    public void setHouses(List<HouseShell> houses) {
        this.houses = houses != null ? new ArrayList<>(houses) : null;
        notifyDataSetChanged();
    }

    /**
     * The list shown, or null when there is none.
     */
    public List<HouseShell> getHouses() {
        return houses;
    }

    /**
     * pos must lie between 0 and the current size inclusive, as List.add requires; on a null list
     * the list is created first, so only 0 works there.
     */
    public void insertHouse(HouseShell house, int pos) {
        if (houses == null) {
            houses = new ArrayList<>();
        }
        houses.add(pos, house);
        notifyItemInserted(pos);
    }

    /**
     * Does nothing, and sends no notification, for a null list or a position outside it, such as
     * -1 or the size.
     */
    public void removeHouse(int pos) {
        if (houses != null && pos >= 0 && pos < houses.size()) {
            houses.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Redraws all rows, since both the old and the new selected row must change their mark.
     */
    public void markSelected(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    /**
     * The house whose id was marked, or null.
     */
    public HouseShell getSelectedHouse() {
        if (houses == null || selectedId == null) {
            return null;
        }
        // Returns the first shell whose house id matches; shells without a house are skipped.
        for (HouseShell shell : houses) {
            if (shell.house != null && selectedId.equals(shell.house.getId())) {
                return shell;
            }
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A shell with no house still takes a row; the branch below blanks it and drops every
        // handler, so a recycled holder neither shows nor acts on its previous house.
        final HouseDto house = houses.get(position).house;
        if (house == null) {
            holder.txtNameAddr.setText(null);
            holder.txtDetailAddr.setText(null);
            holder.txtSize.setText(null);
            holder.txtStatus.setVisibility(View.GONE);
            holder.ivSelected.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            holder.btnEdit.setOnClickListener(null);
            holder.btnDelete.setOnClickListener(null);
            return;
        }
        holder.txtNameAddr.setText(house.getNameAddr());
        holder.txtDetailAddr.setText(house.getDetailAddr());
        // e.g. "89㎡ 3室2厅1厨2卫"
        holder.txtSize.setText(String.format("%s㎡ %s室%s厅%s厨%s卫", house.getSqmeter(), house.getBedroom(),
                house.getLivingroom(), house.getKitchen(), house.getBathroom()));
        holder.txtStatus.setText(house.getStatusName());
        // The status line takes no space when the status name is empty.
        holder.txtStatus.setVisibility(StringUtils.isEmpty(house.getStatusName()) ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether checked or
        // not; for example, type 1 with the house id equal to selectedId shows the mark, while
        // type 0 never does.
        holder.ivSelected.setVisibility(type != 0 && house.getId() != null && house.getId().equals(selectedId) ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHouseItemClick(house);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the tap is not also delivered as a
                // click.
                listener.onHouseItemLongClick(house, holder.getAdapterPosition());
                return true;
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHouseItemEdit(house);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu-opened callback comes first, then the delete request, and both get the
                // position read at tap time.
                listener.onHouseItemMenuOpened(holder.getAdapterPosition());
                listener.onHouseItemDelete(house, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return houses == null ? 0 : houses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNameAddr;
        TextView txtDetailAddr;
        TextView txtSize;
        TextView txtStatus;
        ImageView ivSelected;
        TextView btnEdit;
        TextView btnDelete;

        ViewHolder(View view) {
            super(view);
            txtNameAddr = (TextView) view.findViewById(R.id.txtNameAddr);
            txtDetailAddr = (TextView) view.findViewById(R.id.txtDetailAddr);
            txtSize = (TextView) view.findViewById(R.id.txtSize);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            ivSelected = (ImageView) view.findViewById(R.id.ivSelected);
            btnEdit = (TextView) view.findViewById(R.id.btnEdit);
            btnDelete = (TextView) view.findViewById(R.id.btnDelete);
        }
    }
}
