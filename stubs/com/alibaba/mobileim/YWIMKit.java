/*
 * Stand-in for Alibaba IM's com.alibaba.mobileim.YWIMKit (not served by any registry): a plain
 * in-memory IM kit, written from what the app calls on it (getConversationFragment and the chat
 * Intents) and what the app's own helpers (contacts.im.sample, ContactsFragment, TribeFragment)
 * need. There is no IM server: login succeeds once the kit has a user id and a password is given;
 * conversations live in memory, one kit per user id; a message to a contact is also handed to that
 * contact's kit, as the service would deliver it (tribes have no members here, so theirs stay local).
 * The chat screen is YWChattingActivity, which the manifest must declare.
 */
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWIMKit {

    private static final Map<String, YWIMKit> sKits = new HashMap<>();
    private static YWProfileCallback sProfileCallback;

    private final String mUserId;
    private final String mAppKey;
    /** 最近有消息的会话在前 */
    private final List<YWConversation> mConversations = new ArrayList<>();

    private YWIMKit(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    /**
     * @return the kit of this user id, the same one for every call with that id
     */
    public static synchronized YWIMKit getInstance(String userId, String appKey) {
        String key = userId == null ? "" : userId;
        YWIMKit kit = sKits.get(key);
        if (kit == null) {
            kit = new YWIMKit(key, appKey);
            sKits.put(key, kit);
        }
        return kit;
    }

    public static void setProfileCallback(YWProfileCallback callback) {
        sProfileCallback = callback;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    /**
     * Answers on the main thread, after this call has returned: onSuccess(userId) when the kit has
     * a user id and the password is not empty, onError otherwise.
     */
    public void login(final String password, final IWxCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(password)) {
                    callback.onError(1, "user id or password is empty");
                } else {
                    callback.onSuccess(mUserId);
                }
            }
        });
    }

    /**
     * @return the name the profile callback gives for the user id, else the id itself
     */
    public String getShowName(String userId) {
        String name = sProfileCallback == null ? null : sProfileCallback.getShowName(userId);
        return TextUtils.isEmpty(name) ? userId : name;
    }

    public synchronized List<YWConversation> getConversations() {
        return new ArrayList<>(mConversations);
    }

    /**
     * @return the user ids this user has a conversation with
     */
    public synchronized List<String> getContacts() {
        List<String> contacts = new ArrayList<>();
        for (YWConversation conversation : mConversations) {
            if (!conversation.isTribe()) {
                contacts.add(conversation.getContactId());
            }
        }
        return contacts;
    }

    /**
     * @return the ids of the tribes this user has a conversation in
     */
    public synchronized List<Long> getTribes() {
        List<Long> tribes = new ArrayList<>();
        for (YWConversation conversation : mConversations) {
            if (conversation.isTribe()) {
                tribes.add(conversation.getTribeId());
            }
        }
        return tribes;
    }

    /**
     * @param contactId the contact's user id, or null for the tribe tribeId
     * @return the conversation, made (and listed) the first time it is asked for
     */
    synchronized YWConversation getConversation(String contactId, long tribeId) {
        for (YWConversation conversation : mConversations) {
            if (contactId != null ? contactId.equals(conversation.getContactId())
                    : conversation.isTribe() && conversation.getTribeId() == tribeId) {
                return conversation;
            }
        }
        YWConversation conversation = new YWConversation(contactId, tribeId);
        mConversations.add(0, conversation);
        return conversation;
    }

    synchronized void sendMessage(YWConversation conversation, String text) {
        String line = getShowName(mUserId) + ": " + text;
        receive(conversation, line);
        if (!conversation.isTribe() && !conversation.getContactId().equals(mUserId)) {
            YWIMKit contact = getInstance(conversation.getContactId(), mAppKey);
            contact.receive(contact.getConversation(mUserId, 0), line);
        }
    }

    private synchronized void receive(YWConversation conversation, String line) {
        conversation.addMessage(line);
        mConversations.remove(conversation);
        mConversations.add(0, conversation);
    }

    /**
     * @return a new fragment listing this kit's conversations
     */
    public Fragment getConversationFragment() {
        return YWConversationFragment.newInstance(mUserId);
    }

    public Intent getChattingActivityIntent(String userId) {
        return chatIntent().putExtra(YWChattingActivity.EXTRA_CONTACT_ID, userId);
    }

    public Intent getTribeChattingActivityIntent(long tribeId) {
        return chatIntent().putExtra(YWChattingActivity.EXTRA_TRIBE_ID, tribeId);
    }

    /**
     * @return an Intent to the conversation list screen
     */
    public Intent getConversationActivityIntent() {
        return chatIntent();
    }

    private Intent chatIntent() {
        Context context = YWChannel.getApplication();
        Intent intent = new Intent(context, YWChattingActivity.class);
        intent.putExtra(YWChattingActivity.EXTRA_USER_ID, mUserId);
        return intent;
    }

    Intent getChattingIntent(YWConversation conversation) {
        return conversation.isTribe() ? getTribeChattingActivityIntent(conversation.getTribeId())
                : getChattingActivityIntent(conversation.getContactId());
    }

    String getTitle(YWConversation conversation) {
        return conversation.isTribe() ? "群 " + conversation.getTribeId()
                : getShowName(conversation.getContactId());
    }
}
