/*
 * Feeds a list of comment records into a list adapter, one inflated row per record, and sends taps
 * on each row's three tag buttons to the PresenterDisplay given at construction. The constructor's
 * status decides, for every row, whether it shows a finished rating with its comment time or a
 * pending deadline with the comment button. Records arrive through addComments, which appends, and
 * leave through clearComments; both refresh the view. getView reuses rows through a ViewHolder
 * kept in each row's tag.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.CommentDto;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.widget.TagView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    
    /**
     * Fixed for the adapter's life. getView compares it with CommentDto.COMMENT_STATUS_DONE, so
     * all rows take the same branch.
     */
    int status;
    
    PresenterDisplay listener;
    
    /**
     * Null until the first addComments call; getCount reports zero until then.
     */
    List<CommentDto> comments;
    
    public CommentAdapter(int status, PresenterDisplay listener){
        this.status = status;
        this.listener = listener;
    }
    
    /**
     * Appends rather than replaces, so adding the same list twice shows each record twice. Call
     * clearComments first to reload.
     */
    public void addComments(List<CommentDto> comments){
        if(this.comments == null){
            this.comments = new ArrayList<CommentDto>();
        }
        this.comments.addAll(comments);
        
        notifyDataSetChanged();
    }
    
    /**
     * Empties the list in place and calls notifyDataSetChanged, so the view drops the old rows at
     * once.
     */
    public void clearComments(){
        if(comments != null){
            comments.clear();
        }
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a record across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHolder holder;
        
        // A recycled row that carries a holder in its tag is reused. Otherwise a fresh row is
        // inflated and its holder is stored in the tag for next time.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final CommentDto comment = comments.get(position);
        holder.txtTitle.setText(comment.getScodeName());
        holder.txtSvcTime.setText(comment.getSvcTime());
        holder.txtSvcAddress.setText(comment.getAddr());
        
        // Views hidden in the pending branch are never made visible again. Recycled rows still
        // come out right because status never changes, so a recycled row always came from the same
        // branch.
        if(status == CommentDto.COMMENT_STATUS_DONE){
            holder.imgGrade.setImageResource(comment.getCommentGrade());
            holder.txtCommentTime.setText(comment.getCommentTime());
            holder.tagComment.setVisibility(View.GONE);
        }else{
            // The deadline string is placed before the fixed Chinese suffix meaning comment
            // deadline. A null deadline becomes the text "null" through String.format.
            holder.txtTip.setText(String.format("%s评价截止", comment.getCommentDeadline()));
            holder.llCommentTime.setVisibility(View.GONE);
            holder.tagViewComment.setVisibility(View.GONE);
            holder.imgGrade.setVisibility(View.GONE);
        }
        
        // Listeners are set on every call because a recycled row still holds the previous record's
        // listeners. Each listener captures this position's comment, and all three pass its order
        // id, order type and contract uuid.
        holder.tagComment.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                listener.commentOrder(comment.getOrderID(), comment.getOrderType(), comment.getContractUuid());
            }
        });
        
        holder.tagViewComment.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                listener.viewComment(comment.getOrderID(), comment.getOrderType(), comment.getContractUuid());
            }
        });
        
        holder.tagViewOrder.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                listener.viewOrder(comment.getOrderID(), comment.getOrderType(), comment.getContractUuid());
            }
        });
        
        return convertView;
    }
    
    static class ViewHolder {
        @Bind(R.id.txtTitle) TextView txtTitle;
        @Bind(R.id.txtTip) TextView txtTip;
        @Bind(R.id.imgGrade) ImageView imgGrade;
        @Bind(R.id.txtSvcTime) TextView txtSvcTime;
        @Bind(R.id.txtSvcAddress) TextView txtSvcAddress;
        @Bind(R.id.txtCommentTime) TextView txtCommentTime;
        @Bind(R.id.tagViewOrder) TagView tagViewOrder;
        @Bind(R.id.tagViewComment) TagView tagViewComment;
        @Bind(R.id.tagComment) TagView tagComment;
        @Bind(R.id.llCommentTime) LinearLayout llCommentTime;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
