package cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.login.AttentionLeftAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.login.AttentionRightAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 认证设置擅长的方向
 */
public class AddGoodAtFragment extends Fragment {

    /**
     * Assigned in setActionbar, which must run before initView reads activity.intent.
     */
    ActivityClickButton activity;

    @Bind(R.id.listview_right)
    ListView listviewRight;
    @Bind(R.id.listview_left)
    ListView listviewLeft;
    @Bind(R.id.right_ll)
    LinearLayout rightLl;

    /**
     * Keys are the category titles from leftArray. The values are the same list objects as
     * selectedPeople and the rest, so editing either one changes both.
     */
    private HashMap<String, ArrayList<String>> selectedMap = new HashMap<>();

    /**
     * The flat list of selected items. It arrives in the "goodAtList" extra and leaves in the
     * "good_at" result extra.
     */
    private ArrayList<String> all_selected = new ArrayList<>();

    /**
     * Index x holds the items of category leftArray[x]. initDate must add the arrays in the same
     * order as the titles in leftArray.
     */
    private ArrayList<String[]> selectArrayList = new ArrayList<>();

    private ArrayList<String[]> leftList = new ArrayList<>();

    private ArrayList<String> rightCurrentItem=new ArrayList<>();
    private ArrayList<String> selectedPeople=new ArrayList<>();
    private ArrayList<String> selectedSick=new ArrayList<>();
    private ArrayList<String> selectedHeart=new ArrayList<>();
    private ArrayList<String> selectedFood=new ArrayList<>();
    private ArrayList<String> selectedDoctor=new ArrayList<>();
    private ArrayList<String> selectedSport=new ArrayList<>();
    private ArrayList<String> selectedBeauty=new ArrayList<>();
    private ArrayList<String> selectedOther=new ArrayList<>();

    /**
     * 定义要显示的内容
     */
    private String[] leftArray = CommonUtils.getStringArray(R.array.select_attention);
    private String[] rightArray ={};
    private String[] peopleArray = CommonUtils.getStringArray(R.array.select_attention_people);
    private String[] sickArray = CommonUtils.getStringArray(R.array.select_attention_sick);
    private String[] heartArray = CommonUtils.getStringArray(R.array.select_attention_heart);
    private String[] foodArray = CommonUtils.getStringArray(R.array.select_attention_food);
    private String[] doctorArray = CommonUtils.getStringArray(R.array.select_attention_doctor);
    private String[] sportArray = CommonUtils.getStringArray(R.array.select_attention_sport);
    private String[] beautyArray = CommonUtils.getStringArray(R.array.select_attention_beauty);
    private String[] otherArray = CommonUtils.getStringArray(R.array.select_attention_other);

    AttentionLeftAdapter leftAdapter;
    AttentionRightAdapter rightAdapter;

