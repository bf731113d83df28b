/*
 * Receives an activity result's request code, result code and Intent, in the shape of
 * onActivityResult.
 */
package cn.vallefen.www.huaxiakangjia.interfaces;

import android.content.Intent;

public interface OnTabActivityResultListener {
    void onTabActivityResult(int requestCode, int resultCode, Intent data);

}
