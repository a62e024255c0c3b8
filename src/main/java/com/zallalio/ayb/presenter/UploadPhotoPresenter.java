/*
 * Holds the images chosen for upload and hands them back to the calling screen. init passes any
 * non-empty "images" list from the intent to the view, and uploadImage returns the view's list
 * under "attachment" as the finishing result.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.UploadPhotoView;

import java.util.ArrayList;

public class UploadPhotoPresenter extends BasePresenter {
    UploadPhotoView mView;
    public UploadPhotoPresenter(PresenterDisplay display,UploadPhotoView view) {
        super(display);
        mView=view;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        ArrayList images= intent.getParcelableArrayListExtra("images");
        // A null or empty list leaves the view's selection unchanged.
        if (images!=null && !images.isEmpty()){
            mView.setSelectedImages(images);
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage() {
        Intent intent =new Intent();
        intent.putParcelableArrayListExtra("attachment",mView.dispatchRouteIntents());
        display.finishWithResult(intent);
    }
}