    /**
     * leftArray must not be empty. initDate further needs at least eight entries.
     */
    String  leftCurrentItem=leftArray[0];
    int currentItem = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_select_goodat, null);
        ButterKnife.bind(this,view);
        setActionbar();
        initDate();
        initView();
        setListener();
        return view;
    }

    private void initDate(){
        // leftArray needs eight or more entries, or this throws ArrayIndexOutOfBoundsException.
        // Two equal titles would share one key, and the later list would replace the earlier.
        selectedMap.put(leftArray[0], selectedPeople);
        selectedMap.put(leftArray[1], selectedSick);
        selectedMap.put(leftArray[2], selectedHeart);
        selectedMap.put(leftArray[3], selectedFood);
        selectedMap.put(leftArray[4], selectedDoctor);
        selectedMap.put(leftArray[5], selectedSport);
        selectedMap.put(leftArray[6], selectedBeauty);
        selectedMap.put(leftArray[7], selectedOther);
        selectArrayList.add(peopleArray);
        selectArrayList.add(sickArray);
        selectArrayList.add(heartArray);
        selectArrayList.add(foodArray);
        selectArrayList.add(doctorArray);
        selectArrayList.add(sportArray);
        selectArrayList.add(beautyArray);
        selectArrayList.add(otherArray);
    }
    /**
     * 初始化控件
     */
    private void initView() {
        // The default empty list is replaced only when the extra is present.
        if(activity.intent.getStringArrayListExtra("goodAtList")!=null){
            all_selected = activity.intent.getStringArrayListExtra("goodAtList");
        }
        if(all_selected!=null){
            // A preselected item goes into every category whose array contains it. Items found in
            // no array are dropped.
            for (String str:all_selected) {
                for (int x=0; x<selectArrayList.size();x++) {
                    for (int y=0;y<selectArrayList.get(x).length;y++){
                        if(selectArrayList.get(x)[y].equals(str)){
                            selectedMap.get(leftArray[x]).add(str);
                        }
                    }
                }
            }
        }
        leftAdapter = new AttentionLeftAdapter(selectedMap,currentItem);
        listviewLeft.setAdapter(leftAdapter);
        // The right list starts on category 0, which matches currentItem 0 and leftCurrentItem
        // leftArray[0].
        rightAdapter=new AttentionRightAdapter(selectArrayList.get(0),selectedMap.get(leftCurrentItem));
        listviewRight.setAdapter(rightAdapter);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        listviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentItem=position;
                //选中文字变更
                AttentionLeftAdapter.ViewHolder leftHolder= (AttentionLeftAdapter.ViewHolder) view.getTag();
                // The key comes from the row's displayed text. The left adapter must show exactly
                // the leftArray titles; otherwise get returns null and size() throws.
                leftCurrentItem = (String) leftHolder.selectAttentionTitle.getText();
                if(selectedMap.get(leftCurrentItem).size()>0){
                    leftAdapter.setSelectedMap(selectedMap);
                }
                leftAdapter.setCurrentItem(currentItem);
                leftAdapter.notifyDataSetChanged();
                //右侧显示刷新
                rightAdapter.setRightArray(selectArrayList.get(position));
                rightAdapter.setRightList(selectedMap.get(leftCurrentItem));
                rightAdapter.notifyDataSetChanged();
            }
        });
        listviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list belongs to the category in selectedMap. Toggling edits the map in
                // place, and the put below stores the same object again.
                rightCurrentItem =selectedMap.get(leftCurrentItem);
                AttentionRightAdapter.ViewHolder rightHolder= (AttentionRightAdapter.ViewHolder) view.getTag();
                String rightword = (String) rightHolder.selectAttentionTitle.getText();
                // Tapping toggles an item. remove drops a single occurrence.
                if(rightCurrentItem.contains(rightword)){
                    rightCurrentItem.remove(rightword);
                }else{
                    rightCurrentItem.add(rightword);
                }
                selectedMap.put(leftCurrentItem, rightCurrentItem);
                leftAdapter.setCurrentItem(currentItem);
                leftAdapter.setSelectedMap(selectedMap);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.setRightList(rightCurrentItem);
                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置Actionbar
     */
    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        //设置Actionbar显示或隐藏
        activity.setActionBarVisibility(View.VISIBLE);
        //第一个TextView里面的内容
        activity.setFirstTitle("选择擅长的方向");
        //操作布局的文字
        activity.setOperationLayoutText("完成");
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HashMap iteration order does not follow category order, so the result order is
                // not the order of leftArray.
                Set<Map.Entry<String, ArrayList<String>>> entries = selectedMap.entrySet();
                // Cleared so the result holds only the current selections and nothing passed in
                // earlier.
                all_selected.clear();
                for (Map.Entry<String, ArrayList<String>> entry : entries) {
                    for (String str:entry.getValue()) {
                        all_selected.add(str);
                    }
                }
                // A result, code 3 with the "good_at" extra, is set only when at least one item is
                // selected. Otherwise the activity stays open.
                if(all_selected.size()>0){
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("good_at", all_selected);
                    AddGoodAtFragment.this.activity.setResult(3, intent);
                    activity.finish();
                }else{
                    ToastUtil.show(HXKJApplication.getContext(), "请至少选择一种您擅长的方向");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound list views. The adapters and the selection state remain.
        ButterKnife.unbind(this);
    }

}
