package cn.vallefen.www.huaxiakangjia.activity.message;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;

import com.alibaba.mobileim.YWIMKit;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表：IM里有单聊会话的联系人，点击进入与他的聊天
 * 每次回到本页面(onResume)重新读取，从聊天界面返回后能看到新的联系人
 */
public class ActivityContactList extends BaseActivity {

    private final List<String> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;

    @Override
    protected void onCreate() {
        FrameLayout layout = new FrameLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView = new ListView(this);
        TextView emptyView = new TextView(this);
        emptyView.setText("暂无联系人");
        emptyView.setGravity(Gravity.CENTER);
        layout.addView(emptyView);
        layout.addView(listView);
        listView.setEmptyView(emptyView);
        setContentView(layout);
        setActionBarVisibility(View.VISIBLE);
        setFirstTitle("联系人");
    }

    @Override
    protected void onInitData() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void onSetLinstener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(LoginSampleHelper.getInstance().getIMKit()
                        .getChattingActivityIntent(contacts.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        YWIMKit imKit = LoginSampleHelper.getInstance().getIMKit();
        contacts.clear();
        contacts.addAll(imKit.getContacts());
        adapter.clear();
        for (String userId : contacts) {
            adapter.add(imKit.getShowName(userId));
        }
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
