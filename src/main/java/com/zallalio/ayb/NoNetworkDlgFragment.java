/*
 * Builds a full-screen, non-cancelable dialog from the no-network layout, whose only action opens
 * the system wireless settings. Back and outside touches cannot dismiss it, so other code has to
 * dismiss it once connectivity returns.
 */
package com.zallalio.ayb;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import android.support.v4.app.DialogFragment;

import com.zallalio.ayb.databinding.ActivityNoNetworkBinding;

/**
 * 网络断开时盖在页面上的提示，网络恢复后由 MainActivity 关闭
 */
public class NoNetworkDlgFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle icicle) {
        // Inflated with the activity's inflater, so getActivity() must be non-null when the dialog
        // is created.
        ActivityNoNetworkBinding binding = ActivityNoNetworkBinding.inflate(getActivity().getLayoutInflater());
        Dialog dlg = new Dialog(getActivity(), 0);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(binding.getRoot());
        // 只能等网络恢复后关闭
        setCancelable(false);

        Window window = dlg.getWindow();
        // The window is stretched to match its parent in both directions and given a white
        // background, so the page underneath is fully hidden.
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.white);

        binding.btnSetting.setOnClickListener(this);
        return dlg;
    }

    @Override
    public void onClick(View view) {
        // 打开系统的网络设置
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
