/*
 * Shows a red, size-50 TextView as the answer-editing page, after making the host's action bar
 * visible with a fixed title. requestData returns a constant string.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

/**
 * 编辑回答Fragment
 */
public class EditAnswerFragment extends BaseFragment {

    @Override
    protected View getSuccessView() {
        setActionbar();
        TextView view = new TextView(HXKJApplication.getContext());
        view.setText("编辑回答：这个界面还没有给");
        view.setTextSize(50);
        view.setTextColor(Color.RED);
        return view;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }

    private void setActionbar() {
        // The cast assumes the host is an ActivityClickButton; any other host throws
        // ClassCastException while getSuccessView runs.
        ActivityClickButton activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("回答");
    }

}
