/*
 * Binds the nine view fields of ActivityLogin to the views in its layout, and clears them again.
 * bind looks up each view by id in source, casts it to the field's declared type and stores it in
 * the matching field on target; the quoted text names the field in any error message. unbind nulls
 * the same nine fields, so the views are not held once the target is done with them.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityLogin$$ViewBinder<T extends ActivityLogin> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if an id is missing from the layout, so any change to
   * activity_login must keep all nine ids. castView converts the view to the field's type, for
   * example the ImageView stored in loginCb.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_number, "field 'loginPhoneNumber'");
    target.loginPhoneNumber = finder.castView(view, R.id.login_phone_number, "field 'loginPhoneNumber'");
    view = finder.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode'");
    target.loginGetCode = finder.castView(view, R.id.login_get_code, "field 'loginGetCode'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    view = finder.findRequiredView(source, R.id.login_cancel_code, "field 'loginCancelCode'");
    target.loginCancelCode = finder.castView(view, R.id.login_cancel_code, "field 'loginCancelCode'");
    view = finder.findRequiredView(source, R.id.login_cb, "field 'loginCb'");
    target.loginCb = finder.castView(view, R.id.login_cb, "field 'loginCb'");
    view = finder.findRequiredView(source, R.id.login_check, "field 'loginCheck'");
    target.loginCheck = finder.castView(view, R.id.login_check, "field 'loginCheck'");
    view = finder.findRequiredView(source, R.id.user_service, "field 'userService'");
    target.userService = finder.castView(view, R.id.user_service, "field 'userService'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.clause, "field 'clause'");
    target.clause = finder.castView(view, R.id.clause, "field 'clause'");
  }

  /**
   * Must name every field that bind sets, so that all nine references are dropped.
   */
  @Override public void unbind(T target) {
    target.loginPhoneNumber = null;
    target.loginGetCode = null;
    target.loginCode = null;
    target.loginCancelCode = null;
    target.loginCb = null;
    target.loginCheck = null;
    target.userService = null;
    target.login = null;
    target.clause = null;
  }
}
