/*
 * Shows a second page of service-detail blocks plus an optional supplier entry in an SRecycleView.
 * newInstance stores the block entities and the supplier as Serializable arguments. initViews
 * builds the adapter over an empty list, reads both arguments back and assembles items in a fixed
 * order: a PlaceholderItem header, the converted block items, a SupplierItem when a supplier was
 * given, then a ServiceFooterItem that refreshItems appends. Image loading pauses while the list
 * scrolls and resumes when it settles.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import me.drakeet.multitype.Item;

import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AppConfig3;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.model.bean.servedetail.ServeDetailBlockEntity;
import com.zallalio.ayb.model.bean.servedetail.ServeDetailEntity;
import com.zallalio.ayb.presenter.adapter.servedetail.AdapterFactory;
import com.zallalio.ayb.presenter.adapter.servedetail.BlockAdapter;
import com.zallalio.ayb.presenter.adapter.servedetail.PlaceholderItem;
import com.zallalio.ayb.presenter.adapter.servedetail.SupplierItem;
import com.zallalio.ayb.presenter.adapter.servedetail.item.ServiceFooterItem;
import com.zallalio.ayb.widget.SRecycleView;
import com.zallalio.ayb.widget.SmoothScrolLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DetailSecondPagerFragment extends BaseFragment {

    @Bind(R.id.detail_second_srv)
    SRecycleView detailSecondSrv;

    private static final String ARG_BLOCKS_TWO = "blocksTwo";
    private static final String ARG_SUPPLIER = "supplier";
    private List<Item> itemList;
    private BlockAdapter adapter;
    private List<ServeDetailBlockEntity> blockEntities;
    private ServeDetailEntity.SupplierBean supplier;
    private SupplierItem supplierItem;
    private ServiceFooterItem footerItem;
    private List<Item> items;
    private List<Item> serviceItems;

    public static DetailSecondPagerFragment newInstance(List<ServeDetailBlockEntity> entities,
                                                        ServeDetailEntity.SupplierBean supplier) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_BLOCKS_TWO, (Serializable) entities);
        // supplier may be null, and initViews then leaves out the SupplierItem.
        args.putSerializable(ARG_SUPPLIER, supplier);
        DetailSecondPagerFragment fragment = new DetailSecondPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_second_pager;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        itemList = new ArrayList<>();
        adapter = AdapterFactory.getInstance().createAdapter(itemList);
        detailSecondSrv.setNestedScrollingEnabled(false);
        detailSecondSrv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailSecondSrv.setLayoutManager(new SmoothScrolLinearLayoutManager(getContext()));
        detailSecondSrv.setAdapter(adapter);

        detailSecondSrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Tagged image requests stay paused in every non-idle state and resume on idle.
                ImageLoader2.pause(AppConfig3.IMAGE_REQUEST_TAG);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader2.resume(AppConfig3.IMAGE_REQUEST_TAG);
                } else {
                    ImageLoader2.pause(AppConfig3.IMAGE_REQUEST_TAG);
                }
            }
        });
        blockEntities = (List<ServeDetailBlockEntity>) getArguments().getSerializable(ARG_BLOCKS_TWO);
        supplier = (ServeDetailEntity.SupplierBean) getArguments().getSerializable(ARG_SUPPLIER);

        //初始化 items，使它的第一个item 为一个空的 item，充当此页面的头部
        items = new ArrayList<>();
        PlaceholderItem headerItem = new PlaceholderItem();
        items.add(headerItem);
        try {
            // If conversion throws, serviceItems stays null, and only the header plus the
            // supplier, if any, reach the list.
            serviceItems = AdapterFactory.getInstance().createItems(blockEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (serviceItems != null) {
            // The supplier item is appended to serviceItems before they are copied into items, so
            // it lands after the last block.
            if (supplier != null) {
                supplierItem = new SupplierItem();
                supplierItem.supplier = supplier;
                serviceItems.add(supplierItem);
            }
            items.addAll(serviceItems);
        } else if (supplier != null) {
            supplierItem = new SupplierItem();
            supplierItem.supplier = supplier;
            items.add(supplierItem);
        }
        refreshItems();
    }

    public void refreshItems() {
        // After initViews, items holds at least the header, so this check fails only if called
        // before initViews.
        if (items != null && items.size() > 0) {
            // The footer is appended once; a later call just hands the same list to the adapter
            // again.
            if (footerItem == null) {
                footerItem = new ServiceFooterItem();
                this.items.add(footerItem);
            }

            if (adapter != null) {
                adapter.setItems(this.items);
            }
        }
    }
}
