/*
 * Shows a single list inside the host activity, with the action bar made visible and given a
 * title. getSuccessView sets up the action bar, inflates fragment_my_butler, binds
 * myButlerListview, then passes bulterList to a MyBulterAdapter. requestData appends entries to
 * that same list.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.me.MyBulterAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

import java.util.ArrayList;

public class MyButlerFragment extends BaseFragment {


    @Bind(R.id.my_butler_listview)
    ListView myButlerListview;
    TextView view;
    ArrayList<String> bulterList = new ArrayList<>();
    @Override
    protected View getSuccessView() {
        setActionbar();
        View view=View.inflate(HXKJApplication.getContext(),R.layout.fragment_my_butler,null);
        // Must come before initView, which calls setAdapter on myButlerListview and would hit a
        // null field without this binding.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    protected Object requestData() {
        // The loop runs once and appends only "0"; each later call appends another "0".
        for (int i = 0; i < 1; i++) {
            bulterList.add(i + "");
        }
        return "nihao";
    }

    private void  initView(){
        MyBulterAdapter adapter=new MyBulterAdapter(bulterList);
        myButlerListview.setAdapter(adapter);
    }
    private void setActionbar() {
        // The cast fails unless the host activity is an ActivityClickButton.
        ActivityClickButton activityClickButton= (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);

        activityClickButton.setFirstTitle("我的健康管家");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
