/*
 * Shows a non-scrolling grid of images chosen for upload, backed by one list where type 2 entries
 * are picked images and a type 1 entry is the add tile. Tapping the add tile opens a system image
 * chooser through the presenter's host activity. handlePickedImage inserts a picked image before
 * the add tile and drops the tile once the list passes the cap from setUploadImageSum. Adding,
 * removing and bulk setting recount the images into countText.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.UriUtils;
import com.zallalio.ayb.model.bean.ImageEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.ImageSelectAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片类型: 1 为添加按钮, 2 为已选图片
 */
public class UploadSelectedImageView extends LinearLayout implements ImageSelectAdapter.ImageSelectListener {

    public static final int PICK_IMAGE_REQUEST_CODE = 2002; //默认自选图片
    private TextView countText;
    private TextView sumText;
    private RecyclerView imageList;

    /**
     * Ordered grid entries; starts as only the add tile, which addImageEntity keeps last until the
     * cap is passed.
     */
    private ArrayList<ImageEntity> imageEntities;
    private ImageSelectAdapter adapter;
    private int columnNum = 3;

    /**
     * Image cap, 0 until setUploadImageSum runs; add, click and remove compare the list size, add
     * tile included, against it.
     */
    private int uploadImageSum = 0;
    private Context context;
    private PresenterDisplay presenter;

    public UploadSelectedImageView(Context context) {
        this(context, null);
    }

