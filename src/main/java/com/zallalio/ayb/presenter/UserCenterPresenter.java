/*
 * Backs the profile screen: shows the cached UserDto from UserSession and sends edits of head
 * icon, nickname, sex and signature through UserCenterModel, which answers through UpdateListener.
 * Each field edit updates the view at once and again when onUpdateSucceed returns the server's
 * CustomerUpdateDto, matched by the field key passed to the model. A head icon change offers
 * camera or album, runs a runtime camera-permission flow, uploads the picked image through
 * ImageUploadManager and only then updates the icon field. init must run before any edit method,
 * because it creates the model those methods call.
 */
package com.zallalio.ayb.presenter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.network.ImageUploadListener;
import com.zallalio.ayb.lib.network.ImageUploadManager;
import com.zallalio.ayb.model.UserCenterModel;
import com.zallalio.ayb.model.bean.ImageEntity;
import com.zallalio.ayb.model.bean.dto.CustomerUpdateDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.SimpleStringAdapter;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.PermissionChecker;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.UserCenterView;
import com.zallalio.ayb.widget.ActionDialog;
import com.zallalio.ayb.widget.OptionPopupWindow;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class UserCenterPresenter extends BasePresenter implements UserCenterModel.UpdateListener{

    /**
     * Menu labels, also used as case labels in editHeaderIcon; that works because private final
     * String fields with literal values are compile-time constants.
     */
    private final String TYPE_CAMERA = "拍照";
    private final String TYPE_ALBUM = "相册";
    /**
     * Field keys sent to UserCenterModel and echoed back in onUpdateSucceed, where they pick which
     * view element to re-render.
     */
    private final String UPDATE_HEAD_ICON = "head_icon";
    private final String UPDATE_NICK_NAME = "nick_name";
    private final String UPDATE_SEX = "sex";
    /**
     * Sex codes stored on the customer: "1" maps to sex[0] and "2" to sex[1].
     */
    private final String UPDATE_SEX_MEN = "1";
    private final String UPDATE_SEX_WOMEN = "2";
    private final String UPDATE_SIGNATURE = "signature";
    private String[] items = new String[] {TYPE_CAMERA, TYPE_ALBUM};
    /**
     * Upload batch; uploadImage clears it first, so each upload holds exactly the one picked
     * image.
     */
    private List<ImageEntity> imageEntities = new ArrayList<ImageEntity>();
    /**
     * Resolved when the presenter is constructed, so ResourceUtils must already be usable then;
     * the order matters because positions 0 and 1 map to codes "1" and "2".
     */
    private final String[] sex = new String[] {ResourceUtils.getString(R.string.man), ResourceUtils.getString(R.string.woman)};
    private UserDto userDto;
    private OptionPopupWindow sexSelectPop;
    private UserCenterView mView;
    private ImageUploadManager mImageUploadManager;
    private UserCenterModel userCenterModel;
    private ActionDialog selectPopup;

    public UserCenterPresenter(PresenterDisplay display, UserCenterView view) {
        super(display);
        mView = view;
    }

    @Override
    public void init(Intent bundle) {
        super.init(bundle);
        // userDto may be null, in which case setCustomerInfo shows nothing; the same instance is
        // handed to the model.
        userDto = UserSession.getUserDto();
        setCustomerInfo();
        mImageUploadManager = new ImageUploadManager();
        userCenterModel = new UserCenterModel();
        userCenterModel.setUpdateListener(this);
        userCenterModel.setUserDto(userDto);
    }

    /**
     * Assumes getCust() is non-null whenever userDto is.
     */
    private void setCustomerInfo() {
        if (userDto != null){
            mView.showHeader(userDto.getCust().getIcon());
            mView.showName(userDto.getCust().getNickName());
            mView.showSex(getSexText(userDto.getCust().getSex()));
            mView.showRemark(userDto.getCust().getSignature());
        }
    }

    public void editNickName(String nickName) {
        display.openEditNickName(nickName);
    }

    public void editRemark(String sign) {
        display.openEditRemark(sign);
    }

    /**
     * Maps a stored code to a label: "1" gives sex[0], "2" gives sex[1], anything else an empty
     * string. The argument must not be null, since equals is called on it.
     */
    public String getSexText(String sex) {
        if (sex.equals(UPDATE_SEX_MEN)){
            return this.sex[0];
        } else if (sex.equals(UPDATE_SEX_WOMEN)) {
            return this.sex[1];
        }
        return "";
	}

    /**
     * The popup and its listener are created once and reused on later calls. Position 0 sends code
     * "1" and any other position code "2"; the label is shown before the server answers.
     */
    public void selectSex() {
        if (sexSelectPop == null) {
            sexSelectPop = new OptionPopupWindow(display.getActivity());
            sexSelectPop.setAdapter(new SimpleStringAdapter(display.getContext(), sex));
            sexSelectPop.setSexSelectListener(new OptionPopupWindow.SexSelectListener() {
                @Override
                public void onSexSelected(int position) {
                    mView.showSex(sex[position]);
                    if (position == 0) {
                        userCenterModel.updateSex(UPDATE_SEX, UPDATE_SEX_MEN);
                    } else {
                        userCenterModel.updateSex(UPDATE_SEX, UPDATE_SEX_WOMEN);
                    }
                }
            });
        }
        sexSelectPop.show();
    }

    /**
     * Shows the new name immediately; onUpdateSucceed later overwrites it with the server's value,
     * while onUpdateFailed only shows a toast and leaves the typed text in place.
     */
    public void updateNickName(String nickName){
        mView.showName(nickName);
        userCenterModel.updateNickName(UPDATE_NICK_NAME, nickName);
    }

    public void updateSignature(String signature) {
        mView.showRemark(signature);
        userCenterModel.updateSignature(UPDATE_SIGNATURE, signature);
    }

    /**
     * The dialog comes from the view's onShopCartClick() and gets its items and listener again on
     * each call. Both choices first need SD card availability; camera goes through the permission
     * check and album calls onServiceClick(). The dialog is dismissed after any choice.
     */
    public void editHeaderIcon() {
        selectPopup = mView.onShopCartClick();
        selectPopup.setItems(items, new ActionDialog.SelectItemListener() {
            @Override
            public void onItemSelected(String item) {
                switch (item) {
                    case TYPE_CAMERA:
                        if (ClipboardUtils.isSdCardAvailable()) {
                            checkCameraPermission();
                        } else {
                            display.showToast("没有检测到SD卡");
                        }
                        break;
                    case TYPE_ALBUM:
                        if (ClipboardUtils.isSdCardAvailable()) {
                            mView.onServiceClick();
                        } else {
                            display.showToast("没有检测到SD卡");
                        }
                        break;
                }
                selectPopup.dismiss();
            }
        });
    }

    /**
     * With CAMERA already granted, dispatchRouteIntents() is called directly and no prompt
     * appears.
     */
    private void checkCameraPermission() {
        if (PermissionChecker.getInstance().hasPermission(display.getContext(), Manifest.permission.CAMERA)) {
            mView.dispatchRouteIntents();
        } else {
            //请求相机权限
            requesetCameraPermission();
        }
    }

    /**
     * Asks for CAMERA through AndPermission. On grant it proceeds as checkCameraPermission does.
     * On denial, a permanent denial only shows an informational dialog; otherwise
     * showRequestCameraPermission offers to ask again, and its positive button calls this method
     * again, so the prompt repeats until the user grants or cancels.
     */
    private void requesetCameraPermission() {
        // 权限请求
        AndPermission.with(display.getActivity()).permission(Manifest.permission.CAMERA).onGranted(new Action() {
            @Override
            public void onAction(List<String> grantedPermissions) {
                mView.dispatchRouteIntents();
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> deniedPermissions) {
                if (AndPermission.hasAlwaysDeniedPermission(display.getActivity(), new String[]{Manifest.permission.CAMERA})) {
                    display.showDialog("安全提示：", "若想使用相机功能，请您设置中完成相应授权。",
                            "知道了", null, false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                } else {
                    showRequestCameraPermission();
                }
            }
        }).start();
    }

    private void showRequestCameraPermission() {
        display.showDialog("安全提示：", "这里需要您开通用相机权限",
                "开通", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requesetCameraPermission();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    public void uploadImage(Uri uri) {
        // only the newly picked image is uploaded and used as the head icon
        imageEntities.clear();
        setImageEntity(uri);
        // Loading stays on until a terminal callback: after a full upload, onUpdateSucceed or
        // onUpdateFailed clears it once updateField answers; otherwise the branches below clear
        // it.
        display.setLoading(true);
        if (imageEntities.size() > 0) {
            mImageUploadManager.sendUploadRequest(imageEntities, new ImageUploadListener() {
                @Override
                public void onUpdate(int progess) {

                }

                @Override
                public void onSuccess(Boolean allImagesUploaded) {
                    if (display.isViewAlive() && allImagesUploaded){
                        // Reads the url of the single entity in the batch; the loading state is
                        // then cleared by the model's update callbacks.
                        userCenterModel.updateField(UPDATE_HEAD_ICON, imageEntities.get(0).url);
                    } else {
                        // setLoading(true) showed the progress dialog; hideLoading would not close it.
                        display.setLoading(false);
                    }
                }

                @Override
                public void onError() {
                    // Upload errors only clear loading; no message is shown.
                    display.setLoading(false);
                }
            });
        }
    }

    /**
     * Records both the Uri and its path for the upload manager and adds exactly one entry per
     * call.
     */
    private void setImageEntity(Uri localPath) {
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.type = 2;
        imageEntity.localPath = localPath;
        imageEntity.path = localPath.getPath();
        imageEntities.add(imageEntity);
    }

    @Override
    public void onUpdateSucceed(String field, CustomerUpdateDto customer) {
        // Loading is cleared before the liveness check so it ends even if the view is gone; then
        // only the field named by the key is re-rendered, and unknown keys are ignored.
        display.setLoading(false);
        if (display.isViewAlive()) {
            switch (field){
                case UPDATE_HEAD_ICON:
                    mView.showHeader(customer.getIcon());
                    break;
                case UPDATE_NICK_NAME:
                    mView.showName(customer.getNickName());
                    break;
                case UPDATE_SEX:
                    mView.showSex(getSexText(customer.getSex()));
                    break;
                case UPDATE_SIGNATURE:
                    mView.showRemark(customer.getSignature());
                    break;
            }
        }
    }

    @Override
    public void onUpdateFailed(int errorCode, String errorMsg) {
        // Clears loading and shows the server message; the view keeps whatever value was already
        // displayed.
        display.setLoading(false);
        display.showToast(errorMsg);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Detaches from the model so later update responses no longer reach this presenter.
        userCenterModel.setUpdateListener(null);
    }
}
