/*
 * Pairs a category list with an expandable list of every category's items and keeps the two in
 * step in both directions. setData hands the same list of shells to both adapters, creating them
 * on first use. Tapping a category scrolls the item list to that group, and when a scroll of the
 * item list comes to rest, the category under its first visible row is highlighted. That scroll
 * sync maps flat list positions to groups through an index that ItemsAdapter rebuilds on each
 * setItems; it matches the list only because every group is kept expanded and group clicks are
 * consumed. Child taps are passed to the OnItemSelectListener as the tapped item.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.model.bean.shell.ServicesShell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoubleListView extends LinearLayout {
    private ListView catalogList;
    private ExpandableListView itemList;
    private OnItemSelectListener itemClickListener;
    private ItemsAdapter itemsAdapter;
    private CatalogAdapter catalogAdapter;
    /**
     * Flat position of the first visible row of itemList, updated on every scroll callback and
     * read when scrolling stops.
     */
    private int scrollPosition = 0;

    /**
     * Only the two-argument constructor inflates the layout and wires the listeners; with this one
     * the list fields stay null.
     */
    public DoubleListView(Context context) {
        super(context);
    }

    public DoubleListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_double_listview, this, true);

        catalogList = (ListView) findViewById(R.id.catalogs);
        itemList = (ExpandableListView) findViewById(R.id.items);
        itemList.setGroupIndicator(null);// remove arrow

        // setOverScrollMode exists from API level 9, so older devices skip it; on newer ones
        // neither list over-scrolls.
        if (Build.VERSION.SDK_INT >= 9) {
            catalogList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            itemList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        bindListeners();
    }

    public void setOnClickItemListener(OnItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Adapters are created on the first call, so setSelectCatalog needs this to have run. A null
     * list leaves each adapter's previous data, though the item index is still rebuilt.
     */
    public void setData(List<ServicesShell> shells) {
        if (catalogAdapter == null) {
            catalogAdapter = new CatalogAdapter();
            catalogList.setAdapter(catalogAdapter);
        }

        if (itemsAdapter == null) {
            itemsAdapter = new ItemsAdapter(itemList);
            itemList.setAdapter(itemsAdapter);
        }

        catalogAdapter.setItems(shells);
        // ItemsAdapter's notifyDataSetChanged also re-expands every group, which the flat-position
        // index depends on.
        catalogAdapter.notifyDataSetChanged();
        itemsAdapter.setItems(shells);
        itemsAdapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        catalogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A catalog position doubles as a group position because both adapters hold the
                // same list in the same order.
                catalogAdapter.setSelectedIndex(position);
                itemList.setSelectedGroup(position);
            }
        });

        itemList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so a group cannot be collapsed and flat
                // positions stay aligned with the index.
                return true;
            }
        });

        itemList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The highlight changes once per scroll, when it stops, using the last
                // firstVisibleItem. Example: groups with 2 and 3 children give flat rows 0 to 2
                // for group 0 and 3 to 6 for group 1, so a first visible row of 4 highlights
                // catalog 1.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    catalogAdapter.setSelectedIndex(itemsAdapter.getGroupForPosition(scrollPosition));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollPosition = firstVisibleItem;
            }
        });

        itemList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected((ServicesShell.CategoryEntity.ItemsEntity) itemsAdapter.getChild(groupPosition, childPosition));
                }
                // Returning false leaves the click unconsumed, so the list's own child-click
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Keys are looked up in positions recorded while catalog rows were drawn; a key whose row has
     * not been drawn yet, an unknown key and an empty key all land on position 0.
     */
    public void setSelectCatalog(String catalog){
        if (!TextUtils.isEmpty(catalog)){
            catalogAdapter.setSelectedIndex(catalogAdapter.getPositionForKey(catalog));
            itemList.setSelectedGroup(catalogAdapter.getPositionForKey(catalog));
        } else {
            catalogAdapter.setSelectedIndex(0);
            itemList.setSelectedGroup(0);
        }
    }

    /**
     * Draws the category column, highlights the row at selectedIndex and learns each category
     * key's position as rows are drawn.
     */
    public static class CatalogAdapter extends BaseAdapter {
        private List<ServicesShell> shells = new ArrayList<>();
        private Map<String, Integer> keyToPosition = new HashMap<>();
        /**
         * -1 highlights no row; setSelectedIndex redraws the list on every change.
         */
        private int selectedIndex = -1;

        public void setItems(List<ServicesShell> items) {
            if (items != null) {
                // Keeps the caller's list object itself, the same one ItemsAdapter receives.
                shells = items;
            }
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        public int getPositionForKey(String key){
            // Unknown keys map to 0, so a miss looks the same as the first category.
            return keyToPosition.containsKey(key) ? keyToPosition.get(key) : 0;
        }

        @Override
        public int getCount() {
            return shells.size();
        }

        @Override
        public Object getItem(int position) {
            return shells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServicesShell shell = shells.get(position);
            CatalogHolder holder;
            // A recycled row is reused only if it carries a CatalogHolder tag; otherwise a new row
            // is inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (CatalogHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services_catalog, parent, false);
                holder = new CatalogHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.lineShortTop = convertView.findViewById(R.id.line_short_top);
                holder.lineShortBottom = convertView.findViewById(R.id.line_short_bottom);
                holder.lineLongTop = convertView.findViewById(R.id.line_long_top);
                holder.lineLongBottom = convertView.findViewById(R.id.line_long_bottom);
                holder.greenLump= convertView.findViewById(R.id.green_lump);
                convertView.setTag(holder);
            }
            holder.titleView.setText(shell.getCategory().getTitle());

            // The row just above the selected one hides its short bottom divider. Example: with
            // selectedIndex 3, row 2 hides it and row 3 shows the green lump and long lines; with
            // -1 no row matches either test.
            if (position == selectedIndex - 1){
                holder.lineShortBottom.setVisibility(View.GONE);
            } else {
                holder.lineShortBottom.setVisibility(View.VISIBLE);
            }

            // Both branches set every toggled view and the background, since a recycled row still
            // carries the state of the row it last showed.
            if (position == selectedIndex){
                holder.greenLump.setVisibility(View.VISIBLE);
                holder.lineLongTop.setVisibility(View.VISIBLE);
                holder.lineLongBottom.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(parent.getContext().getResources().getColor(R.color.theme_text));
                convertView.setBackgroundResource(R.color.white);
            } else {
                holder.greenLump.setVisibility(View.GONE);
                holder.lineLongTop.setVisibility(View.GONE);
                holder.lineLongBottom.setVisibility(View.GONE);
                holder.titleView.setTextColor(parent.getContext().getResources().getColor(R.color.theme_text_gray2));
                convertView.setBackgroundResource(R.color.transparent);
            }

            // remember the position of each category key
            keyToPosition.put(shell.getCategory().getCatekey(), position);

            return convertView;
        }

        private static class CatalogHolder {
            TextView titleView;
            View lineShortTop;
            View lineShortBottom;
            View lineLongTop;
            View lineLongBottom;
            View greenLump;

        }
    }

    /**
     * Feeds the expandable item list and keeps flatToGroup, which maps each flat row position, a
     * group header followed by its children, to that group.
     */
    public static class ItemsAdapter extends BaseExpandableListAdapter {
        private List<ServicesShell> shells = new ArrayList<>();
        private ExpandableListView listView;
        private Map<Integer, Integer> flatToGroup = new HashMap<>();

        public ItemsAdapter(ExpandableListView listView) {
            this.listView = listView;
            // Builds an empty index while shells is still empty, so getGroupForPosition answers 0
            // before any data arrives.
            rebuildIndex();
        }

        public void setItems(List<ServicesShell> items) {
            if (items != null) {
                shells = items;
            }
            rebuildIndex();
        }

        private void rebuildIndex() {
            flatToGroup.clear();
            int flatPosition = 0;
            // Each group takes one slot for its header plus one per child. Example: groups with 1
            // and 2 items fill slots 0 and 1 with group 0 and slots 2 to 4 with group 1.
            for (int groupPosition = 0; groupPosition < shells.size(); groupPosition += 1) {
                List<ServicesShell.CategoryEntity.ItemsEntity> items = shells.get(groupPosition).getCategory().getItems();
                flatToGroup.put(flatPosition, groupPosition);
                flatPosition += 1;
                for (int childPosition = 0; childPosition < items.size(); childPosition += 1) {
                    flatToGroup.put(flatPosition, groupPosition);
                    flatPosition += 1;
                }
            }
        }

        public int getGroupForPosition(int flatPosition) {
            // Positions past the last row, and any lookup before data, return 0.
            return flatToGroup.containsKey(flatPosition) ? flatToGroup.get(flatPosition) : 0;
        }

        @Override
        public int getGroupCount() {
            return shells.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Expects each category's item list to be non-null, as getChild, getChildView and
            // rebuildIndex also do.
            return shells.get(groupPosition).getCategory().getItems().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return shells.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return shells.get(groupPosition).getCategory().getItems().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            ServicesShell shell = shells.get(groupPosition);
            GroupHolder holder;
            if (convertView != null && convertView.getTag() != null) {
                holder = (GroupHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services_items_catalog, parent, false);
                holder = new GroupHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            }
            holder.titleView.setText(shell.getCategory().getTitle());

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ServicesShell.CategoryEntity.ItemsEntity itemsEntity = shells.get(groupPosition).getCategory().getItems().get(childPosition);
            ChildHolder holder;
            if (convertView != null && convertView.getTag() != null) {
                holder = (ChildHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services_items_item, parent, false);
                holder = new ChildHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.describeView = (TextView) convertView.findViewById(R.id.describe);
                holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            }

            holder.titleView.setText(itemsEntity.getSvcmeta().getName());
            holder.describeView.setText(itemsEntity.getSvcmeta().getDesc());
            // Clearing first keeps a recycled row from showing the previous item's icon while the
            // new one loads.
            holder.iconView.setImageDrawable(null);
            ImageLoader2.load(parent.getContext(), itemsEntity.getSvcmeta().getIcon(), holder.iconView);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public void notifyDataSetChanged() {
            // Expanding every group after each change keeps the list's flat positions equal to
            // those in flatToGroup, which counts every child as visible.
            super.notifyDataSetChanged();
            int groupCount = shells.size();
            for (int groupPos = 0; groupPos < groupCount; groupPos++) {
                listView.expandGroup(groupPos);
            }
        }

        private static class GroupHolder {
            TextView titleView;
        }

        private static class ChildHolder {
            TextView titleView;
            TextView describeView;
            ImageView iconView;
        }
    }

    /**
     * Receives the item entity behind the tapped child row.
     */
    public interface OnItemSelectListener {
        void onItemSelected(ServicesShell.CategoryEntity.ItemsEntity itemsEntity);
    }
}
