/*
 * Contract the upload-photo screen fulfils for its presenter, returning lists from two calls and
 * taking the selected images.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.ImageEntity;

import java.util.ArrayList;

/**
 * View of UploadPhotoActivity, driven by UploadPhotoPresenter.
 */
public interface UploadPhotoView {

    ArrayList<ImageEntity> dispatchRouteIntents();

    ArrayList<String> onServiceClick();

    void setSelectedImages(ArrayList<ImageEntity> selectImages);
}
