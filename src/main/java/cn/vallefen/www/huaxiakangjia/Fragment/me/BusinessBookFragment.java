/*
 * Shows a fixed red title string as this page's content. Before building the view it shows the
 * host activity's action bar and sets its title. requestData does no fetching and returns a
 * constant non-null string.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

public class BusinessBookFragment extends BaseFragment {

    @Override
    protected View getSuccessView() {
        setActionbar();
        TextView textView=new TextView(HXKJApplication.getContext());
        textView.setText("健康+经营宝典");
        // The float overload of setTextSize takes scaled pixels, so this is 50sp.
        textView.setTextSize(50);
        textView.setTextColor(Color.RED);
        return textView;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }


    /**
     * 设置导航栏
     */
    private void setActionbar() {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // ActivityClickButton.
        ActivityClickButton ac = (ActivityClickButton) getActivity();
        ac.setActionBarVisibility(View.VISIBLE);
        ac.setFirstTitle("健康+经营宝典");
    }
}
