/*
 * RecyclerView adapter for a numbered list of questions whose answers open in place. Open rows are
 * stored as a set of adapter positions. Binding shows an answer only when its position is in the
 * set, and a tap toggles that position and rebinds just that row. setData swaps in the entity's
 * question list and empties the set, because old positions would not match new questions.
 */
package com.zallalio.ayb.presenter.adapter.problem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.CommonProblemEntity;
import com.zallalio.ayb.util.HtmlUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Common questions of a service, one per row. A tap on a question opens its answer below it; a
 * second tap closes it again.
 */
public class CommonProblemAdapter extends RecyclerView.Adapter<CommonProblemAdapter.ViewHolder> {

    /**
     * Taken from the entity as it is, not copied. A null entity or a null question list gives an
     * empty list.
     */
    private List<CommonProblemEntity.QuestionBean> questions = new ArrayList<>();
    /**
     * Holds positions, not questions. If rows were inserted or removed without setData, the marks
     * would land on other questions.
     */
    private final Set<Integer> opened = new HashSet<>();

    public void setData(CommonProblemEntity entity) {
        questions = entity != null && entity.getQuestions() != null
                ? entity.getQuestions() : new ArrayList<CommonProblemEntity.QuestionBean>();
        opened.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_problem, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CommonProblemEntity.QuestionBean question = questions.get(position);
        // e.g. "1. 保洁需要自带工具吗？"
        holder.txtQuestion.setText(String.format("%s. %s", position + 1, question.getQuestion()));
        // HtmlUtils.fromHtml renders the answer markup. A null answer is turned into an empty
        // string first.
        holder.txtAnswer.setText(HtmlUtils.fromHtml(question.getAnswer() == null ? "" : question.getAnswer()));
        // Visibility is set in both directions because the holder may be recycled from a row whose
        // answer was open.
        holder.txtAnswer.setVisibility(opened.contains(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at tap time instead of the position
                // captured at bind, so it stays right after rows move.
                int pos = holder.getAdapterPosition();
                // Set.remove returns false when the position was not open, so one call both closes
                // an open answer and tells when to open one. For example, the first tap on row 2
                // adds 2 and the second tap removes it.
                if (!opened.remove(pos)) {
                    opened.add(pos);
                }
                // Rebinding only this row runs onBindViewHolder again, which applies the new
                // visibility.
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion;
        TextView txtAnswer;

        ViewHolder(View view) {
            super(view);
            txtQuestion = (TextView) view.findViewById(R.id.txtQuestion);
            txtAnswer = (TextView) view.findViewById(R.id.txtAnswer);
        }
    }
}
