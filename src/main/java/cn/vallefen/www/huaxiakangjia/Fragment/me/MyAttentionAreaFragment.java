/*
 * Lets the user choose tags from eight categories, shown as a category list on the left and the
 * current category's tags on the right. initDate builds two structures indexed like the category
 * array: selectedMap, which maps each category name to its chosen-tag list, and selectList, which
 * holds each category's full tag array at the same index. The GET in getAttention fills the chosen
 * lists from the server, and both list views toggle and redraw them through their adapters. The
 * action bar's done button joins every chosen tag into one comma-separated string for setAttention
 * to post.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.adapter.login.AttentionLeftAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.login.AttentionRightAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.me.MyAttention;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 用户 标签
 */
public class MyAttentionAreaFragment extends BaseFragment {
    /**
     * Host activity, set in setActionbar. The GET request, the progress bar and the finish after a
     * successful post all go through it, so setActionbar must run before either request.
     */
    ActivityClickButton activity;
    @Bind(R.id.listview_right)
    ListView listviewRight;
    @Bind(R.id.listview_left)
    ListView listviewLeft;
    @Bind(R.id.right_ll)
    LinearLayout rightLl;
    //key为左边分类名，value为该分类下已选中的标签
    private HashMap<String, ArrayList<String>> selectedMap = new HashMap<>();
    /**
     * Tag array of each category, at the same index as that category's name in leftArray;
     * onSuccess and the left click handler both rely on this pairing.
     */
    private ArrayList<String[]> selectList = new ArrayList<>();
    private ArrayList<String[]> leftList = new ArrayList<>();
    //当前左边分类下已选中的标签
    private ArrayList<String> rightCurrentItem = new ArrayList<String>();
    //选择的用户群体
    private ArrayList<String> selectedPeople = new ArrayList<String>();
    //选择的疾病群体
    private ArrayList<String> selectedSick = new ArrayList<String>();
    //选择的心脑群体
    private ArrayList<String> selectedHeart = new ArrayList<String>();
    //选择的饮食类标签
    private ArrayList<String> selectedFood = new ArrayList<String>();
    //选择的医生类标签
    private ArrayList<String> selectedDoctor = new ArrayList<String>();
    //选择的运动类标签
    private ArrayList<String> selectedSport = new ArrayList<String>();
    //选择的美容类标签
    private ArrayList<String> selectedBeauty = new ArrayList<String>();
    //选择的其他标签
    private ArrayList<String> selectedOther = new ArrayList<String>();
    /**
     * Category names. initDate reads indices 0 to 7, so the resource must hold at least eight
     * entries, and entry 0 is the category shown at start.
     */
    private String[] leftArray = CommonUtils.getStringArray(R.array.select_attention);
    private String[] rightArray = new String[0];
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
     * Key for every selectedMap lookup in the click handlers; it starts on the first category,
     * matching currentItem 0.
     */
    String leftCurrentItem = leftArray[0];
    /**
     * Row passed to the left adapter as the current one; the left click handler updates it
     * together with leftCurrentItem.
     */
    int currentItem = 0;
    private String TAG = "MyAttentionAreaFragment";
    /**
     * Tags returned by the last successful GET, replaced on each success.
     */
    private ArrayList<String> all_selected = new ArrayList<>();
    /**
     * Retry counters for the GET and the POST. Each starts at 1 and grows by one after each
     * successful token refresh; once it is above 3, the request clears the open-account token and
     * opens login instead.
     */
    private int getDataTimes = 1;
    private int setAttention = 1;

    /**
     * initView reads selectList.get(0), so initDate must already have filled selectList when this
     * runs.
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_select_atten, null);
        ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }


    /**
     * Returns a fixed non-null string rather than the fetched data, which arrives later in the GET
     * callback.
     */
    @Override
    protected Object requestData() {
        setActionbar();
        initDate();
        getAttention();
        return "hxkj";
    }

