/*
 * Renders a module's content titles as HTML in a text view and, when the text runs past a line
 * threshold, clips it to that many lines behind a toggle row that animates the height and turns an
 * icon. setContent must come first: it stores the entity, takes its fold flag, sets the text and
 * schedules a delayed measurement that decides whether the toggle shows and which height to start
 * at. The fold state is read from the entity's status bean and written back on each toggle, so
 * binding the same entity again restores it.
 */
package com.zallalio.ayb.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.module.ModuleBlocksEntity;
import com.zallalio.ayb.model.bean.module.ModuleContentListEntity;
import com.zallalio.ayb.model.bean.module.ModuleStatusBean;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.StringUtils;

import java.util.List;

/**
 * 折叠TextView
 */
public class FoldTextView extends RelativeLayout {
    private TextView contentView;
    private LinearLayout pointLayout;
    private TextView foldText;
    private ImageView pointIcon;
    /**
     * Pixel heights set by measureLines; both stay 0 until the delayed measurement scheduled in
     * bindListeners has run.
     */
    private int foldHeight = 0;
    private int fullHeight = 0;
    /**
     * Content of more lines than this folds: with 8, nine or more lines show the toggle.
     */
    private int foldLineThreshold = 8;
    /**
     * True while the text is clipped to foldHeight; the click handler copies it to the status bean
     * after every toggle.
     */
    private boolean folded = false;
    /**
     * setContent overwrites this with the entity's own flag, so a value set before setContent is
     * lost.
     */
    private boolean foldable = true;
    private final String expandLabel = "查看更多";
    private final String collapseLabel = "收起";
    private ModuleBlocksEntity moduleBlocks;
    private int lineCount = 0;

    public FoldTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public FoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views under this RelativeLayout,
        // so the lookups below search this view.
        View view = inflater.inflate(R.layout.widger_fold_text_layout, this);
        pointLayout = (LinearLayout) view.findViewById(R.id.ll_point);
        foldText = (TextView) view.findViewById(R.id.tv_fold);
        pointIcon = (ImageView) view.findViewById(R.id.iv_point);
        contentView = (TextView) view.findViewById(R.id.tvFoldView);
    }


    public void setFoldable(boolean foldable) {
        this.foldable = foldable;
    }

    /**
     * The entity must be non-null and stored before bindListeners, because both the delayed fold
     * update and the click handler read it.
     */
    public void setContent(ModuleBlocksEntity moduleBlocks) {
        this.moduleBlocks = moduleBlocks;
        foldable = moduleBlocks.isFold();
        setContentList(moduleBlocks.getContentList());
        bindListeners();
    }

    /**
     * Each title goes on its own line: titles A, B and C join to "A<br>B<br>C", with no break
     * after the last. A null or empty list, or titles that join to an empty string, hide the text
     * view.
     */
    private void setContentList(List<ModuleContentListEntity> contentList) {
        StringBuffer sb = new StringBuffer();
        if (contentList != null) {
            for (int i = 0; i < contentList.size(); i++) {
                sb.append(contentList.get(i).getTitle());
                if (i != contentList.size() - 1) {
                    sb.append("<br>");
                }
            }
        }

        if (!StringUtils.isEmpty(sb.toString())) {
            contentView.setVisibility(VISIBLE);
            HtmlUtils.setHtml(contentView, sb.toString());
        } else {
            contentView.setVisibility(GONE);
        }
        requestLayout();
    }

    private void bindListeners() {
        // The text view reports its line count only after it has been laid out with the new text,
        // so measuring waits 100 ms instead of running right after setHtml.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                measureLines();
                updateFoldState();
            }
        }, 100);

        pointLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unfolding animates to the full height and shows the collapse label once the icon
                // turn ends; folding animates to the fold height and shows the expand label.
                if (folded) {
                    folded = false;
                    animateHeight(fullHeight);
                    animateCollapse();
                } else {
                    folded = true;
                    animateHeight(foldHeight);
                    animateExpand();
                }
                moduleBlocks.getStatusBean().folding = folded;
                contentView.clearAnimation();
            }
        });
    }

    private void updateFoldState() {
        // Unfoldable or short text gets its full height and no toggle; 6 lines against a threshold
        // of 8 never fold.
        if (!foldable || lineCount <= foldLineThreshold) {
            pointLayout.setVisibility(GONE);
            contentView.getLayoutParams().height = fullHeight;
        } else {
            pointLayout.setVisibility(VISIBLE);
            setFoldStatus(getFolding());
        }
        requestLayout();
    }

    /**
     * Heights are whole lines times the line height, without padding: 12 lines at 40 px give
     * fullHeight 480 and foldHeight 320.
     */
    private void measureLines() {
        lineCount = contentView.getLineCount();
        fullHeight = lineCount * contentView.getLineHeight();
        foldHeight = foldLineThreshold * contentView.getLineHeight();
    }

    /**
     * Only the layout param and label change here; the caller requests the layout.
     */
    private void setFoldStatus(boolean status) {
        if (status) {
            folded = true;
            foldText.setText(expandLabel);
            contentView.getLayoutParams().height = foldHeight;
        } else {
            folded = false;
            foldText.setText(collapseLabel);
            contentView.getLayoutParams().height = fullHeight;
        }
    }

    /**
     * Returns the stored folding flag, true meaning folded. A missing bean is created here so the
     * click handler can write to it later.
     */
    private boolean getFolding() {
        if (moduleBlocks.getStatusBean() == null) {
            moduleBlocks.setStatusBean(new ModuleStatusBean());
        }
        return moduleBlocks.getStatusBean().folding;
    }

    /**
     * ObjectAnimator drives a "viewHeight" property on a ViewWrapper around the text view to the
     * target over 300 ms.
     */
    private void animateHeight(int targetHeight) {
        ObjectAnimator.ofInt(new ViewWrapper(contentView), "viewHeight", targetHeight).setDuration(300).start();
    }

    private void animateCollapse() {
        // Turns the icon from 0 to 180 degrees; the label changes only when the turn finishes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pointIcon, "rotation", 0, 180);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                foldText.setText(collapseLabel);
                pointIcon.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void animateExpand() {
        // Turns from 180 to 360 degrees, which looks the same as 0, so the next unfold can again
        // start at 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pointIcon, "rotation", 180, 360);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                foldText.setText(expandLabel);
                pointIcon.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }
}
