/*
 * Shows a form for editing one education entry. getSuccessView sets up the host's action bar,
 * inflates the layout, binds the widgets, builds a level picker, a start-time picker and an
 * end-time picker, and then attaches click handlers. Tapping the level, begin-time or end-time row
 * opens the matching picker, and the picker's listener writes the chosen value as text into that
 * row's TextView. The pickers and the lists behind them are fields filled once in each
 * getSuccessView call. The save button and the action-bar delete item both finish the host
 * activity.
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

public class EditEductionExFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_begin_time)
    TextView tvBeginTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.hxkj_save_btn)
    Button hxkjSaveBtn;
    @Bind(R.id.add_eduction_ex_company)
    RelativeLayout addEductionExCompany;
    @Bind(R.id.add_eduction_ex_position)
    RelativeLayout addEductionExPosition;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.add_eduction_ex_level)
    RelativeLayout addEductionExLevel;
    @Bind(R.id.add_eduction_ex_begin_time)
    RelativeLayout addEductionExBeginTime;
    @Bind(R.id.add_eduction_ex_end_time)
    RelativeLayout addEductionExEndTime;
    /**
     * Picker for the start year and month. It is created in initTimePickView and opened from
     * onClick.
     */
    TimePickerView pvTime;

    /**
     * Holds the five level labels; the index reported by the level picker is looked up in this
     * list.
     */
    ArrayList<String> levelList = new ArrayList<>();
    OptionsPickerView pvStudyLevel;

    @Override
    protected View getSuccessView() {
        setActionbar();
        View view = View.inflate(getActivity(), R.layout.fragment_add_eductex, null);
        // Binding has to come before setListener, because setListener calls methods on the bound
        // rows and button. The picker listeners read the TextViews only later, when a choice is
        // made.
        ButterKnife.bind(this, view);
        initStudyLevelPickView();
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
        addEductionExBeginTime.setOnClickListener(this);
        addEductionExEndTime.setOnClickListener(this);
        addEductionExLevel.setOnClickListener(this);
        hxkjSaveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in setListener send clicks here. Any other id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.add_eduction_ex_level:
                pvStudyLevel.show();
                break;
            case R.id.add_eduction_ex_begin_time:
                pvTime.show();
                break;
            case R.id.add_eduction_ex_end_time:
                pvEndTime.show();
                break;
            case R.id.hxkj_save_btn:
                getActivity().finish();
                break;
        }
    }


    private void initStudyLevelPickView() {
        levelList.add("专科");
        levelList.add("本科");
        levelList.add("硕士");
        levelList.add("博士");
        levelList.add("其他");
        pvStudyLevel = new OptionsPickerView<>(getActivity());
        pvStudyLevel.setPicker(levelList, null, null, false);
        pvStudyLevel.setCancelable(true);
        pvStudyLevel.setTitle("选择学历");
        pvStudyLevel.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the position in levelList, so picking the second row writes the
                // second label into tvLevel.
                tvLevel.setText(levelList.get(options1));
            }
        });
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
                tvBeginTime.setText(EditEductionExFragment.getTime(date));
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
     * monthList gets the same number of entries.
     */
    private void initEndTimePickView(int startYear, int endYear) {
        ArrayList<String> item = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            // Month labels are plain numbers from 1 to 12, with no padding.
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
        baseMainActivity.setFirstTitle("编辑教育经历");
        baseMainActivity.setOperationLayoutText("删除");
        // setOnClickListener replaces any listener already on the host's shared operation view, so
        // a tap now only closes the host activity.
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
        // Runs after the base class has torn down the view and nulls every bound field through the
        // binder's unbind.
        ButterKnife.unbind(this);
    }
}
