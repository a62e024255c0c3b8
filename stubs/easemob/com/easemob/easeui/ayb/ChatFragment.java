// Stand-in for the EaseUI kit's ChatFragment: the conversation with the chatter given as "userId"
// (oldest first, a picture as its image), a text box ("msg_intent" fills it), a send button and a
// picture button that picks a picture from the host's picker. New messages from the chat service
// show as they come.
package com.easemob.easeui.ayb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import java.io.InputStream;

public class ChatFragment extends Fragment implements EMChatManager.MessageListener {
    private static final int REQUEST_PICTURE = 3;

    private String chatter;
    private LinearLayout messageList;
    private ScrollView scroll;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chatter = getArguments() == null ? null : getArguments().getString("userId");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        scroll = new ScrollView(getActivity());
        messageList = new LinearLayout(getActivity());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        input.setHint("请输入消息");
        if (getArguments() != null && getArguments().getString("msg_intent") != null) {
            input.setText(getArguments().getString("msg_intent"));
        }
        Button picture = new Button(getActivity());
        picture.setText("图片");
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(pick, REQUEST_PICTURE);
            }
        });
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (send(EMMessage.createTxtSendMessage(text, chatter))) {
                    input.setText("");
                }
            }
        });
        bar.addView(picture);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        refresh();
        EMChatManager.getInstance().addMessageListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        EMChatManager.getInstance().removeMessageListener(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            send(EMMessage.createImageSendMessage(data.getData().toString(), chatter));
        }
    }

    private boolean send(EMMessage message) {
        SendMessageListener listener = ChatHelper.getInstance().getSendMessageListener();
        if (listener != null) {
            listener.sendMessage(message);
        }
        try {
            EMChatManager.getInstance().sendMessage(message);
        } catch (EaseMobException e) {
            Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
            return false;
        }
        refresh();
        return true;
    }

    @Override
    public void onMessageReceived(EMMessage message) {
        if (TextUtils.equals(message.getFrom(), chatter)) {
            refresh();
        }
    }

    /** Shows the conversation again, as the chat service holds it. */
    public void refresh() {
        if (messageList == null) {
            return;
        }
        messageList.removeAllViews();
        for (EMMessage message : EMChatManager.getInstance().getConversation(chatter)) {
            int gravity = message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START;
            View item;
            if (message.getType() == EMMessage.Type.IMAGE) {
                ImageView image = new ImageView(getActivity());
                image.setImageBitmap(decode(message.getBody()));
                image.setContentDescription(message.getBody());
                item = image;
            } else {
                TextView text = new TextView(getActivity());
                text.setText(message.getBody());
                item = text;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            messageList.addView(item, params);
        }
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private Bitmap decode(String uri) {
        try (InputStream in = getActivity().getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public void onBackPressed() {
    }
}