    /**
     * With no network this only shows a message and sends nothing.
     */
    private void getAttention() {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            return;
        }
        if (getDataTimes > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        // The saved tags are read from the same URL that setAttention posts to, with the stored
        // account token.
        AsyncHttpUtil.doGet(activity, UrlUtils.SELECT_ATTENTION, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG, "我的我关注的方向----判断输入的邀请码错误---" + responseString);
                // A failed GET leads to a new account token being requested, and on success the
                // whole GET runs again.
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        LogUtilsHxkj.e(TAG, "---我的我关注的方向----输入邀请码设置再次失败");
                        ToastUtil.show(HXKJApplication.getContext(), "获取关注的方向失败，请稍后再试");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        // The retried request is only started here, so the counter is already
                        // raised by the time its callbacks run.
                        getAttention();
                        getDataTimes++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                UrlUtils.saveToken(headers, 5);
                LogUtilsHxkj.e(TAG, "请求我关注的方向成功" + responseString);
                String shanyao = "shanyao";
                MyAttention myAttention = JsonParseUtil.parseBean(responseString, MyAttention.class);
                // Each returned tag is looked up in every category array and added to the selected
                // list of each category that holds it. Tags found in no array are dropped. A tag
                // listed twice in the response is added once.
                all_selected = (ArrayList<String>) myAttention.getData();
                // A null data list marks nothing, but the page is still refreshed below.
                if (all_selected != null) {
                    for (String str : all_selected) {
                        for (int i = 0; i < selectList.size(); i++) {
                            for (int j = 0; j < selectList.get(i).length; j++) {
                                // Example: a returned tag found in sickArray gives i = 1, and
                                // initDate paired leftArray[1] with selectedSick, so the tag lands
                                // in that list.
                                if (selectList.get(i)[j].equals(str) && !selectedMap.get(leftArray[i]).contains(str)) {
                                    selectedMap.get(leftArray[i]).add(str);
                                }
                            }
                        }
                    }
                }
                // Runs after the merge, so the page is shown with the server's tags already in the
                // chosen lists.
                refreshPage(shanyao);
            }
        });
    }

    /**
     * The put order and the add order match, so index i in selectList and leftArray names the same
     * category. selectList is appended to and never reset, so this must run once per instance.
     */
    private void initDate() {
        //给左listview设置数据源
        //key为左边分类名，value为该分类下已选中的标签
        selectedMap.put(leftArray[0], selectedPeople);
        selectedMap.put(leftArray[1], selectedSick);
        selectedMap.put(leftArray[2], selectedHeart);
        selectedMap.put(leftArray[3], selectedFood);
        selectedMap.put(leftArray[4], selectedDoctor);
        selectedMap.put(leftArray[5], selectedSport);
        selectedMap.put(leftArray[6], selectedBeauty);
        selectedMap.put(leftArray[7], selectedOther);
        //每个分类对应的右边标签数组
        selectList.add(peopleArray);
        selectList.add(sickArray);
        selectList.add(heartArray);
        selectList.add(foodArray);
        selectList.add(doctorArray);
        selectList.add(sportArray);
        selectList.add(beautyArray);
        selectList.add(otherArray);

    }

    /**
     * The left adapter gets the whole map and the current row; the right adapter starts with the
     * first category's tags and that category's chosen list from selectedMap.
     */
    private void initView() {
        leftAdapter = new AttentionLeftAdapter(selectedMap, currentItem);
        listviewLeft.setAdapter(leftAdapter);
        rightAdapter = new AttentionRightAdapter(selectList.get(0), selectedMap.get(leftCurrentItem));
        listviewRight.setAdapter(rightAdapter);
    }


    private void setListener() {
        listviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentItem = position;
                // The category name is read back from the clicked row's text, so the left
                // adapter's titles must equal selectedMap's keys. Otherwise get returns null and
                // the size check below throws.
                AttentionLeftAdapter.ViewHolder leftHolder = (AttentionLeftAdapter.ViewHolder) view.getTag();
                leftCurrentItem = (String) leftHolder.selectAttentionTitle.getText();
                if (selectedMap.get(leftCurrentItem).size() > 0) {
                    leftAdapter.setSelectedMap(selectedMap);
                }
                leftAdapter.setCurrentItem(currentItem);
                leftAdapter.notifyDataSetChanged();
                // position picks the tag array, so the left rows must be in the same order as
                // selectList.
                rightAdapter.setRightArray(selectList.get(position));
                rightAdapter.setRightList(selectedMap.get(leftCurrentItem));
                rightAdapter.notifyDataSetChanged();
            }
        });
        listviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the list object stored in selectedMap for the current category, so the
                // add or remove below changes it in place, and the put afterwards stores the same
                // reference again.
                rightCurrentItem = selectedMap.get(leftCurrentItem);
                AttentionRightAdapter.ViewHolder rightHolder = (AttentionRightAdapter.ViewHolder) view.getTag();
                String rightword = (String) rightHolder.selectAttentionTitle.getText();
                //点击的标签已选中则移除，否则添加
                if (rightCurrentItem.contains(rightword)) {
                    rightCurrentItem.remove(rightword);
                } else {
                    rightCurrentItem.add(rightword);
                }
                //点击右listview后，更新map中的数据，并刷新左边item的显示
                selectedMap.put(leftCurrentItem, rightCurrentItem);
                // Both adapters are handed the updated map and list and redrawn, so the left and
                // right lists stay in step after each toggle.
                leftAdapter.setCurrentItem(currentItem);
                leftAdapter.setSelectedMap(selectedMap);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.setRightList(rightCurrentItem);
                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The cast means the fragment works only inside ActivityClickButton. The bar's operation text
     * serves as the done button.
     */
    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("关注的方向");
        activity.setOperationLayoutText("完成");
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFinished = false;
                // Walks every category's chosen list in HashMap order, so the joined tags do not
                // follow the left list's order. isFinished becomes true once any list is
                // non-empty.
                Set<Map.Entry<String, ArrayList<String>>> entries = selectedMap.entrySet();
                StringBuffer wordList = new StringBuffer();
                for (Map.Entry<String, ArrayList<String>> entry : entries) {
                    if (entry.getValue().size() > 0) {
                        isFinished = true;
                    }
                    for (String str1 : entry.getValue()) {
                        wordList.append(str1 + ",");
                    }
                }
                if (isFinished) {
                    String string = wordList.toString();
                    // isFinished means at least one tag was appended, so the string ends with a
                    // comma that is cut off here; for chosen tags a and b, "a,b," becomes "a,b".
                    String words = string.substring(0, string.length() - 1);
                    LogUtilsHxkj.e(TAG, "选择关注的方向" + words);
                    setAttention(words);
                } else {
                    ToastUtil.show(HXKJApplication.getContext(), "请至少选择一种您关注的方向");
                }
            }
        });
    }

    /**
     * Posts the joined tags under the form key list with the account token; retries pass the same
     * words back in.
     */
    private void setAttention(final String words) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            return;
        }
        if (setAttention > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        // The progress bar shown below stays up across token refreshes and retries.
        RequestParams params = new RequestParams();
        params.add("list", words);
        // Hidden again in onSuccess, or when the token refresh fails.
        activity.progressBar.setVisibility(View.VISIBLE);
        AsyncHttpUtil.doTokenPost(activity, UrlUtils.SELECT_ATTENTION, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new
                TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                        LogUtilsHxkj.e(TAG, "登录----判断输入的邀请码错误---" + responseString);
                        UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                            @Override
                            public void getAccountTokenFailure() {
                                LogUtilsHxkj.e(TAG, "-------输入邀请码设置再次失败");
                                activity.progressBar.setVisibility(View.GONE);
                                ToastUtil.show(HXKJApplication.getContext(), "设置关注的方向失败，请稍后再试");
                            }

                            @Override
                            public void getAccountTokenSuccess() {
                                // As with the GET, the retried post is only started here, so the
                                // counter grows before its callbacks run.
                                setAttention(words);
                                setAttention++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e(TAG, "设置我关注的方向成功");
                        // Success closes the host activity, so the user leaves the screen as soon
                        // as the tags are saved.
                        activity.finish();
                        activity.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null after the view is gone.
        ButterKnife.unbind(this);
    }
}
