/*
 * Lists the people carried in the host activity's bean and offers a button that moves on to the
 * next step. onCreateView inflates the layout, stores the host in the activity field via
 * setActionbar, and only then fills the list, since initView reads activity.bean. Tapping next
 * starts the following screen from the clicked view and closes the current activity.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.login.CountPeopleAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.login.InputCode;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;

import java.util.ArrayList;

/**
 * 首次登录：列出邀请码对应的相关人员(ActivityClickButton的bean)。
 * 下一步打开选择关注方向(resId为R.id.count_people_next)，本页关闭。
 */
public class CountPeopleFragment extends Fragment implements View.OnClickListener {
    private ListView countPeopleLv;
    private Button countPeopleNext;
    ActivityClickButton activity;
    /**
     * Owned by this fragment; the bean's items are copied into it, so the adapter never works on
     * the bean's own list.
     */
    private ArrayList<InputCode.CodeUserInfo> peopleList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_count_people, null);
        countPeopleLv = (ListView) view.findViewById(R.id.count_people_lv);
        countPeopleNext = (Button) view.findViewById(R.id.count_people_next);
        // Must come before initView, which dereferences the activity field assigned here.
        setActionbar();
        initView();
        countPeopleNext.setOnClickListener(this);
        return view;
    }

    private void setActionbar() {
        // The host must be an ActivityClickButton, or this cast throws.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("相关人员");
    }

    private void initView() {
        // 没有bean或bean里没有人员时列表为空
        if (activity.bean != null && activity.bean.getData() != null) {
            peopleList.addAll(activity.bean.getData());
        }
        countPeopleLv.setAdapter(new CountPeopleAdapter(peopleList));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.count_people_next:
                // The button itself is passed on, so the next screen is chosen from this view;
                // finishing the host keeps the user from returning to this step.
                ActivityHandover.startActivityToClickButton(getActivity(), v);
                getActivity().finish();
                break;
        }
    }
}
