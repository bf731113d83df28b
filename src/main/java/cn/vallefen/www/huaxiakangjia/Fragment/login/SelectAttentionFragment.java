/*
 * Lets the user pick topics of interest in a two-pane list and submits them with a
 * token-authenticated POST. The left list shows the categories from a string-array resource.
 * Clicking one swaps the right list to that category's options, and clicking an option toggles it
 * in that category's selection list, kept in selectedMap. The host activity's operation button
 * joins every selected option into one comma-separated string and passes it to SelectAttention.
 * SelectAttention retries through a token refresh and, after repeated failures, sends the user
 * back to login; on success it opens the main activity and finishes the current one.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.login;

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
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.ActivityMain;
import cn.vallefen.www.huaxiakangjia.adapter.login.AttentionLeftAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.login.AttentionRightAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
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

public class SelectAttentionFragment extends Fragment {
    /**
     * Maps each category title from leftArray to its own selection list. The values are the
     * selectedX lists below, so a change through either reference changes the same list.
     */
    private HashMap<String, ArrayList<String>> selectedMap = new HashMap<>();
    /**
     * Option arrays in the same order as leftArray, so a left-list position indexes straight into
     * this list.
     */
    private ArrayList<String[]> selectList = new ArrayList<>();
    private ArrayList<String[]> leftList = new ArrayList<>();
    /**
     * Starts as a separate empty list for the first right adapter; the option click handler later
     * repoints it at the current category's list in selectedMap.
     */
    private ArrayList<String> rightCurrentItem = new ArrayList<>();

    private ArrayList<String> selectedPeople = new ArrayList<>();
    private ArrayList<String> selectedSick = new ArrayList<>();
    private ArrayList<String> selectedHeart = new ArrayList<>();
    private ArrayList<String> selectedFood = new ArrayList<>();
    private ArrayList<String> selectedDoctor = new ArrayList<>();
    private ArrayList<String> selectedSport = new ArrayList<>();
    private ArrayList<String> selectedBeauty = new ArrayList<>();
    private ArrayList<String> selectedOther = new ArrayList<>();
    private String[] leftArray = CommonUtils.getStringArray(R.array.select_attention);
    private String[] rightArray = new String[]{};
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
     * Key and position of the category shown on the right; both start at the first category and
     * are updated together by the left click handler.
     */
    String leftCurrentItem = leftArray[0];
    int currentItem = 0;
    @Bind(R.id.listview_right)
    ListView listviewRight;
    @Bind(R.id.listview_left)
    ListView listviewLeft;
    @Bind(R.id.right_ll)
    LinearLayout rightLl;
    ActivityClickButton activity;
    private String TAG = "SelectAttentionFragment";
    /**
     * Counts submissions made through the retry path in SelectAttention; once it exceeds 3, the
     * next call gives up and routes to login.
     */
    private int getDataTimes = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context and no parent. setActionbar runs first, and
        // initView must follow initDate because it reads selectList.
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_select_atten, null);
        ButterKnife.bind(this, view);
        setActionbar();
        initDate();
        initView();
        setListener();
        return view;
    }

    /**
     * Needs leftArray to hold at least eight titles. A duplicate title would overwrite an earlier
     * map entry, so two categories would share one key.
     */
    private void initDate() {

        selectedMap.put(leftArray[0], selectedPeople);
        selectedMap.put(leftArray[1], selectedSick);
        selectedMap.put(leftArray[2], selectedHeart);
        selectedMap.put(leftArray[3], selectedFood);
        selectedMap.put(leftArray[4], selectedDoctor);
        selectedMap.put(leftArray[5], selectedSport);
        selectedMap.put(leftArray[6], selectedBeauty);
        selectedMap.put(leftArray[7], selectedOther);

        selectList.add(peopleArray);
        selectList.add(sickArray);
        selectList.add(heartArray);
        selectList.add(foodArray);
        selectList.add(doctorArray);
        selectList.add(sportArray);
        selectList.add(beautyArray);
        selectList.add(otherArray);
    }

    private void initView() {
        leftAdapter = new AttentionLeftAdapter(selectedMap, currentItem);
        listviewLeft.setAdapter(leftAdapter);
        // The right pane opens on the first category's options, matching currentItem 0.
        rightAdapter = new AttentionRightAdapter(selectList.get(0), rightCurrentItem);
        listviewRight.setAdapter(rightAdapter);
    }

    private void setListener() {
        listviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentItem = position;
                // The category key is read back from the row's displayed title, so that text must
                // equal a key put by initDate or the map lookup below yields null.
                AttentionLeftAdapter.ViewHolder leftHolder = (AttentionLeftAdapter.ViewHolder) view.getTag();
                leftCurrentItem = (String) leftHolder.selectAttentionTitle.getText();
                // The map is handed to the adapter again only when the clicked category already
                // has selections; the current-item update and refresh below run either way.
                if (selectedMap.get(leftCurrentItem).size() > 0) {
                    leftAdapter.setSelectedMap(selectedMap);
                }
                leftAdapter.setCurrentItem(currentItem);
                leftAdapter.notifyDataSetChanged();
                // position indexes selectList directly, which relies on the left list showing
                // categories in leftArray order.
                rightAdapter.setRightArray(selectList.get(position));
                rightAdapter.setRightList(selectedMap.get(leftCurrentItem));
                rightAdapter.notifyDataSetChanged();
            }
        });
        listviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the current category's list from the map, so the toggle below edits the
                // stored list in place and the put that follows re-stores the same reference.
                rightCurrentItem = selectedMap.get(leftCurrentItem);
                AttentionRightAdapter.ViewHolder rightHolder = (AttentionRightAdapter.ViewHolder) view.getTag();
                String rightword = (String) rightHolder.selectAttentionTitle.getText();
                // A first click on an option adds it and a second click removes it; contains and
                // remove compare the strings by value.
                if (rightCurrentItem.contains(rightword)) {
                    rightCurrentItem.remove(rightword);
                } else {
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
     * The host activity must be an ActivityClickButton or the cast fails. The back image is hidden
     * and the operation text becomes the submit control.
     */
    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("请选择关注的方向");
        activity.setOperationLayoutText("完成");
        activity.backImageView.setVisibility(View.INVISIBLE);

        // Joins the selections of every category in HashMap iteration order, not left-list order.
        // Example: lists {a} and {b, c} build "a,b,c," (categories in map order), and the
        // substring below drops the trailing comma.
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFinished = false;
                StringBuffer wordList = new StringBuffer();
                Set<Map.Entry<String, ArrayList<String>>> entries = selectedMap.entrySet();
                for (Map.Entry<String, ArrayList<String>> entry : entries) {
                    if (entry.getValue().size() > 0) {
                        isFinished = true;
                    }
                    for (String item : entry.getValue()) {
                        wordList.append(item + ",");
                    }
                }
                // isFinished is true when any category has a selection, which also guarantees
                // joined is non-empty before its last character is cut.
                if (isFinished) {
                    String joined = wordList.toString();
                    String words = joined.substring(0, joined.length() - 1);
                    LogUtilsHxkj.e(TAG, "选择关注的方向" + words);

                    SelectAttention(words);
                } else {
                    ToastUtil.show(HXKJApplication.getContext(),
                            "请至少选择一种您关注的方向");
                }


            }
        });
    }
    /**
     * Posts words under the parameter "list" with the stored account token. If posts keep failing
     * and token refreshes succeed, the first post and the first retry both run with count 1, the
     * next retries run with 2 and 3, and after the fourth failed post the call sees 4, clears the
     * open-account token and opens ActivityLogin.
     */
    private void SelectAttention(final String words) {
        // The connection check comes first, so with no network nothing is sent and the retry count
        // stays the same.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
        } else if (getDataTimes > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
        } else {
            RequestParams params = new RequestParams();
            params.add("list", words);
            // The progress bar is hidden again only when a token refresh fails or after a
            // successful post.
            activity.progressBar.setVisibility(View.VISIBLE);
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.SELECT_ATTENTION, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "登录----判断输入的邀请码错误---"+responseString);
                    // On failure a new account token is fetched and the post is sent again. If the
                    // token fetch itself fails, the progress bar is hidden and the user is told.
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "-------输入邀请码设置再次失败");
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(HXKJApplication.getContext(), "提交失败，请稍后再试");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            // The retry starts before the increment, so the new call checks the
                            // count as it stood before this failure.
                            SelectAttention(words);
                            getDataTimes ++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Stores token data from the response headers before the detach check, so it
                    // is kept even if the fragment has already left its activity.
                    UrlUtils.saveToken(headers,5);
                    LogUtilsHxkj.e(TAG, "设置我关注的方向成功");
                    // getActivity() returns null once the fragment is detached; returning here
                    // skips navigation and leaves the progress bar as it is.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(HXKJApplication.getContext(), ActivityMain.class);
                    ActivityHandover.startActivity(getActivity(), intent);
                    getActivity().finish();
                    activity.progressBar.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder so the destroyed view
        // hierarchy is no longer referenced.
        ButterKnife.unbind(this);
    }
}
