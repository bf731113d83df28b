/*
 * Reuses the contact list screen with its own title and empty text, filling rows from the kit's
 * tribe ids through add.
 */
package cn.vallefen.www.huaxiakangjia.contacts.im;

import com.alibaba.mobileim.YWIMKit;

/**
 * 圈子（FragmentFactory 的 109）：IMKit 里有群聊会话的群，点击进入该群的聊天
 * 列表在 onResume 时重新读取
 */
public class TribeFragment extends ContactsFragment {

    @Override
    protected String title() {
        return "圈子";
    }

    @Override
    protected String emptyText() {
        return "暂无圈子";
    }

    @Override
    protected void load(YWIMKit imKit) {
        for (Long tribeId : imKit.getTribes()) {
            // Rows are labeled with the raw tribe id, since no tribe name is looked up.
            add("群 " + tribeId, imKit.getTribeChattingActivityIntent(tribeId));
        }
    }
}
