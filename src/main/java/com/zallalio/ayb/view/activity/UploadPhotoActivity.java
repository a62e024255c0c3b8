/*
 * Photo upload page in which an UploadSelectedImageView, configured with an image sum of 6 and 3
 * columns, holds the chosen images. An UploadPhotoPresenter is told to upload when the button is
 * tapped. It reads the selection back through dispatchRouteIntents (image entities) and
 * onServiceClick (URLs), and it can replace the selection through setSelectedImages.
 */
package com.zallalio.ayb.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.ImageEntity;
import com.zallalio.ayb.presenter.UploadPhotoPresenter;
import com.zallalio.ayb.view.UploadPhotoView;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.UploadSelectedImageView;

import java.util.ArrayList;

public class UploadPhotoActivity extends BaseActivity implements UploadPhotoView {

    @Bind(R.id.upload_image_view)
    UploadSelectedImageView uploadImageView;
    @Bind(R.id.btnUpload)
    SubmitButton btnUpload;

    UploadPhotoPresenter presenter;

    @Override public int getLayoutId() {
        return R.layout.activity_upload_photo;
    }

    @Override public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.title_activity_upload_photo);
        uploadImageView.setAybDisplay(getAybDisplay());
        uploadImageView.setUploadImageSum(6);
        uploadImageView.setColumnNum(3);
        presenter = new UploadPhotoPresenter(getAybDisplay(), this);
        presenter.init(getIntent());
    }

    @Override
    public ArrayList<ImageEntity> dispatchRouteIntents() {
        return uploadImageView.getUploadImageEntities();
    }

    @Override
    public ArrayList<String> onServiceClick() {
        // Copies the picker's URLs into a new ArrayList, so the list returned here is a separate
        // object from the one getImgUrls gave.
        return new ArrayList<>(uploadImageView.getImgUrls());
    }

    @Override
    public void setSelectedImages(ArrayList<ImageEntity> selectImages) {
        uploadImageView.setImageEntities(selectImages);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 2002 with RESULT_OK hands the returned Intent to the picker.
            // Cancelled results and every other request code are ignored here once the base class
            // has seen them.
            case 2002:
                if (resultCode == Activity.RESULT_OK) {
                    uploadImageView.handlePickedImage(data);
                }
                break;
        }
    }


    @OnClick(R.id.btnUpload)
    public void onViewClicked() {
        presenter.uploadImage();
    }
}
