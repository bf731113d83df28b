/*
 * Inflates fragment_dynamic_msg as a static page after showing the host's action bar with a fixed
 * title. requestData returns a constant string and loads nothing.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic;

import android.view.View;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

public class DynamicMessageFragment extends BaseFragment {

    @Override
    protected View getSuccessView() {
        setActionbar();
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_dynamic_msg, null);
        return view;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }

    private void setActionbar() {
        // The cast requires an ActivityClickButton host; any other activity throws
        // ClassCastException before the layout is inflated.
        ActivityClickButton activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("动态通知");
    }

}
