/*
 * Copies two labels and two editable text fields of the guest layout into a SpecialGuestFragment,
 * and clears them again. bind finds each id with findRequiredView and casts it with castView to
 * the field's type, TextView or EditText. unbind sets all four fields to null so the fragment
 * keeps no views after they are destroyed.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus.sendCourse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class SpecialGuestFragment$$ViewBinder<T extends SpecialGuestFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is required, so a layout missing one of these ids makes binding fail, with the
   * quoted string naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription'");
    target.etDescription = finder.castView(view, R.id.et_description, "field 'etDescription'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.etName = null;
    target.tvDescription = null;
    target.etDescription = null;
  }
}
