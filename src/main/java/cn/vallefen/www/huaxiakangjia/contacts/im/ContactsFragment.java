/*
 * Builds a list screen in code: a FrameLayout holding a ListView and a centered empty-state
 * TextView, backed by an ArrayAdapter of display names and a parallel list of chat Intents.
 * onCreateView sets the host activity's action bar title and creates the adapter, and onResume
 * empties both lists and calls load, which subclasses override to fill them through add. Because
 * add keeps a name and its intent at the same index, a tapped row position picks the matching
 * intent.
 */
package cn.vallefen.www.huaxiakangjia.contacts.im;

import android.content.Intent;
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
 * 列表在 onResume 时重新读取，从聊天界面返回后能看到新的联系人；TribeFragment 用同一个列表显示群
 */
public class ContactsFragment extends Fragment {

    /** 每一行的聊天界面，与adapter里的名字一一对应 */
    private final List<Intent> chats = new ArrayList<>();
    /**
     * Created in onCreateView, so onResume relies on the view having been built first.
     */
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be ActivityClickButton; any other activity throws
        // ClassCastException here.
        ActivityClickButton activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle(title());

        FrameLayout root = new FrameLayout(getContext());
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes chats directly, which holds only while add is the one way rows
                // enter the adapter.
                startActivity(chats.get(position));
            }
        });
        TextView emptyView = new TextView(getContext());
        emptyView.setText(emptyText());
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView);
        root.addView(listView);
        // The list hides itself and shows emptyView whenever the adapter holds no rows.
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are cleared together before reloading, so they stay aligned and rows are not
        // repeated on every resume.
        chats.clear();
        adapter.clear();
        // Requires the helper's IMKit to be initialized, since getIMKit returns null before
        // initIMKit runs.
        load(LoginSampleHelper.getInstance().getIMKit());
    }

    protected String title() {
        return "通讯录";
    }

    protected String emptyText() {
        return "暂无联系人";
    }

    /** 把IMKit里的会话逐个add到列表 */
    protected void load(YWIMKit imKit) {
        for (String userId : imKit.getContacts()) {
            add(imKit.getShowName(userId), imKit.getChattingActivityIntent(userId));
        }
    }

    /**
     * Adds the name and intent at matching positions; ArrayAdapter.add also tells the ListView to
     * redraw.
     */
    protected void add(String name, Intent chat) {
        adapter.add(name);
        chats.add(chat);
    }
}
