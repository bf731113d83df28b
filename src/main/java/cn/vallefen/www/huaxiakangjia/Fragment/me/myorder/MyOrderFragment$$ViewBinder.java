/*
 * Copies the views with ids indicator and viewPager from the source into the target fragment's
 * fields, failing if either is missing, and clears both fields again on unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myorder;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Nulling the fields lets the discarded view hierarchy be released while the fragment object
   * itself lives on.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
