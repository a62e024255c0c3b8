/*
 * Feedback screen and view for FeedbackPresenter, built as a list whose non-selectable header
 * holds the text box, a three-column grid of question types, an image picker capped at three
 * images and a submit button. initData inflates the header and adds it before the presenter
 * starts. The presenter supplies adapters for the grid and the list and reads the text and images
 * back through the getters. Picked images come back through onActivityResult and go to the upload
 * view.
 */
package com.zallalio.ayb.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.ImageEntity;
import com.zallalio.ayb.presenter.FeedbackPresenter;
import com.zallalio.ayb.view.FeedbackView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.LoadButton;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.UploadSelectedImageView;

import java.util.List;

public class FeedbackActivity extends BaseActivity implements FeedbackView {

    /**
     * These header views are found by hand in addHeader rather than bound, since they live in the
     * inflated header and not in the activity layout.
     */
    LoadButton submitButton;
    EditText editContent;
    SGridView questionTypeGrid;
    RecyclerView recyclerView;


    @Bind(R.id.lv_feedback)
    ListView mLvFeedback;

    private FeedbackPresenter presenter;

    private View headerView;
    private UploadSelectedImageView uploadView;
    private final int imageLimit = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle(R.string.title_activity_suggest_feedback);
        addHeader();
        // The header goes in before any adapter is set on the list, which older ListView versions
        // require; false keeps it from being selectable.
        if (headerView != null )mLvFeedback.addHeaderView(headerView,null,false);


        presenter = new FeedbackPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    private void addHeader() {
        // Inflating against the list with attachToRoot false gives the header list layout params
        // without adding it yet.
        headerView = LayoutInflater.from(this).inflate(R.layout.include_feedback_header, mLvFeedback, false);
        editContent = (EditText) headerView.findViewById(R.id.etContent);
        questionTypeGrid = (SGridView) headerView.findViewById(R.id.sgv_question_type);
        questionTypeGrid.setNumColumns(3);
        uploadView = (UploadSelectedImageView) headerView.findViewById(R.id.wg_upload_fb_view);
        uploadView.setAybDisplay(getNavigator());
        // Caps the picker at imageLimit, three images.
        uploadView.setUploadImageSum(imageLimit);
        uploadView.setColumnNum(3);
        submitButton = (LoadButton) headerView.findViewById(R.id.submit);
        submitButton.setOnClickListener(submitListener);
    }


    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.submit();
        }
    };

    @Override
    public int dispatchRouteIntents() {
        // Returns a fixed 3 that is not read from imageLimit.
        return 3;
    }

    @Override
    public String onServiceClick() {
        return editContent.getText().toString();
    }

    @Override
    public void setQuestionTypeAdapter(BaseAdapter adapter) {

        questionTypeGrid.setAdapter(adapter);
    }

    @Override
    public void setListAdapter(BaseAdapter adapter) {
        mLvFeedback.setAdapter(adapter);
    }

    @Override
    public List<ImageEntity> onShopCartClick() {
        return uploadView.getImageEntities();
    }

    @Override
    public List<String> resetAppInfo() {
        return uploadView.getImgUrls();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // Only request code 2002 is handled, and only when the pick succeeded; a cancelled
            // pick leaves the chosen images unchanged.
            case 2002:
                if (resultCode == RESULT_OK) {
                    uploadView.handlePickedImage(intent);
                }
                break;
        }
    }
}
