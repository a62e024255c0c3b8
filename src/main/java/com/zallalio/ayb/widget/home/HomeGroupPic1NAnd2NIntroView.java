/*
 * A home-page block that shows the first three content entries in three fixed card images and any
 * further entries in a two-column grid. setContentList stores the list, loads pictures for
 * whichever of the first three slots have data, and passes entries from the fourth onward to the
 * inner adapter. Tapping a fixed image or a grid item navigates through Router using that entry's
 * router data. The elevated flag is read whenever a card is bound, so it must be set before
 * setContentList to affect the fixed cards.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.bean.module.ModuleContentListEntity;
import com.zallalio.ayb.widget.SRecycleView;

import java.util.ArrayList;
import java.util.List;

public class HomeGroupPic1NAnd2NIntroView extends LinearLayout implements View.OnClickListener {

    public interface GroupPicClickListener {
        void onPicClick(int position);
    }

    private GroupPicClickListener groupPicViewListener;

    public void setGroupPicViewListener(GroupPicClickListener groupPicViewListener) {
        this.groupPicViewListener = groupPicViewListener;
    }

    private ImageView pic1View;

    private ImageView pic2View;

    private ImageView pic3View;

    private SRecycleView picListView;

    private CardView cardPic1View;

    private CardView cardPic2View;

    private CardView cardPic3View;

    /**
     * The last list given to setContentList. It is null until then, and onClick ignores taps while
     * it is null.
     */
    private List<ModuleContentListEntity> contentList;

    /**
     * Positions 0 to 2 map to the three fixed images. Entries from index4 (position 3) onward go
     * to the grid.
     */
    private final int index1 = 0;

    private final int index2 = 1;

    private final int index3 = 2;

    private final int index4 = 3;

    /**
     * Shadow depth in dp, converted to pixels each time it is applied.
     */
    private int elevation = 2;

    private boolean elevated = false;

    private PicAdapter adapter;


    public HomeGroupPic1NAnd2NIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HomeGroupPic1NAnd2NIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public HomeGroupPic1NAnd2NIntroView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The block fills the parent's width and wraps its content height.
        LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lps);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_home_group_1n_and_2n, this, true);
        pic1View = (ImageView) findViewById(R.id.iv_pic_1);
        pic2View = (ImageView) findViewById(R.id.iv_pic_2);
        pic3View = (ImageView) findViewById(R.id.iv_pic_3);
        cardPic1View = (CardView) findViewById(R.id.cvPic1View);
        cardPic2View = (CardView) findViewById(R.id.cdPic2View);
        cardPic3View = (CardView) findViewById(R.id.cdPic3View);
        picListView = (SRecycleView) findViewById(R.id.srvImgListView);
        // The grid lays out the remaining entries two per row.
        picListView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        pic1View.setOnClickListener(this);
        pic2View.setOnClickListener(this);
        pic3View.setOnClickListener(this);
        adapter = new PicAdapter();
        picListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before any content is set are ignored.
        if (contentList == null) return;
        switch (v.getId()) {
            case R.id.iv_pic_1:
                // The size checks stop a tap on an image without data from going out of range.
                // With two entries, for example, tapping the third image does nothing. The literal
                // indexes 0, 1 and 2 match index1 to index3.
                if (contentList.size() > index1)
                    Router.INSTANCE.navigate(contentList.get(0).getRouterData());
                break;
            case R.id.iv_pic_2:
                if (contentList.size() > index2)
                    Router.INSTANCE.navigate(contentList.get(1).getRouterData());
                break;
            case R.id.iv_pic_3:
                if (contentList.size() > index3)
                    Router.INSTANCE.navigate(contentList.get(2).getRouterData());
                break;
        }

    }

    /**
     * Only stores the flag. It takes effect the next time cards are bound.
     */
    public void setElevated(boolean elevated) {
        this.elevated = elevated;
    }

    public void setContentList(List<ModuleContentListEntity> contentList) {
        // A null list leaves the current content and pictures unchanged.
        if (contentList == null) return;
        this.contentList = contentList;
        // Five entries, for example, fill all three cards and put entries 3 and 4 in the grid. Two
        // entries fill the first two cards and give the grid an empty list.
        if (contentList.size() > index1) {
            cardPic1View.setCardElevation(elevated ? ScreenUtils.dpToPx(elevation) : 0);
            ImageLoader2.loadWithSize(getContext(), contentList.get(0).getPicture(), 2, pic1View);
        }
        if (contentList.size() > index2) {
            cardPic2View.setCardElevation(elevated ? ScreenUtils.dpToPx(elevation) : 0);
            ImageLoader2.loadWithSize(getContext(), contentList.get(1).getPicture(), 2, pic2View);
        }
        if (contentList.size() > index3) {
            cardPic3View.setCardElevation(elevated ? ScreenUtils.dpToPx(elevation) : 0);
            ImageLoader2.loadWithSize(getContext(), contentList.get(2).getPicture(), 2, pic3View);
        }
        List<ModuleContentListEntity> picList = new ArrayList<>();
        // subList returns a view backed by the caller's list, so later changes to that list appear
        // in the grid on its next refresh.
        if (contentList.size() > index4)
            picList = contentList.subList(index4, contentList.size());
        adapter.setData(picList);
    }

    private class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty so getItemCount works before setData is first called.
         */
        private List<ModuleContentListEntity> contentList = new ArrayList<>();

        public void setData(List<ModuleContentListEntity> contentList) {
            this.contentList = contentList;
            // The whole grid is rebound, not just the items that changed.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_1n_2n_layout, parent, false);
            return new PicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            final ModuleContentListEntity entity = contentList.get(position);
            // Reads the outer view's elevated flag at bind time, so grid cards follow the latest
            // setting.
            picViewHolder.cardView.setCardElevation(elevated ? ScreenUtils.dpToPx(elevation) : 0);
            ImageLoader2.loadWithSize(getContext(), entity.getPicture(), 2, picViewHolder.picView);
            // A new listener is set on every bind, so a recycled holder navigates for the entry it
            // currently shows.
            picViewHolder.picView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.INSTANCE.navigate(entity.getRouterData());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return contentList == null ? 0 : contentList.size();
        }

        private class PicViewHolder extends RecyclerView.ViewHolder {

            CardView cardView;
            ImageView picView;

            /**
             * Looks up the card and image once per holder, so binding does not search the item
             * view again.
             */
            public PicViewHolder(View itemView) {
                super(itemView);
                cardView = (CardView) itemView.findViewById(R.id.cdPic1N2NView);
                picView = (ImageView) itemView.findViewById(R.id.iv_pic_1n_2n);
            }
        }
    }
}
