/*
 * Assigns the single @Bind field of PlusDescribeFragment from its layout and nulls it on unbind,
 * so the text box is usable only between these calls.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class PlusDescribeFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.plus.PlusDescribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.edit_describe, "field 'editDescribe'");
    target.editDescribe = finder.castView(view, R.id.edit_describe, "field 'editDescribe'");
  }

  @Override
  public void unbind(T target) {
    target.editDescribe = null;
  }
}
