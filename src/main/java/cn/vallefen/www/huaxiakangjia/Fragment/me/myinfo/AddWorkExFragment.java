/*
 * Form for adding a work record. Tapping the start-time or end-time row opens a picker, and the
 * choice is written into the matching text view. getSuccessView sets the title bar, inflates and
 * binds the layout, builds both pickers, and then registers click listeners. The pickers need the
 * bound views first. The save button closes the host activity.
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

public class AddWorkExFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.work_experience_tv)
    TextView workExperienceTv;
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

    TimePickerView pvTime;
    @Bind(R.id.add_work_ex_company)
    RelativeLayout addWorkExCompany;
    @Bind(R.id.add_work_ex_position)
    RelativeLayout addWorkExPosition;
    /**
     * Parallel to monthList by index: yearList holds "1990" through the current year, then 至今.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<ArrayList<String>> monthList = new ArrayList<>();
    OptionsPickerView pvEndTime;
    @Bind(R.id.add_work_ex_begin_time)
    RelativeLayout addWorkExBeginTime;
    @Bind(R.id.add_work_ex_end_time)
    RelativeLayout addWorkExEndTime;


    @Override
    protected View getSuccessView() {
        // The host activity must be an ActivityClickButton for the cast in setActionbar.
        setActionbar();
        View view=View.inflate(getActivity(), R.layout.fragment_add_workex,null);
        ButterKnife.bind(this, view);
        initTimePickView();
        // Fills yearList and monthList. Each call appends to these field lists, so the method must
        // run only once per fragment instance.
        initEndTimePickView(1990, TimeUtils.getCurrYear());
        setListener();
        return view;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }
    private void setListener(){
        addWorkExBeginTime.setOnClickListener(this);
        addWorkExEndTime.setOnClickListener(this);
        hxkjSaveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The company and position rows are not registered in setListener, so only these three ids
        // arrive here.
        switch (v.getId()){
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
    private void initTimePickView(){
        // 时间选择器
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);

        int currYear = TimeUtils.getCurrYear();

        pvTime.setRange(1990, currYear);//年份集合
        // The picker opens on the current year and month, inside the 1990–current-year range.
        pvTime.setTime(new Date());
        pvTime.setCancelable(true);
        pvTime.setTitle("开始时间");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                tvBeginTime.setText(getTime(date));
            }
        });

    }
    private void initEndTimePickView(int startYear, int endYear) {

        ArrayList<String> itemList = new ArrayList<>();//控制月份

        for (int i = 1; i < 13; i++) {
            itemList.add(i + "");
        }
        for (int i = startYear; i <= endYear; i++) {//控制年份
            yearList.add(i + "");
            // Every year shares a single month list object containing "1" to "12".
            monthList.add(itemList);
        }
        yearList.add("至今");
        monthList.add(new ArrayList<String>());
        pvEndTime = new OptionsPickerView(getActivity());
        pvEndTime.setPicker(yearList, monthList, null,true);
        pvEndTime.setCancelable(true);
        pvEndTime.setTitle("结束时间");
        pvEndTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Selecting 至今 shows that text directly. Any other year joins year and month with
                // a dash, for example "2001-11".
                if(yearList.get(options1).equals("至今")){
                    tvEndTime.setText("至今");
                }else{
                    tvEndTime.setText(yearList.get(options1) + "-" + monthList.get(options1).get(options2));
                }

            }
        });

    }

    public static String getTime(Date date) {
        // The pattern yields a four-digit year, a dash and a zero-padded month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
    private void setActionbar() {
        ActivityClickButton topbar = (ActivityClickButton) getActivity();
        topbar.setActionBarVisibility(View.VISIBLE);
        topbar.setFirstTitle("添加工作经历");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null until getSuccessView binds them again.
        ButterKnife.unbind(this);
    }
}
