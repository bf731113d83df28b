/*
 * Shows a fragment whose whole view is one large red TextView with fixed text, built in code on
 * the application context instead of from a layout.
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

/**
 * 发表主题页面
 */

public class SendPartyThemeFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(HXKJApplication.getContext());
        textView.setText("发职位");
        // With one argument setTextSize takes 50 as scaled pixels (sp).
        textView.setTextSize(50);
        textView.setTextColor(Color.RED);
        return textView;
    }




}
