/*
 * Shows a list of service-detail blocks in a TopPagerRecycleView, with an EmptyFooterItem appended
 * after the block items. newInstance stores the block entities as a Serializable argument.
 * initViews builds the adapter over an empty list, sets up the recycler, reads the entities back
 * and fills the adapter through refreshItems only when there is at least one entity. While the
 * list scrolls, tagged image requests are paused, and they resume when it settles.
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
import com.zallalio.ayb.presenter.adapter.servedetail.AdapterFactory;
import com.zallalio.ayb.presenter.adapter.servedetail.BlockAdapter;
import com.zallalio.ayb.presenter.adapter.servedetail.item.EmptyFooterItem;
import com.zallalio.ayb.widget.SmoothScrolLinearLayoutManager;
import com.zallalio.ayb.widget.servedetail.TopPagerRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DetailFirstPagerFragment extends BaseFragment {

    @Bind(R.id.detail_first_srv)
    TopPagerRecycleView detailFirstSrv;

    private static final String ARG_BLOCKS_ONE = "blocksOne";
    private List<Item> itemList;
    private List<Item> serviceItems;
    private BlockAdapter adapter;
    private List<ServeDetailBlockEntity> blockEntities;
    private EmptyFooterItem footerItem;

    public static DetailFirstPagerFragment newInstance(List<ServeDetailBlockEntity> entities) {
        Bundle args = new Bundle();
        // The cast requires the list passed in to be Serializable, as ArrayList is; any other list
        // throws ClassCastException here.
        args.putSerializable(ARG_BLOCKS_ONE, (Serializable) entities);
        DetailFirstPagerFragment fragment = new DetailFirstPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_first_pager;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        itemList = new ArrayList<>();
        adapter = AdapterFactory.getInstance().createAdapter(itemList);
        // With nested scrolling off, this recycler does not hand its scroll deltas to a
        // nested-scrolling parent.
        detailFirstSrv.setNestedScrollingEnabled(false);
        detailFirstSrv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailFirstSrv.setLayoutManager(new SmoothScrolLinearLayoutManager(getContext()));
        detailFirstSrv.setAdapter(adapter);

        detailFirstSrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ImageLoader2.pause(AppConfig3.IMAGE_REQUEST_TAG);
                // Image loading for the app's tag stays paused in every non-idle state and resumes
                // on idle, so images load only once the list has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader2.resume(AppConfig3.IMAGE_REQUEST_TAG);
                } else {
                    ImageLoader2.pause(AppConfig3.IMAGE_REQUEST_TAG);
                }
            }
        });
        blockEntities = (List<ServeDetailBlockEntity>) getArguments().getSerializable(ARG_BLOCKS_ONE);

        // With null or empty entities, refreshItems is skipped and the adapter keeps its empty
        // list.
        if (blockEntities != null && !blockEntities.isEmpty()) {
            refreshItems();
        }
    }

    public void refreshItems() {
        try {
            // If conversion throws, serviceItems keeps its previous value, which is null on a
            // first call, and the adapter is not updated.
            serviceItems = AdapterFactory.getInstance().createItems(blockEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (serviceItems != null && serviceItems.size() > 0) {
            // footerItem is created once per fragment instance, which keeps the footer from being
            // appended again by a later call.
            if(footerItem == null){
                footerItem = new EmptyFooterItem();
                this.serviceItems.add(footerItem);
            }
            if (adapter != null) {
                adapter.setItems(this.serviceItems);
            }
        }
    }
}
