// Stand-in for the JsBridge library's BridgeHandler: a named native handler the page can call.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
