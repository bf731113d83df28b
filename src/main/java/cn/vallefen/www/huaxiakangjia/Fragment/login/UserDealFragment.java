/*
 * Shows a placeholder user service agreement screen: a single large green TextView built in code,
 * while the host activity's action bar is made visible and given the terms title.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

public class UserDealFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(HXKJApplication.getContext());
        textView.setText("用户服务协议");
        textView.setTextSize(50);
        textView.setTextColor(Color.GREEN);
        // The host must be an ActivityClickButton; any other activity makes this cast throw.
        ActivityClickButton activity = (ActivityClickButton)getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("用户服务条款");
        return textView;
    }


}
