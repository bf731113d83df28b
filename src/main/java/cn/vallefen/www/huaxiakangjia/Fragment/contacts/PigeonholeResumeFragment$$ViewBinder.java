/*
 * Finds the tab indicator and view pager by id, casts them to their widget types and stores them
 * in the fragment's fields; unbind sets both to null again. If either view is missing or has
 * another type, bind fails with the quoted field description.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.HxkjViewPager;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

public class PigeonholeResumeFragment$$ViewBinder<T extends PigeonholeResumeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TabPageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (HxkjViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
