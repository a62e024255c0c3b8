// Stand-in for the Xiaomi push SDK's logger hook: where the SDK writes its log lines.
package com.xiaomi.mipush.sdk;

public interface LoggerInterface {
    void log(String content);
}
