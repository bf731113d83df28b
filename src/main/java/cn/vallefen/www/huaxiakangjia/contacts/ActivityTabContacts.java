/*
 * Builds three icon entries from two parallel arrays, shows them in a three-column grid, and
 * routes taps on grid items, rows and the action bar image to other screens. onCreate fills the
 * icon list and binds the views, onInitData creates the adapter from that list, and onSetLinstener
 * attaches listeners to that adapter, so listener setup has to run after onInitData. The
 * startParty button opens a map screen for a result and writes the returned place onto its own
 * label. The navigation methods share one fixed start point and one fixed end point. Shake
 * feedback is active only while the screen is resumed.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityBaiduMap;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.NaviTestActivity;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.adapter.ContactsAdapter.ContactsRcvAdapter;
import cn.vallefen.www.huaxiakangjia.bean.ContactsIcon;
import cn.vallefen.www.huaxiakangjia.bean.Token;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.contacts.post.ActivityPositionSquare;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.DividerGridItemDecoration;
import cn.vallefen.www.huaxiakangjia.widgets.FullyGridLayoutManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

import java.util.ArrayList;
import java.util.List;

public class ActivityTabContacts extends BaseActivity {
    @Bind(R.id.text_friend)
    TextView textFriend;
    @Bind(R.id.itemFriend)
    RelativeLayout itemFriend;
    @Bind(R.id.text_contacts)
    TextView textContacts;
    @Bind(R.id.itemContacts)
    RelativeLayout itemContacts;
    @Bind(R.id.contacts_rcv)
    RecyclerView contactsRcv;
    Token token;
    private ContactsRcvAdapter mContactsRcvAdapter;
    /**
     * mDescription and mDraId are parallel: index i of each makes one icon, and the loop in
     * onCreate indexes mDraId by mDescription's length, so both arrays must stay the same length.
     */
    String[] mDescription = new String[]{"\u56fd\u5bb6\u8425\u517b\u5e08", "\u4e34\u5e8a\u8425\u517b\u5e08", "\u5065\u5eb7\u7ba1\u7406\u5e08"};
    int[] mDraId = new int[]{R.drawable.gonggongyingyangshi, R.drawable.lichuangyingyangshi, R.drawable.jiankangguanlishi};
    /**
     * Filled in onCreate and handed to the adapter, so grid position equals array index, which the
     * item-click switch relies on.
     */
    List<ContactsIcon> iconList = new ArrayList<>();
    private ContactsIcon contactsIcon;

    @Override
    protected void onCreate() {

        for (int i = 0; i < mDescription.length; i++) {
            contactsIcon = new ContactsIcon(mDescription[i], mDraId[i]);
            iconList.add(i, contactsIcon);
        }
        // Binding has to follow setContentView, because the bound fields are looked up in this
        // layout.
        setContentView(R.layout.hxkj_activity_tab_contacts);
        ButterKnife.bind(this);
        mSipeBackLayout.setEdgeTrackingEnabled(0);
        setActionBarVisibility(View.VISIBLE);
        setFirstTitle("\u4eba\u8109");
        setOperationResource(R.drawable.renmai_jiahaoyou);
        setBackOperationVisibility(View.GONE);
    }

    @Override
    protected void onInitData() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);

        manager.setOrientation(OrientationHelper.VERTICAL);
        contactsRcv.setLayoutManager(manager);
        contactsRcv.addItemDecoration(new DividerGridItemDecoration(this));
        // The adapter is built from iconList, which onCreate has already filled, and it must be
        // assigned here before onSetLinstener dereferences mContactsRcvAdapter.
        mContactsRcvAdapter = new ContactsRcvAdapter(mContext, iconList);
        contactsRcv.setAdapter(mContactsRcvAdapter);

    }

    @Override
    protected void onSetLinstener() {

        // Request code 10001 is the one onActivityResult matches to read the picked location back.
        startParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityTabContacts.this, ActivityBaiduMap.class);
                startActivityForResult(intent, 10001);
            }
        });
        // The activity itself listens for these rows, and onClick dispatches on the clicked view's
        // id.
        itemContacts.setOnClickListener(this);
        itemFriend.setOnClickListener(this);
        findViewById(R.id.itemTalents).setOnClickListener(this);
        // Position is the grid index, so cases 0 to 2 follow the array order. Each case opens the
        // same screen with DIETICIAN_LIST and a different type string, and any other position does
        // nothing.
        mContactsRcvAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent intent1 = new Intent(mContext, ActivityClickButton.class);
                        intent1.putExtra("resId", Constants.DIETICIAN_LIST);
                        intent1.putExtra("type", "国家公共营养师");
                        ActivityHandover.startActivity(ActivityTabContacts.this, intent1);
                        break;
                    case 1:
                        Intent intent2 = new Intent(mContext, ActivityClickButton.class);
                        intent2.putExtra("resId", Constants.DIETICIAN_LIST);
                        intent2.putExtra("type", "临床营养师");
                        ActivityHandover.startActivity(ActivityTabContacts.this, intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(mContext, ActivityClickButton.class);
                        intent3.putExtra("resId", Constants.DIETICIAN_LIST);
                        intent3.putExtra("type", "健康管理师");
                        ActivityHandover.startActivity(ActivityTabContacts.this, intent3);
                        break;
                }
            }
        });
    }

    public void share(View view) {
        ShareUtils.postShare(ActivityTabContacts.this, "");

    }

    public void positionSquare(View view) {
        ActivityHandover.startActivity(this, new Intent(this, ActivityPositionSquare.class));
    }

    /**
     * (mLat1, mLon1) is the start point and (mLat2, mLon2) the end point for both navigation and
     * startNavi, so changing them changes both routes.
     */
    double mLat1 = 39.915291;
    double mLon1 = 116.403857;
    double mLat2 = 40.056858;
    double mLon2 = 116.308194;

    /**
     * Opens the navigation screen when the Baidu Map app is installed,
     * otherwise falls back to web navigation.
     *
     * @param view
     */
    public void navigation(View view) {
        // Chooses between the in-app navigation screen and web navigation by whether the named
        // package is installed.
        if (XUtils.isAvilible(mContext, "com.baidu.BaiduMap") == true) {
            Intent intent = new Intent(this, NaviTestActivity.class);
            // NaviTestActivity reads the two points from these extras (0 when missing)
            intent.putExtra("mLat1", mLat1);
            intent.putExtra("mLon1", mLon1);
            intent.putExtra("mLat2", mLat2);
            intent.putExtra("mLon2", mLon2);
            startActivity(intent);
        } else {
            XUtils.startWebNavi(mLat1, mLon1, mLat2, mLon2, mContext);
            LogUtilsHxkj.e("ActivityTabContacts", "\u6d4f\u89c8\u5668\u5bfc\u822a");
        }
    }

    public void startNavi() {
        LatLng pt1 = new LatLng(mLat1, mLon1);
        LatLng pt2 = new LatLng(mLat2, mLon2);
        // Uses the same fixed points as navigation. If the map app cannot navigate, the exception
        // is caught, printed and a dialog shown, so nothing propagates to the caller.
        NaviParaOption para = new NaviParaOption().startPoint(pt1).endPoint(pt2);
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            XUtils.showDialog(mContext);

        }
    }

    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    public void onClick(View v) {
        // itemFriend and itemContacts share one branch that passes the clicked view itself, while
        // itemTalents passes a constant. The action bar image opens ADD_FRIEND with a plain
        // startActivity rather than through ActivityHandover.
        switch (v.getId()) {
            case R.id.itemFriend:
            case R.id.itemContacts:
                ActivityHandover.startActivityToClickButton(ActivityTabContacts.this, v);
                break;
            case R.id.itemTalents: //找人才
                ActivityHandover.startActivityToClickButton(ActivityTabContacts.this, Constants.FIND_TALENTS);
                break;
            case R.id.operation_custom_actionbar_img:
                Intent intent = new Intent(ActivityTabContacts.this, ActivityClickButton.class);
                intent.putExtra("resId", Constants.ADD_FRIEND);
                startActivity(intent);
                break;
        }
    }

    @Bind(R.id.startParty)
    Button startParty;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the button label unchanged.
        if (resultCode == Activity.RESULT_OK) {//如果返回的结果码没有问题
            switch (requestCode) {
                case 10001:
                    // Missing coordinates read as 0. Missing strings are null and show up as
                    // "null" in the concatenated label.
                    double latitude = data.getDoubleExtra("latitude", 0f);
                    double longitude = data.getDoubleExtra("longitude", 0f);
                    String locationAddress = data.getStringExtra("address");
                    String locationName = data.getStringExtra("name");
                    String city  = data.getStringExtra("city");
                    String info = "latitude: " + latitude + "\n" +
                            "longitude: " + longitude + "\n" +
                            "locationAddress: " + locationAddress + "\n" +
                            "locationName: " + locationName + "\n" +
                            "city:" + city;
                    // The label becomes five lines, one per returned field. For example, latitude
                    // 0 with no name gives "latitude: 0.0" on the first line and "locationName:
                    // null" on the fourth.
                    startParty.setText(info);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps shake feedback limited to the
        // foreground, so the two calls must stay paired.
        XUtils.registerFeedbackShake(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XUtils.unregisterFeedbackShake();
    }
}
