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

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子（FragmentFactory 的 109）：IMKit 里有群聊会话的群，点击进入该群的聊天
 * 列表在 onResume 时重新读取
 */
public class TribeFragment extends Fragment {

    private final List<Long> tribes = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityClickButton activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("圈子");

        FrameLayout root = new FrameLayout(getContext());
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(LoginSampleHelper.getInstance().getIMKit()
                        .getTribeChattingActivityIntent(tribes.get(position)));
            }
        });
        TextView emptyView = new TextView(getContext());
        emptyView.setText("暂无圈子");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView);
        root.addView(listView);
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        tribes.clear();
        tribes.addAll(LoginSampleHelper.getInstance().getIMKit().getTribes());
        adapter.clear();
        for (Long tribeId : tribes) {
            adapter.add("群 " + tribeId);
        }
    }
}
