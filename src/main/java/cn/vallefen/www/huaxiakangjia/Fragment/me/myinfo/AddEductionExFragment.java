/*
 * Form for adding an education record. Tapping the level, start-time and end-time rows opens a
 * picker, and each choice is written into a text view. getSuccessView sets the title bar, inflates
 * and binds the layout, builds the three pickers, and then attaches click listeners. Pickers and
 * listeners both use bound fields, so that order is required. The save button closes the host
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

public class AddEductionExFragment extends BaseFragment implements View.OnClickListener{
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

    OptionsPickerView pvStudyLevel;
    /**
     * Degree choices in picker order. The index the picker reports is looked up here to get the
     * text to show.
     */
    ArrayList<String> levelList = new ArrayList<>();
    TimePickerView pvTime;
    @Bind(R.id.add_eduction_ex_company)
    RelativeLayout addEductionExCompany;
    @Bind(R.id.add_eduction_ex_position)
    RelativeLayout addEductionExPosition;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    /**
     * Kept in step with monthList: entry i of monthList holds the month choices for year i.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    /**
     * Every real year shares one 1–12 list instance. The trailing 至今 entry gets an empty list.
     */
    private ArrayList<ArrayList<String>> monthList = new ArrayList<>();
    OptionsPickerView pvEndTime;
    @Bind(R.id.add_eduction_ex_level)
    RelativeLayout addEductionExLevel;
    @Bind(R.id.add_eduction_ex_begin_time)
    RelativeLayout addEductionExBeginTime;
    @Bind(R.id.add_eduction_ex_end_time)
    RelativeLayout addEductionExEndTime;


    @Override
    protected View getSuccessView() {
        // Requires the host activity to be an ActivityClickButton, because setActionbar casts it.
        setActionbar();

        View view=View.inflate(getActivity(), R.layout.fragment_add_eductex,null);
        ButterKnife.bind(this, view);


        initStudyLevelPickView();
        initTimePickView();
        // Builds year entries from 1990 through the current year inclusive, followed by one 至今
        // entry.
        initEndTimePickView(1990, TimeUtils.getCurrYear());
        setListener();
        return view;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }
    private void setListener(){
        addEductionExBeginTime.setOnClickListener(this);
        addEductionExEndTime.setOnClickListener(this);
        addEductionExLevel.setOnClickListener(this);
        hxkjSaveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the rows registered in setListener reach this switch. The company and position rows
        // have no listener, so tapping them does nothing.
        switch (v.getId()){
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
    private void initStudyLevelPickView(){

        levelList.add("专科");
        levelList.add("本科");
        levelList.add("硕士");
        levelList.add("博士");
        levelList.add("其他");

        pvStudyLevel = new OptionsPickerView(getActivity());
        // Only one column is passed, so the selection callback uses options1 alone.
        pvStudyLevel.setPicker(levelList, null, null, false);
        pvStudyLevel.setCancelable(true);
        pvStudyLevel.setTitle("选择学历");

        pvStudyLevel.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // options1 indexes levelList directly; for example, index 1 shows "本科".
                tvLevel.setText(levelList.get(options1));
            }
        });

    }
    private void initTimePickView(){
        // 时间选择器
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);

        int currYear = TimeUtils.getCurrYear();

        // Start-year choices run from 1990 to the current year, the same range the end-time picker
        // uses.
        pvTime.setRange(1990, currYear);//年份集合
        // Opens on today's year and month.
        pvTime.setTime(new Date());
        pvTime.setCancelable(true);
        pvTime.setTitle("开始时间");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted as year-month with a zero-padded month, so March
                // gives something like "2015-03".
                tvBeginTime.setText(getTime(date));
            }
        });

    }
    private void initEndTimePickView(int startYear, int endYear) {

        ArrayList<String> itemList = new ArrayList<>();//控制月份

        // Month labels are "1" to "12" without zero padding, unlike the start time's "yyyy-MM".
        for (int i = 1; i < 13; i++) {
            itemList.add(i + "");
        }
        for (int i = startYear; i <= endYear; i++) {//控制年份
            yearList.add(i + "");
            // The same itemList object is added for every year, so a change to it would show under
            // all years.
            monthList.add(itemList);
        }
        yearList.add("至今");
        // The empty list gives the 至今 entry no month column.
        monthList.add(new ArrayList<String>());
        pvEndTime = new OptionsPickerView(getActivity());
        pvEndTime.setPicker(yearList, monthList, null,true);
        pvEndTime.setCancelable(true);
        pvEndTime.setTitle("结束时间");
        pvEndTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The trailing entry is detected by its text, not its index. For the other years,
                // index 2 is "1992", and month index 4 is "5", giving "1992-5".
                if(yearList.get(options1).equals("至今")){
                    tvEndTime.setText("至今");
                }else{
                    tvEndTime.setText(yearList.get(options1) + "-" + monthList.get(options1).get(options2));
                }

            }
        });

    }

    public static String getTime(Date date) {
        // A new formatter is built on each call with the default locale. The MM pattern pads
        // single-digit months to two digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
    private void setActionbar() {
        ActivityClickButton topbar = (ActivityClickButton) getActivity();
        topbar.setActionBarVisibility(View.VISIBLE);
        topbar.setFirstTitle("添加教育经历");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the picker listeners keep references to the now-null text view
        // fields.
        ButterKnife.unbind(this);
    }
}
