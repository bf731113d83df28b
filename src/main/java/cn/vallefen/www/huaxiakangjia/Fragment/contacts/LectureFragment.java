/*
 * Shows a fixed "no lecturer" message as its success page and sets the host's title bar each time
 * that page is built.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;

/**
 * 联系人详情 主讲。
 * 联系人详情只传了resId，没有传联系人id，也没有主讲的接口，所以只显示暂无主讲。
 */
public class LectureFragment extends BaseFragment {

    @Override
    protected View getSuccessView() {
        // Runs every time the success page is built, so the title is reapplied after each retry.
        setActionbar();
        TextView textView = new TextView(getContext());
        textView.setText("暂无主讲");
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected Object requestData() {
        // Any value that is neither the failed nor the loading marker makes ContentPage show the
        // success page straight away.
        return "shanyao";
    }

    private void setActionbar() {
        // The host must be an ActivityClickButton, or this cast throws.
        ActivityClickButton activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("主讲");
    }
}
