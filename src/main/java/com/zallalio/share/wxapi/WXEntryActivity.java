package com.zallalio.share.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信等客户端回调 朋友类分享接收页面
 */
@Deprecated
public class WXEntryActivity extends WXCallbackActivity {
}
