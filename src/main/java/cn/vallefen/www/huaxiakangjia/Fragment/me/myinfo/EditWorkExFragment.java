/*
 * Shows a form for editing one work-experience entry. getSuccessView sets up the host's action
 * bar, inflates the layout, binds the widgets, builds a start-time picker and an end-time picker,
 * and then attaches click handlers. Tapping the begin-time or end-time row opens the matching
 * picker, and the picker's listener writes the chosen value into that row's TextView. The save
 * button and the action-bar delete item both finish the host activity.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.utils.TimeUtils;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.OptionsPickerView;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditWorkExFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.work_experience_tv)
    TextView workExperienceTv;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.add_work_ex_company)
    RelativeLayout addWorkExCompany;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.add_work_ex_position)
    RelativeLayout addWorkExPosition;
    @Bind(R.id.tv_begin_time)
    TextView tvBeginTime;
    @Bind(R.id.add_work_ex_begin_time)
    RelativeLayout addWorkExBeginTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.add_work_ex_end_time)
    RelativeLayout addWorkExEndTime;
    @Bind(R.id.hxkj_save_btn)
    Button hxkjSaveBtn;
    /**
     * Picker for the start year and month. It is created in initTimePickView and opened from
     * onClick.
     */
    TimePickerView pvTime;

    @Override
    protected View getSuccessView() {
        setActionbar();
        View view = View.inflate(getActivity(), R.layout.fragment_add_workex, null);
        // Binding has to come before setListener, because setListener calls methods on the bound
        // rows and button.
        ButterKnife.bind(this, view);
        initTimePickView();
        // End years run from 1990 to the current year, which is the same range as the start
        // picker, followed by a 至今 entry.
        initEndTimePickView(1990, TimeUtils.getCurrYear());
        setListener();
        return view;
    }

    @Override
    protected Object requestData() {
        // Returns a fixed string object and fetches no data.
        return "nihao";
    }

    private void setListener() {
        addWorkExBeginTime.setOnClickListener(this);
        addWorkExEndTime.setOnClickListener(this);
        hxkjSaveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in setListener send clicks here. Any other id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.add_work_ex_begin_time:
                pvTime.show();
                break;
            case R.id.add_work_ex_end_time:
                pvEndTime.show();
                break;
            case R.id.hxkj_save_btn:
                getActivity().finish();
                break;
        }
    }

    private void initTimePickView() {
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
        int currYear = TimeUtils.getCurrYear();//当前年
        //年范围
        pvTime.setRange(1990, currYear);
        // Opens the picker on the current month instead of at the start of the range.
        pvTime.setTime(new Date());//设置系统时间
        pvTime.setCancelable(true);
        pvTime.setTitle("开始时间");

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // getTime pads the month to two digits, so a pick of the third month is shown as
                // yyyy-03.
                tvBeginTime.setText(EditWorkExFragment.getTime(date));
            }
        });
    }

    /**
     * Year labels for the end picker, with 至今 last. Each entry at index i pairs with the month
     * list at the same index in monthList.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<ArrayList<String>> monthList = new ArrayList<>();
    OptionsPickerView pvEndTime;

    /**
     * Builds a two-level picker in which each real year offers months 1 to 12, and 至今 offers none.
     * With startYear 1990 and current year Y, yearList gets Y-1989 labels followed by 至今, and
     * monthList has the same length.
     */
    private void initEndTimePickView(int startYear, int endYear) {
        ArrayList<String> item = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            item.add(i + "");
        }
        for (int si = startYear; si <= endYear; si++) {
            yearList.add(si + "");
            // Every year gets the same list instance, so changing that list would change the
            // months shown for every year.
            monthList.add(item);
        }
        // "至今" has no months
        yearList.add("至今");
        monthList.add(new ArrayList<String>());

        pvEndTime = new OptionsPickerView<>(getActivity());
        pvEndTime.setPicker(yearList, monthList, null, true);
        pvEndTime.setCancelable(true);
        pvEndTime.setTitle("结束时间");
        pvEndTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // 至今 has an empty month list, so options2 is not used for it; reading its empty
                // list at options2 would throw.
                if (yearList.get(options1).equals("至今")) {
                    tvEndTime.setText("至今");
                } else {
                    // For example, options1 0 and options2 2 give "1990-3". The month is not
                    // padded, while the begin time shows the same pick as 1990-03.
                    tvEndTime.setText(yearList.get(options1) + "-"
                            + monthList.get(options1).get(options2));
                }
            }
        });
    }

    /**
     * Formats the date as a four-digit year, a dash and a two-digit month in the default locale.
     * Each call creates its own SimpleDateFormat, so callers never share a formatter.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private void setActionbar() {
        // This cast throws ClassCastException unless the fragment is attached to an
        // ActivityClickButton.
        ActivityClickButton baseMainActivity = (ActivityClickButton) getActivity();
        baseMainActivity.setActionBarVisibility(View.VISIBLE);
        baseMainActivity.setFirstTitle("编辑工作经历");
        baseMainActivity.setOperationLayoutText("删除");
        // setOnClickListener replaces any listener already on the host's shared operation view, so
        // this tap closes the host activity.
        baseMainActivity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view and nulls the bound fields.
        ButterKnife.unbind(this);
    }
}
