// Stand-in for the EaseUI kit's SendMessageListener: told of each message the chat sends.
package com.easemob.easeui.ayb;

import com.easemob.chat.EMMessage;

public interface SendMessageListener {
    void sendMessage(EMMessage message);
}
