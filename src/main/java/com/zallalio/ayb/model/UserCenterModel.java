/*
 * Updates one field of the user's profile per request and resends the other three from the current
 * profile, because the request carries all four. setUserDto supplies that profile; without it, the
 * other three fields go out unset. On success the session reloads the user info, and the cached
 * profile object takes the server's values, so a later edit starts from them. Results reach the
 * listener set through setUpdateListener, if there is one.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dto.CustomerUpdateDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.request.UserCenterRequest;

/**
 * 个人资料：头像、昵称、性别、签名，一次改一项；其余项按当前资料原样带上。
 */
public class UserCenterModel {

    /**
     * These are the field names updateField matches. The field string is passed back unchanged to
     * onUpdateSucceed.
     */
    private static final String FIELD_HEAD_ICON = "head_icon";
    private static final String FIELD_NICK_NAME = "nick_name";
    private static final String FIELD_SEX = "sex";
    private static final String FIELD_SIGNATURE = "signature";

    private UpdateListener updateListener;
    private UserDto userDto;

    public interface UpdateListener {
        void onUpdateSucceed(String field, CustomerUpdateDto customer);

        void onUpdateFailed(int errorCode, String errorMsg);
    }

    public void setUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    /**
     * 当前资料，未改的项按它带上
     */
    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * updateSex, updateNickName and updateSignature all pass the caller's field through, so the
     * field argument, not the method name, decides what changes.
     */
    public void updateSex(String field, String sex) {
        updateField(field, sex);
    }

    public void updateNickName(String field, String nickName) {
        updateField(field, nickName);
    }

    public void updateSignature(String field, String signature) {
        updateField(field, signature);
    }

    /**
     * @param field head_icon、nick_name、sex 或 signature
     */
    public void updateField(final String field, String value) {
        UserCenterRequest request = new UserCenterRequest();
        // This same cust object is written back in the callback below.
        final UserDto.CustBean cust = userDto == null ? null : userDto.getCust();
        if (cust != null) {
            request.icon = cust.getIcon();
            request.nickName = cust.getNickName();
            request.sex = cust.getSex();
            request.signature = cust.getSignature();
        }
        // An unknown field name changes nothing, so the request resends the current profile as it
        // is.
        if (FIELD_HEAD_ICON.equals(field)) {
            request.icon = value;
        } else if (FIELD_NICK_NAME.equals(field)) {
            request.nickName = value;
        } else if (FIELD_SEX.equals(field)) {
            request.sex = value;
        } else if (FIELD_SIGNATURE.equals(field)) {
            request.signature = value;
        }
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<CustomerUpdateDto>() {
            @Override
            public void onResponse(CustomerUpdateDto response, NetworkManager.Error error) {
                if (error == null) {
                    UserSession.getInstance().refreshUserInfo();
                    // 下一次修改按改后的资料带上其余项
                    if (cust != null && response != null) {
                        cust.setIcon(response.getIcon());
                        cust.setNickName(response.getNickName());
                        cust.setSex(response.getSex());
                        cust.setSignature(response.getSignature());
                    }
                }
                // The session and profile are refreshed before this check, so they update even
                // when no listener is set.
                if (updateListener == null) {
                    return;
                }
                if (error == null) {
                    updateListener.onUpdateSucceed(field, response);
                } else {
                    // Without server error info, the failure code falls back to CODE_UNKNOWN.
                    updateListener.onUpdateFailed(error.errorInfo == null ? NetworkManager.Error.CODE_UNKNOWN : error.errorInfo.code,
                            error.getErrorMessage());
                }
            }
        });
    }
}
