/*
 * Copies the three views that PlusAskFragment marks with @Bind out of its inflated layout into its
 * fields, and clears them again on unbind. bind must run before the fragment touches these views,
 * and findRequiredView fails if an id is absent from the layout.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class PlusAskFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.plus.PlusAskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.add_picture, "field 'addPicture'");
    target.addPicture = finder.castView(view, R.id.add_picture, "field 'addPicture'");
    view = finder.findRequiredView(source, R.id.current_count, "field 'currentCount'");
    target.currentCount = finder.castView(view, R.id.current_count, "field 'currentCount'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view hierarchy be garbage collected while the fragment
    // instance lives on.
    target.etDescribe = null;
    target.addPicture = null;
    target.currentCount = null;
  }
}
