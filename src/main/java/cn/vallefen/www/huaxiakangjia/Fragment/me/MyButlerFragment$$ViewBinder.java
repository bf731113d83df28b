/*
 * Looks up the required my_butler_listview view, casts it to ListView for myButlerListview, and
 * nulls that field again on unbind. A missing or wrongly typed view fails at bind time.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MyButlerFragment$$ViewBinder<T extends MyButlerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_butler_listview, "field 'myButlerListview'");
    target.myButlerListview = finder.castView(view, R.id.my_butler_listview, "field 'myButlerListview'");
  }

  @Override public void unbind(T target) {
    target.myButlerListview = null;
  }
}
