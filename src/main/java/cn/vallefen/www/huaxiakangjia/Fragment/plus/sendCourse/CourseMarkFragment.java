/*
 * Shows three text options and a confirm button, lets the user pick at most one option, and
 * returns the chosen text to the hosting ActivityClickButton. onCreateView first sets up the
 * host's action bar, which also stores the host in activity. It then inflates and binds the views
 * and attaches one shared listener to all three options. That listener keeps the chosen text in s,
 * which the confirm button reads, and onDestroyView unbinds so the view fields are nulled.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus.sendCourse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;

public class CourseMarkFragment extends Fragment {
    ActivityClickButton activity;
    @Bind(R.id.tv_mark1)
    TextView tvMark1;
    @Bind(R.id.tv_mark2)
    TextView tvMark2;
    @Bind(R.id.tv_mark3)
    TextView tvMark3;
    @Bind(R.id.party_mark_ok)
    Button partyMarkOk;
    boolean isSelected = false;
    String s;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setActionbar();
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_course_mark, null);
        ButterKnife.bind(this, view);
        setLinstener();
        partyMarkOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // s is null when nothing is chosen or a choice was undone, and then a toast asks
                // for a choice; otherwise code 8 and the text go to the host.
                if (TextUtils.isEmpty(s))
                    ToastUtil.show(HXKJApplication.getContext(), "请选择一个方向");
                else
                    activity.setResultAndCode(8, s);
            }
        });
        return view;
    }

    /**
     * Must run after ButterKnife.bind, since the three option fields are null until then; listener
     * itself is already set when the fragment is constructed.
     */
    private void setLinstener() {
        tvMark1.setOnClickListener(listener);
        tvMark2.setOnClickListener(listener);
        tvMark3.setOnClickListener(listener);
    }

    /**
     * Tapping an unselected option selects it and stores its text, and tapping the selected one
     * again clears s. Example: tapping tvMark1 and then tvMark2 leaves s as tvMark2's text with
     * only tvMark2 selected.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
                isSelected = true;
                TextView textView = ((TextView) v);
                s = textView.getText().toString();
            } else {
                isSelected = false;
                s = null;
            }
            // Clearing all three before v.setSelected leaves at most one option selected after
            // each tap.
            tvMark1.setSelected(false);
            tvMark2.setSelected(false);
            tvMark3.setSelected(false);
            v.setSelected(isSelected);
        }
    };

    private void setActionbar() {
        activity = ((ActivityClickButton) getActivity());
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("课程标签");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
