/*
 * Binds the fragment's editDescribe field to the required view with id edit_describe found in the
 * given source, and sets the field back to null on unbind so the fragment stops holding that view.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class DescribeFragment$$ViewBinder<T extends DescribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_describe, "field 'editDescribe'");
    target.editDescribe = finder.castView(view, R.id.edit_describe, "field 'editDescribe'");
  }

  @Override public void unbind(T target) {
    target.editDescribe = null;
  }
}