    public UploadSelectedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadSelectedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_upload_selected_img_view, this, true);
        countText = (TextView) findViewById(R.id.tv_pic_upload_count);
        sumText = (TextView) findViewById(R.id.tv_pic_upload_sum);
        imageList = (RecyclerView) findViewById(R.id.rv_image);

        imageEntities = new ArrayList<>();
        imageEntities.add(getAddImageEntity());
        adapter = new ImageSelectAdapter(imageEntities, this);

        countText.setText(String.valueOf(0));
        sumText.setText(String.valueOf(imageEntities.size() - 1));

        setupLayoutManager();
    }

    private void setupLayoutManager() {
        // Scrolling is turned off both ways, so the grid never scrolls its own rows.
        imageList.setLayoutManager(new GridLayoutManager(context, columnNum) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        imageList.setAdapter(adapter);
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
        // A new grid manager is built for the new column count and the adapter attached again.
        setupLayoutManager();
    }

    public void moveImage(int fromPosition, int toPosition) {
        adapter.moveItem(fromPosition, toPosition);
    }

    public void setUploadImageSum(int size) {
        uploadImageSum = size;
        sumText.setText(String.valueOf(uploadImageSum));
    }

    public void setAybDisplay(PresenterDisplay presenter) {
        this.presenter = presenter;
    }

    public ArrayList<ImageEntity> getImageEntities() {
        return imageEntities;
    }

    /**
     * @return 上传至服务器图片
     */
    public ArrayList<ImageEntity> getUploadImageEntities() {
        // clone is shallow, so filtering here leaves the shown list intact while the returned
        // entries are the same objects.
        ArrayList<ImageEntity> tempEntities = (ArrayList<ImageEntity>) imageEntities.clone();
        Iterator<ImageEntity> it = tempEntities.iterator();
        while (it.hasNext()) {
            if (it.next().type != 2) {
                it.remove();
            }
        }
        return tempEntities;
    }

    /**
     * @return 已上传到服务器图片Url
     */
    public List<String> getImageUrls() {
        return getImgUrls();
    }

    public void handlePickedImage(Intent intent) {
        Uri imageUri = intent.getData();
        String carImgPath = UriUtils.getPath(imageUri);
        if (!StringUtils.isEmpty(carImgPath)) {
            addImageEntity(imageUri, carImgPath);
        }
    }

    private void addImageEntity(Uri imageUri, String carImgPath) {
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.type = 2;
        imageEntity.localPath = UriUtils.getLocalPath(imageUri);
        imageEntity.path = carImgPath;
        // Inserting at size - 1 puts the image just before the last entry, the add tile.
        imageEntities.add(imageEntities.size() - 1, imageEntity);
        // With a cap of 3, [img, img, add] becomes [img, img, img, add]; size 4 exceeds 3, so the
        // trailing add tile is removed and no further picks are offered.
        if (imageEntities.size() > uploadImageSum) {
            imageEntities.remove(imageEntities.size() - 1);
        } else {
            ImageEntity lastEntity = imageEntities.get(imageEntities.size() - 1);
            // If the last entry is an image rather than the add tile, a fresh add tile is
            // appended.
            if (lastEntity.type == 2) {
                imageEntities.add(getAddImageEntity());
            }
        }
        updateCountText(imageEntities);
        adapter.notifyDataSetChanged();
    }

    public void setImageEntities(List<ImageEntity> entities) {
        if (entities != null) {
            // Exactly 6 entries replace everything, add tile included; any other size is inserted
            // at the front, ahead of the current entries.
            if (entities.size() == 6) {
                imageEntities.clear();
                imageEntities.addAll(entities);
            } else {
                imageEntities.addAll(0, entities);
            }
            // Counts the type 2 entries of the whole list, existing ones included.
            updateCountText(imageEntities);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Image tiles and out-of-range positions open a preview of all image paths at this
        // position; only the add tile can open the picker. Both paths need setAybDisplay first.
        if (imageEntities == null
                || imageEntities.size() <= position
                || imageEntities.get(position).type != 1) {
            presenter.previewImages(getImageUris(), position);
        } else {
            if (imageEntities.size() < uploadImageSum + 1) {
                launchPicker();
            }
        }
    }

    @Override
    public void onItemRemoved(View v, int position) {
        // Only image entries are removed, and only while size is below cap + 1.
        if (imageEntities != null
                && imageEntities.size() > position
                && imageEntities.get(position).type == 2) {
            if (imageEntities.size() < uploadImageSum + 1) {
                imageEntities.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
        // With a cap of 3, removing from [img, img, img] leaves [img, img] with no add tile, so
        // one is appended, giving [img, img, add].
        boolean containDefaultImage = false;
        for (ImageEntity entity : imageEntities) {
            containDefaultImage = entity.type == 1 || containDefaultImage;
        }
        if (!containDefaultImage){
            imageEntities.add(getAddImageEntity());
        }
        updateCountText(imageEntities);
    }


    /**
     * The chooser result goes to the host activity's onActivityResult under
     * PICK_IMAGE_REQUEST_CODE.
     */
    public void launchPicker() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        presenter.getHostActivity().startActivityForResult(Intent.createChooser
                (pickIntent, "Select Picture"), PICK_IMAGE_REQUEST_CODE);
    }

    private void updateCountText(List<ImageEntity> entities) {
        int count = 0;
        if (entities != null && !entities.isEmpty()) {
            for (ImageEntity entity : entities) {
                if (entity.type == 2) {
                    count = count + 1;
                }
            }
        }
        countText.setText(String.valueOf(count));
    }

    /**
     * The add tile carries the add icon's resource Uri as localPath; filters skip it by its type.
     */
    private ImageEntity getAddImageEntity() {
        ImageEntity addEntity = new ImageEntity();
        addEntity.type = 1;
        addEntity.localPath = ResourceUtils.getResourceUri(R.drawable.ic_add);
        return addEntity;
    }

    public List<String> getImgUrls() {
        List<String> imgUrl = new LinkedList<>();
        for (ImageEntity entity: imageEntities) {
            if (entity != null
                    && entity.type == 2
                    && !StringUtils.isEmpty(entity.url)) {
                imgUrl.add(entity.url);
            }
        }
        return imgUrl;
    }

    /**
     * Local paths of image entries as strings, in list order; this list is what previewImages
     * receives.
     */
    private ArrayList<String> getImageUris() {
        ArrayList<String> uris = new ArrayList<>();
        for (ImageEntity entity: imageEntities) {
            if (entity != null
                    && entity.type == 2
                    && entity.localPath != null) {
                uris.add(entity.localPath.toString());
            }
        }
        return uris;
    }
}
