package cn.vallefen.www.huaxiakangjia.contacts.im;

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

import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;

import com.alibaba.mobileim.YWIMKit;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录（FragmentFactory 的 110）：IMKit 里有单聊会话的联系人，点击进入与他的聊天
 * 列表在 onResume 时重新读取，从聊天界面返回后能看到新的联系人
 */
public class ContactsFragment extends Fragment {

    private final List<String> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityClickButton activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("通讯录");

        FrameLayout root = new FrameLayout(getContext());
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(LoginSampleHelper.getInstance().getIMKit()
                        .getChattingActivityIntent(contacts.get(position)));
            }
        });
        TextView emptyView = new TextView(getContext());
        emptyView.setText("暂无联系人");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView);
        root.addView(listView);
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        YWIMKit imKit = LoginSampleHelper.getInstance().getIMKit();
        contacts.clear();
        contacts.addAll(imKit.getContacts());
        adapter.clear();
        for (String userId : contacts) {
            adapter.add(imKit.getShowName(userId));
        }
    }
}
