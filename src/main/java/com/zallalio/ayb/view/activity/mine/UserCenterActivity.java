/*
 * Shows and edits the user's profile: header picture, nickname, sex and remark. A
 * UserCenterPresenter built in initData receives the cell clicks and calls back through the
 * UserCenterView methods here to fill the cells, start the camera or gallery, or show an action
 * dialog. Picture editing runs as a chain of activity results: a camera capture or gallery pick
 * goes to the system crop screen, and the cropped file goes to the presenter for upload. The
 * camera and crop targets are files in the external cache directory, and their URIs are kept in
 * fields between each request and its result.
 */
package com.zallalio.ayb.view.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.UriUtils;
import com.zallalio.ayb.presenter.UserCenterPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.UserCenterView;
import com.zallalio.ayb.widget.UserCellView;
import com.zallalio.ayb.widget.ActionDialog;

import java.io.File;
import java.io.FileNotFoundException;

public class UserCenterActivity extends BaseActivity implements UserCenterView {

    @Bind(R.id.ucvHeader)
    UserCellView ucvHeader;
    @Bind(R.id.ucvName)
    UserCellView ucvName;
    @Bind(R.id.ucvRemark)
    UserCellView ucvRemark;
    @Bind(R.id.ucvSex)
    UserCellView ucvSex;

    //应对多次点击事件
    private long lastDialogTime = 0;

    //拍照所获得的图片uri
    private Uri cameraImageUri; //camera file

    //拍照
    private final int cameraRequestCode = 100;
    //截图前选择图片
    private final int pickRequestCode = 200;
    //截图后
    private final int cropRequestCode = 300;
    /**
     * Set by startCrop to the file the crop screen writes to, and read when the crop result
     * arrives, so both steps must belong to the same crop run.
     */
    private Uri cropImageUri;
    private UserCenterPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(ResourceUtils.getString(R.string.title_activity_user_center));
        presenter = new UserCenterPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    /**
     * Always returns a dialog, but shows it only when more than 800 ms have passed since the last
     * shown one. For example, taps at 1000 and 1500 ms show one dialog, and the second call
     * returns an unshown instance.
     */
    @Override
    public ActionDialog onShopCartClick() {
        ActionDialog actionDialog = new ActionDialog(this);
        //一次点击打开多个的对话框的坑
        if ((System.currentTimeMillis() - lastDialogTime) > 800) {
            lastDialogTime = System.currentTimeMillis();
            actionDialog = (ActionDialog) actionDialog.show(this);
        }
        return actionDialog;

    }

    @OnClick(R.id.ucvHeader)
    public void clickHeader(){
        presenter.editHeaderIcon();
    }

    @OnClick(R.id.ucvName)
    public void clickName(){
        // The cell's current subtitle is passed as the starting value for the edit.
        presenter.editNickName(ucvName.getSubTitle());
    }

    @OnClick(R.id.ucvSex)
    public void clickSex(){
        presenter.selectSex();
    }

    @OnClick(R.id.ucvRemark)
    public void clickRemark(){
        presenter.editRemark(ucvRemark.getSubTitle());
    }

    @Override
    public void showSex(String sex) {
        ucvSex.setSubTitle(sex);
    }

    @Override
    public void showName(String name) {
        ucvName.setSubTitle(name);
    }

    @Override
    public void showRemark(String remark) {
        ucvRemark.setSubTitle(remark);
    }

