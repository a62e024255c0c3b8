package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.FeedbackEntity;

import java.util.List;

/**
 * Earlier feedback of the user, one row each: the text, its time and the replies below it.
 */
public class FeedbackAdapter extends BaseAdapter {

    /**
     * The presenter's own list; it refills it and notifies.
     */
    private final List<FeedbackEntity> feedbacks;

    public FeedbackAdapter(List<FeedbackEntity> feedbacks) {
        this.feedbacks = feedbacks;
    }

    @Override
    public int getCount() {
        return feedbacks == null ? 0 : feedbacks.size();
    }

    @Override
    public FeedbackEntity getItem(int position) {
        return feedbacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
        }
        TextView txtContent = (TextView) convertView.findViewById(R.id.txtContent);
        TextView txtTime = (TextView) convertView.findViewById(R.id.txtTime);
        TextView txtReply = (TextView) convertView.findViewById(R.id.txtReply);
        FeedbackEntity item = feedbacks.get(position);
        txtContent.setText(item.content);
        txtTime.setText(item.feedbackTime);
        // Replies are joined one per line; the row hides the reply line when there is none.
        StringBuilder replies = new StringBuilder();
        if (item.replys != null) {
            for (FeedbackEntity.ReplyEntity reply : item.replys) {
                if (reply == null || reply.reply == null) {
                    continue;
                }
                if (replies.length() > 0) {
                    replies.append("\n");
                }
                replies.append("回复：").append(reply.reply);
            }
        }
        txtReply.setText(replies);
        txtReply.setVisibility(replies.length() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
