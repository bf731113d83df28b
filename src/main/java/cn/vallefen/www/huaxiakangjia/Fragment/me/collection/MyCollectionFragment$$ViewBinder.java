/*
 * Copies the indicator and viewPager views out of an inflated layout into a MyCollectionFragment's
 * fields, and later clears them. bind must run before the fragment uses either field. A missing id
 * makes findRequiredView fail.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.collection;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

public class MyCollectionFragment$$ViewBinder<T extends MyCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Nulls both fields so the fragment keeps no references to a destroyed view tree; it pairs with
   * each bind call.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