    /**
     * Prepares an empty target file and starts the camera app writing its capture there. The
     * result returns to onActivityResult under cameraRequestCode.
     */
    @Override
    public void dispatchRouteIntents() {

        //相机拍完的图片存到一个uri
        try {
            // Any earlier capture with the same name is removed first, so each shot starts from a
            // fresh empty file.
            File outImage = new File(getExternalCacheDir(), "out_head_icon.jpg");
            if (outImage.exists())
                outImage.delete();

            outImage.createNewFile();

            // On API 19+ the camera gets a FileProvider content URI, whose authority must match a
            // provider declared for this app. If any step throws, the exception is logged and the
            // camera is not started.
            cameraImageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    FileProvider.getUriForFile(this, "com.zallalio.ayb.fileProvider", outImage)
                    : Uri.fromFile(outImage);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //开启相机应用，请求拍照，传入拍好照片存储的地方
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        openCameraIntent.putExtra("orientation", 0);
        // EXTRA_OUTPUT makes the camera write the full image to cameraImageUri rather than return
        // a thumbnail in the result intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        //开启相机
        startActivityForResult(openCameraIntent, cameraRequestCode);
    }

    /**
     * Opens a chooser over apps that can pick an image. The chosen item's URI arrives in
     * onActivityResult under pickRequestCode.
     */
    @Override
    public void onServiceClick () {
        //隐式调起相册选择图片
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");

        startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), pickRequestCode);
    }

    @Override
    public void showHeader(String url) {
        // An empty url leaves the current picture in place.
        if (!StringUtils.isEmpty(url)){
            ucvHeader.setPic(url);
        }
    }

    /**
     * Decodes the image behind the URI through the content resolver and shows it in the header
     * cell. A missing source is only logged.
     */
    private void showHeaderFromUri(Uri uri){
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
            ucvHeader.setPic(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理拍照、选图、裁剪以及修改昵称和备注的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case cameraRequestCode:
                if (resultCode == RESULT_OK) {
                    startCrop(cameraImageUri);
                }
                break;
            case pickRequestCode:
                if (resultCode == RESULT_OK) {
                    Uri dataUri = data.getData();
                    // The picked image goes to the crop screen only when UriUtils resolves it to a
                    // non-empty path. Otherwise the pick is ignored.
                    String file_path = UriUtils.getPath(dataUri);
                    if (!StringUtils.isEmpty(file_path)) {
                        startCrop(dataUri);
                    }
                }
                break;
            // The upload reads cropImageUri, not the result intent, because return-data was set to
            // false when the crop started.
            case cropRequestCode:
                if (resultCode == RESULT_OK) {
                    presenter.uploadImage(cropImageUri);
                }
                break;
            // These two results are used whenever data is present, without checking resultCode.
            case 700:
                //修改昵称
                if (data != null) {
                    presenter.updateNickName(data.getStringExtra("name"));
                }
                break;
            case 701:
                //修改备注
                if (data != null) {
                    presenter.updateSignature(data.getStringExtra("remark"));
                }
                break;
        }
    }


    /**
     * 调用系统图片裁剪方法
     * @param outUri 待裁剪图片的uri
     */
    private void startCrop(Uri outUri) {

        //系统裁剪图裁剪后存储值
        File tempImage = new File(getExternalCacheDir(), "corp_image.jpg");
        // Deleting and recreating the file gives the crop screen an empty target each time. A
        // failure here is only logged, and the crop still starts.
        try {
            if (tempImage.exists()) {
                tempImage.delete();
            }
            tempImage.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A plain file URI is used on every API level, unlike the FileProvider URI given to the
        // camera.
        cropImageUri = Uri.fromFile(tempImage);

        //调用系统裁剪 com.android.camera.action.CROP
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        //设置数据源
        cropIntent.setDataAndType(outUri, "image/*");

        //api19以上授予读取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        //设置裁剪
        cropIntent.putExtra("crop", "true");
        // 允许缩放
        cropIntent.putExtra("scale", true);
        // 裁剪框比例 1:1
        cropIntent.putExtra("aspectX", 1);
        // With a 1:1 aspect and a 300 by 300 output, the crop box is square and the result is
        // scaled to 300x300 pixels.
        cropIntent.putExtra("aspectY", 1);
        // 输出图片大小
        cropIntent.putExtra("outputX", 300);
        cropIntent.putExtra("outputY", 300);
        //设置在onactivityResult　不进行数据回传
        cropIntent.putExtra("return-data", false);

        //不回传，自己设置地址
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", false);

        startActivityForResult(cropIntent, cropRequestCode);

    }


}
