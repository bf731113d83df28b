/*
 * Part of the stand-in for Alibaba's IM SDK (not served by any registry): the plain chat screen
 * that the YWIMKit Intents open (the manifest must declare it). With a contact id or tribe id it
 * shows who the chat is with, the conversation's messages, and a box to type and "send" a message
 * into the in-memory conversation; without either it shows the kit's conversation list.
 */
package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class YWChattingActivity extends FragmentActivity {

    static final String EXTRA_USER_ID = "yw_user_id";
    static final String EXTRA_CONTACT_ID = "yw_contact_id";
    static final String EXTRA_TRIBE_ID = "yw_tribe_id";

    private YWIMKit mKit;
    private YWConversation mConversation;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKit = YWIMKit.getInstance(getIntent().getStringExtra(EXTRA_USER_ID), YWChannel.getAppKey());
        String contactId = getIntent().getStringExtra(EXTRA_CONTACT_ID);
        long tribeId = getIntent().getLongExtra(EXTRA_TRIBE_ID, -1);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);

        if (contactId == null && tribeId == -1) {
            title.setText("会话");
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(container.getId(), mKit.getConversationFragment()).commit();
            }
            return;
        }

        mConversation = mKit.getConversation(contactId, contactId == null ? tribeId : 0);
        title.setText("与 " + mKit.getTitle(mConversation) + " 聊天");

        ListView messages = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new ArrayList<>(mConversation.getMessages()));
        messages.setAdapter(mAdapter);
        root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(this);
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                mKit.sendMessage(mConversation, text);
                input.setText("");
                mAdapter.clear();
                mAdapter.addAll(mConversation.getMessages());
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        setContentView(root);
    }
}
