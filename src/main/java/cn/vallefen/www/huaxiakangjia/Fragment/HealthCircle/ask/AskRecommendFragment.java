/*
 * Shows only a size-50 TextView with fixed text as its page. requestData returns a constant string
 * and fetches nothing.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask;

import android.view.View;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;

public class AskRecommendFragment extends BaseFragment {
    @Override
    protected View getSuccessView() {
        TextView textView = new TextView(getActivity());
        textView.setTextSize(50);
        textView.setText("推荐");
        return textView;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }
}
