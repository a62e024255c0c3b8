/*
 * Shows a web page in a full-size dialog anchored to the bottom, with a title and a back button,
 * through a QBridgeWebView wrapper. newInstance puts the url and title in the arguments and sets
 * the callback and a new wrapper on the fragment. onCreateDialog inflates the layout, sets up the
 * title and back button, and binds the wrapper to the layout's BridgeWebView with init. It
 * navigates only after that binding. The back button dismisses the dialog and reports "0" to the
 * callback when one is set.
 */
package com.zallalio.ayb;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class PopWebViewDlg extends DialogFragment implements View.OnClickListener {

    protected QBridgeWebView mWebView;

    /**
     * Returns the wrapper that initWebView binds, so calls before onCreateDialog reach an unbound
     * wrapper.
     */
    public QBridgeWebView getWebview(){
        return  mWebView;
    }

    public static final String TAG = "PopWebViewDlg";

    /**
     * The url and title go in the arguments Bundle, but the callback and web view wrapper are
     * plain fields. A recreated fragment loses the callback; initWebView makes a new wrapper.
     */
    public static PopWebViewDlg newInstance(String url, String title, OnCallBack callBack) {
        PopWebViewDlg frag = new PopWebViewDlg();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        frag.setArguments(args);
        frag.mCallBack = callBack;
        frag.mWebView = new QBridgeWebView();
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle icicle) {
        View vc = getActivity().getLayoutInflater().inflate(R.layout.activity_pop_web_view, null);
        Dialog dlg = new Dialog(getActivity(), 0);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(vc);
        // Touching outside closes the dialog without calling finishNavigate; only the back button
        // reports to the callback.
        dlg.setCanceledOnTouchOutside(true);

        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        final WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom and sized to match the parent in both directions.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        window.setBackgroundDrawableResource(R.drawable.dialog_round_bg);

        setupUI(vc);
        initWebView(vc);

        String url = getArguments().getString("url");
        // The url argument must be non-null; an empty url leaves the page blank.
        if(!url.isEmpty()){
            navigate(url);
        }

        return dlg;
    }

    private void setupUI(View view){
        String title = getArguments().getString("title");
        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(title);

        TextView btn = view.findViewById(R.id.btn_back);
        btn.setOnClickListener(this);
    }

    private void initWebView(View view) {
        BridgeWebView webView = view.findViewById(R.id.webView);
        if (mWebView == null) {
            mWebView = new QBridgeWebView();
        }
        // init must run before navigate, which is why onCreateDialog calls initWebView before
        // navigating.
        mWebView.init(getActivity(), webView);
    }

    private void navigate(String url) {
        mWebView.navigate(url);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:

                // The dialog is dismissed first, then the callback receives "0".
                this.dismiss();
                if(mCallBack != null){
                    mCallBack.finishNavigate("0");
                }
                break;
        }
    }

    protected OnCallBack mCallBack = null;

    public interface OnCallBack{
        void finishNavigate(String code);
    }
}
