/*
 * Two-pane view: a 90 dp ModuleSelector on the left lists categories, and a RecyclerView in the
 * remaining width shows the selected category's blocks. setData copies the list into modules and
 * selects the first entry. select is the single path that changes the selection, used by taps,
 * setData and setSelectCatalog. It marks the selector, converts the category's blocks through
 * BlockConverter into adapter items, and scrolls the list back to the top.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zallalio.ayb.model.bean.module.ServicesEntity;
import com.zallalio.ayb.presenter.adapter.block.BlockConverter;
import com.zallalio.ayb.presenter.adapter.module.ServiceDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部服务：左边是分类，右边是选中分类的服务模块
 */
public class DoubleModuleListView extends LinearLayout {

    private final ModuleSelector selector;
    private final RecyclerView moduleList;
    private final ServiceDetailAdapter moduleAdapter;
    /**
     * The categories this view owns; a position passed to select indexes into this list.
     */
    private final List<ServicesEntity> modules = new ArrayList<ServicesEntity>();

    public DoubleModuleListView(Context context) {
        this(context, null);
    }

    public DoubleModuleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        selector = new ModuleSelector(context);
        selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        int selectorWidth = (int) (90 * getResources().getDisplayMetrics().density);
        addView(selector, new LayoutParams(selectorWidth, LayoutParams.MATCH_PARENT));

        moduleList = new RecyclerView(context);
        moduleList.setLayoutManager(new LinearLayoutManager(context));
        moduleAdapter = new ServiceDetailAdapter(new ArrayList(), context);
        moduleList.setAdapter(moduleAdapter);
        // Width 0 with weight 1 lets the list take all the width left beside the fixed-width
        // selector.
        addView(moduleList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Shows the categories and the first one's modules.
     *
     * @param manager 页面的FragmentManager；模块直接在列表中显示
     */
    public void setData(FragmentManager manager, List<ServicesEntity> list) {
        // Refilled in place, so the same list object goes to the selector on every call; a null
        // argument leaves it empty.
        modules.clear();
        if (list != null) {
            modules.addAll(list);
        }
        selector.setModules(modules);
        if (!modules.isEmpty()) {
            select(0);
        } else {
            // With no categories, the right pane is emptied and nothing is selected.
            moduleAdapter.setData(new ArrayList());
        }
    }

    /**
     * @param catalog 分类的scode；找不到时不变
     */
    public void setSelectCatalog(String catalog) {
        int index = selector.indexOf(catalog);
        if (index >= 0) {
            select(index);
        }
    }

    private void select(int position) {
        selector.setSelectedIndex(position);
        // position must lie within modules; a null result from the converter is shown as an empty
        // list.
        List<Object> items = BlockConverter.getInstance().convert(modules.get(position).getBlocks());
        moduleAdapter.setData(items != null ? items : new ArrayList());
        // Scrolling back to the top keeps a newly chosen category from opening at the old scroll
        // offset.
        moduleList.scrollToPosition(0);
    }
}
