/*
 * Starts activities and picks the transition. When the launching activity, or its outermost
 * parent, is ActivityMain, the open-enter and open-exit animations are recorded through
 * AnimCommon.set before launch; any other activity launches plainly. The click-button helpers open
 * ActivityClickButton with the view or resource id in the "resId" extra.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityMain;

/**
 * 页面跳转
 * 
 *
 */
public class ActivityHandover {

	public static void startActivity(Activity act, Intent intent) {
		// Walks up to the outermost parent, so both the ActivityMain check and the launch use the
		// hosting activity.
		while (act.getParent() != null) {
			act = act.getParent();
		}
		if (act instanceof ActivityMain) {
			AnimCommon.set(R.anim.hxkj_activity_open_enter, R.anim.hxkj_activity_open_exit);
			act.startActivity(intent);
		} else {
			act.startActivity(intent);
		}
	}

	/**
	 * There is no parent walk here. A Context that is not an Activity makes the cast throw
	 * ClassCastException.
	 */
	public static void startActivityForResult(Context act, Intent intent, int REQUEST_CODE) {
		if (act instanceof ActivityMain) {
			AnimCommon.set(R.anim.hxkj_activity_open_enter, R.anim.hxkj_activity_open_exit);
			((Activity) act).startActivityForResult(intent, REQUEST_CODE);
		} else {
			((Activity) act).startActivityForResult(intent, REQUEST_CODE);
		}
	}

	public static void startActivityToClickButton(Activity activity, View view) {
		Intent intent = new Intent(activity, ActivityClickButton.class);
		intent.putExtra("resId", view.getId());
		startActivity(activity,intent);
	}

	public static void startActivityToClickButton(Activity activity, int resId) {
		Intent intent = new Intent(activity, ActivityClickButton.class);
		intent.putExtra("resId", resId);
		startActivity(activity,intent);
	}

	/**
	 * Launches through the fragment with request code 0, so the result returns to that fragment,
	 * and no animation is set.
	 */
	public static void startActivityForResultToClickButton(Context context, Fragment fragment, View view) {
		Intent intent = new Intent(context, ActivityClickButton.class);
		intent.putExtra("resId", view.getId());
		fragment.startActivityForResult(intent, 0);
	}
}
