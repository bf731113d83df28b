package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

/**
 * 分享华夏健康家名片Fragment
 */
public class ShareCardFragment extends BaseFragment {
    /**
     * The host activity must be an ActivityClickButton. setActionbar casts to it, so any other
     * host throws ClassCastException.
     */
    @Override
    protected View getSuccessView() {
        //设置Actionbar
        setActionbar();
        TextView tv = new TextView(HXKJApplication.getContext());
        tv.setText("分享华夏健康家名片");
        // The size is in sp, the default unit of setTextSize(float).
        tv.setTextSize(50);
        tv.setTextColor(Color.RED);
        return tv;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }

    /**
     * 设置Actionbar
     */
    private void setActionbar() {
        ActivityClickButton activity = (ActivityClickButton) getActivity();
        //设置Actionbar显示或隐藏
        activity.setActionBarVisibility(View.VISIBLE);
        //第一个TextView里面的内容
        activity.setFirstTitle("分享华夏健康家名片");
    }
}
