/*
 * Adds nothing to AskNewestAdapter: it passes both the list and the context straight to it, so
 * that class's getView builds every row.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me;

import android.content.Context;

import cn.vallefen.www.huaxiakangjia.adapter.healthyAsk.AskNewestAdapter;

import java.util.ArrayList;

/**
 * 收藏的问答列表：和最新问题列表一样，每行是一个问题(item_my_ask)
 */
public class MyCollectAskAdapter extends AskNewestAdapter {

    public MyCollectAskAdapter(ArrayList<String> list, Context context) {
        super(list, context);
    }
}
