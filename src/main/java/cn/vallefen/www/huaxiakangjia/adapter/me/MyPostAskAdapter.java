/*
 * Reuses AskNewestAdapter as it is and passes null for its context; rows still inflate because
 * that getView uses the application context.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me;

import cn.vallefen.www.huaxiakangjia.adapter.healthyAsk.AskNewestAdapter;

import java.util.ArrayList;

/**
 * 我的提问/我的回答列表：和最新问题列表一样，每行(item_my_ask)的内容为list里的一项，切换选项时setList换数据
 */
public class MyPostAskAdapter extends AskNewestAdapter {

    public MyPostAskAdapter(ArrayList<String> list) {
        super(list, null);
    }
}
