/*
 * Lets the user pick a place by typing its name, address and city, with a location fix prefilling
 * the city and address and supplying the coordinates. onCreate builds the form in code; onInitData
 * starts a LocationClient whose listener stores latitude and longitude in fields and fills only
 * text fields that are still empty; onDestroy stops the client. The title bar's confirm button
 * packs the fields and coordinates into the result and finishes.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 选择地点：打开时定位一次，用当前位置的经纬度和城市；地点名称、详细地址和城市可以手动填写或修改
 * 点标题栏的"确定"以RESULT_OK返回：
 * latitude(double)、longitude(double)、address(String)、name(String)、city(String)
 * 没有定位结果时经纬度为0；直接返回(返回键)时为RESULT_CANCELED，没有数据
 */
public class ActivityBaiduMap extends BaseActivity {

    /**
     * Result keys; the caller reads the same strings from the returned Intent.
     */
    private static final String EXTRA_LATITUDE = "latitude";
    private static final String EXTRA_LONGITUDE = "longitude";
    private static final String EXTRA_ADDRESS = "address";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_CITY = "city";

    private EditText nameEdit;
    private EditText addressEdit;
    private EditText cityEdit;
    private TextView locationTextView;
    /**
     * Stay 0.0 until the first location callback, so confirming before a fix returns 0, 0.
     */
    private double latitude;
    private double longitude;
    private LocationClient locationClient;

    @Override
    protected void onCreate() {
        // 15dp converted to pixels, used as the form's padding on every side.
        int padding = CommonUtils.dip2px(this, 15);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        nameEdit = addEdit(layout, "地点名称");
        addressEdit = addEdit(layout, "详细地址");
        cityEdit = addEdit(layout, "城市");
        locationTextView = new TextView(this);
        locationTextView.setText("正在定位...");
        layout.addView(locationTextView);
        setContentView(layout);

        setActionBarVisibility(View.VISIBLE);
        setFirstTitle("选择地点");
        setOperationLayoutText("确定");
    }

    private EditText addEdit(LinearLayout layout, String hint) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setSingleLine();
        layout.addView(editText);
        return editText;
    }

    @Override
    protected void onInitData() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Address details are requested so the listener can read getCity and getProvince.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each callback overwrites the coordinates, so the result carries the latest fix
                // received.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                locationTextView.setText("当前位置: " + latitude + ", " + longitude);
                // 定位得到的省市只填进还空着的栏，不覆盖用户已经填写的
                if (TextUtils.isEmpty(cityEdit.getText())) {
                    cityEdit.setText(location.getCity());
                }
                if (TextUtils.isEmpty(addressEdit.getText())) {
                    // Province and city are joined with no separator and a null part becomes
                    // empty; for example a null province with a city set gives just the city name.
                    addressEdit.setText((location.getProvince() == null ? "" : location.getProvince())
                            + (location.getCity() == null ? "" : location.getCity()));
                }
            }
        });
        locationClient.start();
    }

    @Override
    protected void onSetLinstener() {

    }

    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    protected void onDestroy() {
        // Null only if onInitData never ran; the client is stopped before super.onDestroy so
        // location updates end before the activity is torn down.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operation_custom_actionbar_tv:
                Intent data = new Intent();
                data.putExtra(EXTRA_LATITUDE, latitude);
                data.putExtra(EXTRA_LONGITUDE, longitude);
                // Each text is trimmed, and an empty field yields an empty string rather than a
                // missing extra.
                data.putExtra(EXTRA_ADDRESS, addressEdit.getText().toString().trim());
                data.putExtra(EXTRA_NAME, nameEdit.getText().toString().trim());
                data.putExtra(EXTRA_CITY, cityEdit.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
