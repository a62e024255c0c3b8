// Stand-in for the JsBridge library's CallBackFunction: receives the other side's answer.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
