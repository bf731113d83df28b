/*
 * Shows one large red text label built in code with the application context. It uses no layout
 * resource and keeps no state.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

public class SendJobFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(HXKJApplication.getContext());
        view.setText("发职位");
        view.setTextSize(50);
        view.setTextColor(Color.RED);
        return view;
    }
}
