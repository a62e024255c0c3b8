/*
 * Event holding image entities and an upload-success flag; getImageUrls filters the entities into
 * a list of URLs.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.ImageEntity;

import java.util.ArrayList;

/**
 * 上传图片
 */

public class UploadImageEvent extends BaseEvent {

    private ArrayList<ImageEntity> images;
    /**
     * Stays false until setUploadSuccess is called.
     */
    private boolean isUploadSuccess;

    public UploadImageEvent(ArrayList<ImageEntity> images) {
        this.images = images;
    }

    /**
     * 获取所有上传之后的图片URL
     */
    public ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>();
        // The images list must not be null here, or the loop throws a NullPointerException.
        for (ImageEntity item : images) {
            // Keeps only non-null items of type 2 with a non-empty url; for example, types 1, 2
            // and 2 where the last url is empty yield one URL.
            if (item != null && item.type == 2 && !StringUtils.isEmpty(item.url)) {
                imageUrls.add(item.url);
            }
        }
        return imageUrls;
    }

    public void setImages(ArrayList<ImageEntity> images) {
        this.images = images;
    }

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }
}
