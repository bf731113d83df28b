/*
 * Shows two fixed entries in a plain list and hands the tapped entry's id to
 * ActivityHandover.startActivityToClickButton.
 */
package cn.vallefen.www.huaxiakangjia.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;

/**
 * 联系人列表：消息页标题栏的返回图标打开
 * 两项：通讯录(FragmentFactory 的 110，IM 单聊联系人)和圈子(109，IM 群)
 */
public class ActivityContactList extends BaseActivity {

    /**
     * ITEMS and RES_IDS are parallel: the tapped position indexes both, so they must keep the same
     * length and order.
     */
    private static final String[] ITEMS = {"通讯录", "圈子"};
    private static final int[] RES_IDS = {Constants.CONTACTS, Constants.QUNZU};

    private ListView listView;

    @Override
    protected void onCreate() {
        listView = new ListView(this);
        setContentView(listView);
        setActionBarVisibility(View.VISIBLE);
        setFirstTitle("联系人");
    }

    @Override
    protected void onInitData() {
        // simple_list_item_1 shows each string as a single line of text.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ITEMS));
    }

    @Override
    protected void onSetLinstener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is always in range because the adapter has exactly ITEMS.length rows.
                ActivityHandover.startActivityToClickButton(ActivityContactList.this, RES_IDS[position]);
            }
        });
    }

    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    public void onClick(View v) {

    }
}
