/*
 * Part of the stand-in for Alibaba's IM SDK (not served by any registry): one in-memory
 * conversation of a kit, either with one contact or in one tribe (group), holding its messages as
 * lines "name: text" in the order they were sent.
 */
package com.alibaba.mobileim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YWConversation {

    private final String mContactId;
    private final long mTribeId;
    private final List<String> mMessages = new ArrayList<>();

    YWConversation(String contactId, long tribeId) {
        mContactId = contactId;
        mTribeId = tribeId;
    }

    /**
     * @return the contact's user id, or null for a tribe conversation
     */
    public String getContactId() {
        return mContactId;
    }

    public boolean isTribe() {
        return mContactId == null;
    }

    public long getTribeId() {
        return mTribeId;
    }

    public List<String> getMessages() {
        return Collections.unmodifiableList(mMessages);
    }

    public String getLatestMessage() {
        return mMessages.isEmpty() ? "" : mMessages.get(mMessages.size() - 1);
    }

    void addMessage(String line) {
        mMessages.add(line);
    }
}
