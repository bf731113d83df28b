/*
 * Opens Baidu Map navigation from a start point to an end point read from Intent extras, and
 * finishes once the call succeeds. If the installed map app cannot navigate, the activity stays
 * open and shows a dialog from XUtils instead. Shake feedback is registered while the activity is
 * resumed and unregistered on pause.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

public class NaviTestActivity extends Activity {

	double mLat1 = 39.915291;
	double mLon1 = 116.403857;
	double mLat2 = 40.056858;
	double mLon2 = 116.308194;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_to_activity);

		Intent intent = getIntent();

		// A missing extra becomes 0.0, not the field's initial value, so those initial values
		// never reach startNavi.
		mLat1 = intent.getDoubleExtra("mLat1", 0d);
		mLon1 = intent.getDoubleExtra("mLon1", 0d);
		mLat2 = intent.getDoubleExtra("mLat2", 0d);
		mLon2 = intent.getDoubleExtra("mLon2", 0d);

		startNavi();
	}

	/**
	 * 调起百度地图
	 */
	public void startNavi() {
		LatLng pt1 = new LatLng(mLat1, mLon1);//起点坐标
		LatLng pt2 = new LatLng(mLat2, mLon2);//终点坐标
		// 构建 导航参数
		NaviParaOption para = new NaviParaOption().startPoint(pt1).endPoint(pt2);
		try {
			BaiduMapNavigation.openBaiduMapNavi(para, this);
			// Finishes only after navigation has been handed off; an exception skips this line.
			finish();
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			// The activity stays on screen behind this dialog.
			XUtils.showDialog(this);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		XUtils.registerFeedbackShake(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XUtils.unregisterFeedbackShake();
	}
}
