/*
 * Part of the stand-in for Alibaba's IM SDK (not served by any registry): the conversation list
 * that YWIMKit.getConversationFragment hands out (ActivityTabMessage shows it). A plain support
 * Fragment listing the kit's conversations, newest first, each with its latest message; a tap
 * opens the chat screen.
 */
package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YWConversationFragment extends Fragment {

    private static final String ARG_USER_ID = "userId";

    private YWIMKit mKit;
    private final List<YWConversation> mConversations = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    static YWConversationFragment newInstance(String userId) {
        YWConversationFragment fragment = new YWConversationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mKit = YWIMKit.getInstance(getArguments().getString(ARG_USER_ID), YWChannel.getAppKey());
        FrameLayout root = new FrameLayout(getActivity());
        ListView list = new ListView(getActivity());
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(mKit.getChattingIntent(mConversations.get(position)));
            }
        });
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty);
        root.addView(list);
        list.setEmptyView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mConversations.clear();
        mAdapter.clear();
        mConversations.addAll(mKit.getConversations());
        for (YWConversation conversation : mConversations) {
            mAdapter.add(mKit.getTitle(conversation) + "\n" + conversation.getLatestMessage());
        }
    }
}
