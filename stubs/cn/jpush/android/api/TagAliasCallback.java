/*
 * Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (not served by any registry), written
 * from its implementers in ActivityLogin: the answer of JPushInterface.setAliasAndTags; code 0 is
 * success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
