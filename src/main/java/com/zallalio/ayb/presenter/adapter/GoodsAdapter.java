/*
 * Serves two views from one object. As a ListAdapter it shows a flat list of mall goods held in
 * goods; as a RecyclerView adapter it shows one goods detail held in goodsBean. The two data sets
 * are independent, and notifyChanged tells observers of both kinds after either one changes. List
 * views register through a private DataSetObservable, while recycler views use the
 * RecyclerView.Adapter notifications. In detail mode, row 0 is the head and row n shows detail
 * picture n - 1, sized from the width of the recycler view given to attachRecyclerView.
 */
package com.zallalio.ayb.presenter.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.MallGoodsDetailEntity;
import com.zallalio.ayb.model.bean.MallGoodsEntity;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods adapter with two uses.
 * <p>
 * The mall goods lists (grid or list views) show goods through setGoods/appendGoods; there it works
 * as a ListAdapter, and OrdinaryGoodsAdapter and TuiJianGoodsAdapter size the cells.
 * <p>
 * The goods detail page puts one goods through setData into a RecyclerView: a head row (picture,
 * title, price and discount tip) and then one row per detail picture. A tap on the discount tip
 * goes to the DiscountClickListener.
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListAdapter {

    /**
     * Called when the discount tip in the head row is tapped.
     */
    public interface DiscountClickListener {
        void onDiscountClick();
    }

    /**
     * Recycler row types: the head at position 0 and a picture at every later position.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_PIC = 1;

    /**
     * ListAdapter observers are kept here because RecyclerView.Adapter keeps its own, separate
     * observer list.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * Owned by the adapter: setGoods copies the incoming list and appendGoods adds to that copy.
     */
    private List<MallGoodsEntity.GoodsEntity> goods = new ArrayList<>();

    /**
     * Null until setData; while it is null the recycler shows no rows.
     */
    private MallGoodsDetailEntity.GoodsBean goodsBean;
    private DiscountClickListener discountClickListener;
    /**
     * Read only for its width when sizing detail pictures; while it is null, pictures take the
     * size from their layout file.
     */
    private RecyclerView recyclerView;

    /**
     * For subclasses, which take no context.
     */
    protected GoodsAdapter() {
    }

    /**
     * The context is not kept; views get theirs from the parent.
     */
    public GoodsAdapter(Context context) {
    }

    // ------------------------------ 商品列表 ------------------------------

    public void setGoods(List<MallGoodsEntity.GoodsEntity> goods) {
        // Copied, so later changes to the caller's list do not reach the rows without a notify.
        this.goods = goods != null ? new ArrayList<>(goods) : new ArrayList<MallGoodsEntity.GoodsEntity>();
        notifyChanged();
    }

    public void appendGoods(List<MallGoodsEntity.GoodsEntity> goods) {
        if (goods != null) {
            // Adds to the current list; with nothing set before, that is the empty list the field
            // starts with.
            this.goods.addAll(goods);
        }
        notifyChanged();
    }

    /**
     * Tells both kinds of observers: list views and recycler views.
     */
    protected void notifyChanged() {
        // The first call reaches recycler observers and the second reaches list view observers.
        // Dropping either leaves one kind of view stale.
        notifyDataSetChanged();
        dataSetObservable.notifyChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        // Goes by the goods list only; goodsBean plays no part.
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        // No autofill options are offered for the list.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_goods, parent, false);
            // Only freshly inflated cells reach the hook, and recycled ones keep the sizing they
            // got then.
            onGoodsViewCreated(convertView);
        }
        MallGoodsEntity.GoodsEntity item = goods.get(position);
        ImageView ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        TextView txtSubtitle = (TextView) convertView.findViewById(R.id.txtSubtitle);
        TextView txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);
        ImageLoader2.load(item.getImage(), ivGoods);
        txtTitle.setText(item.getTitle());
        txtSubtitle.setText(item.getSubtitle());
        // Hidden when the subtitle is empty, so the cell keeps no blank line.
        txtSubtitle.setVisibility(StringUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
        txtPrice.setText(MoneyUtils.formatPrice(item.getPrice(), "¥%s"));
        return convertView;
    }

    /**
     * Called once per new cell; subclasses size it here.
     */
    protected void onGoodsViewCreated(View view) {
    }

    // ------------------------------ 商品详情 ------------------------------

    public void setDiscountClickListener(DiscountClickListener discountClickListener) {
        this.discountClickListener = discountClickListener;
    }

    public void setData(MallGoodsDetailEntity.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
        notifyChanged();
    }

    /**
     * The recycler view this adapter is about to be set on; the detail pictures take its width.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        // Needs to be set before pictures are bound. A null view, or one with zero width because
        // it is not yet laid out, makes pictures use the layout's default size.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        if (goodsBean == null) {
            return 0;
        }
        // One head row plus one row per detail picture: three pictures give four rows, and no
        // picture list gives the head alone.
        return 1 + (goodsBean.detailPicUrl != null ? goodsBean.detailPicUrl.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A list view only ever sees type 0.
        return goodsBean != null && position > 0 ? TYPE_PIC : TYPE_HEAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than the head gets the picture layout.
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.item_goods_detail_head, parent, false));
        }
        return new PicHolder(inflater.inflate(R.layout.item_goods_detail_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            bindHead((HeadHolder) holder);
        } else {
            // Position 1 is the first detail picture, so the list index is one less.
            bindPic((PicHolder) holder, goodsBean.detailPicUrl.get(position - 1));
        }
    }

    private void bindHead(HeadHolder holder) {
        // The top picture is used when present, and the plain image otherwise.
        ImageLoader2.load(goodsBean.topPicUrl != null ? goodsBean.topPicUrl : goodsBean.image, holder.ivTop);
        holder.txtTitle.setText(goodsBean.title);
        holder.txtSubtitle.setText(goodsBean.subtitle);
        // A missing price gives empty text, so a recycled head does not keep an old price.
        holder.txtPrice.setText(goodsBean.price != null ? MoneyUtils.formatPrice(goodsBean.price.getCost(), "¥%s") : "");
        holder.txtPriceMarket.setText(StringUtils.isEmpty(goodsBean.priceMarket) ? "" : MoneyUtils.formatPrice(goodsBean.priceMarket, "¥%s"));
        holder.txtDiscountTip.setText(goodsBean.discountTip);
        holder.txtDiscountTip.setVisibility(StringUtils.isEmpty(goodsBean.discountTip) ? View.GONE : View.VISIBLE);
        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap.
        holder.txtDiscountTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discountClickListener != null) {
                    discountClickListener.onDiscountClick();
                }
            }
        });
    }

    private void bindPic(PicHolder holder, MallGoodsDetailEntity.GoodsBean.DetailPicUrlBean pic) {
        // Full width, keeping the picture's own ratio when it is known.
        int width = recyclerView != null && recyclerView.getWidth() > 0 ? recyclerView.getWidth() : 0;
        ViewGroup.LayoutParams params = holder.ivPic.getLayoutParams();
        // For example, a 1080 px wide view and a 600 x 400 picture give 1080 x 720. Without a
        // width or picture size, the size read from the layout file is put back, which also undoes
        // the size a recycled row was left with.
        if (width > 0 && pic.width > 0 && pic.height > 0) {
            params.width = width;
            params.height = width * pic.height / pic.width;
        } else {
            params.width = holder.defaultWidth;
            params.height = holder.defaultHeight;
        }
        holder.ivPic.setLayoutParams(params);
        ImageLoader2.load(pic.url, holder.ivPic);
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        ImageView ivTop;
        TextView txtTitle;
        TextView txtSubtitle;
        TextView txtPrice;
        TextView txtPriceMarket;
        TextView txtDiscountTip;

        HeadHolder(View view) {
            super(view);
            ivTop = (ImageView) view.findViewById(R.id.ivTop);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtSubtitle = (TextView) view.findViewById(R.id.txtSubtitle);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            txtPriceMarket = (TextView) view.findViewById(R.id.txtPriceMarket);
            txtDiscountTip = (TextView) view.findViewById(R.id.txtDiscountTip);
        }
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        int defaultWidth;
        int defaultHeight;

        PicHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.ivPic);
            // Read once at creation, before bindPic can overwrite the params, so they stay this
            // holder's fallback size.
            defaultWidth = ivPic.getLayoutParams().width;
            defaultHeight = ivPic.getLayoutParams().height;
        }
    }
}
