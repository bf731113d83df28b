/*
 * Part of the stand-in for Alibaba's IM SDK (not served by any registry): how the app tells the
 * kit the name to show for an IM user id (UserProfileSampleHelper sets it with
 * YWIMKit.setProfileCallback).
 */
package com.alibaba.mobileim;

public interface YWProfileCallback {

    /**
     * @return the name to show, or null to show the id itself
     */
    String getShowName(String userId);
}
