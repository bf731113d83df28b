/*
 * Collects a guest name and description from two text fields and returns them to the hosting
 * ActivityClickButton when its action-bar operation text is tapped. setActionbar runs before
 * inflation, so the tap handler is installed before the fields are bound. This works because the
 * handler reads etName and etDescription only at tap time, after ButterKnife.bind has filled them.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus.sendCourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

public class SpecialGuestFragment extends Fragment {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.et_description)
    EditText etDescription;
    ActivityClickButton activity;
    String data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setActionbar();
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_special_guest, null);
        ButterKnife.bind(this, view);

        return view;
    }

    private void setActionbar() {
        activity = ((ActivityClickButton) getActivity());
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("特约嘉宾");
        activity.setOperationLayoutText("完成");

        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing checks for empty input, so either extra may be an empty string.
                String name = etName.getText().toString();
                String describe = etDescription.getText().toString();

                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("describe", describe);

                // The resource id send_course_guest serves as the result code, and the "name" and
                // "describe" extras carry the text; the host activity then finishes.
                activity.setResult(R.id.send_course_guest, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
