/*
 * Wires the four @Bind fields of ActivityTabJkq to views in its layout and clears them again, with
 * unbind nulling exactly the fields that bind filled.
 */
package cn.vallefen.www.huaxiakangjia.activity.jkq;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.HxkjViewPager;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

public class ActivityTabJkq$$ViewBinder<T extends ActivityTabJkq> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source with findRequiredView, which fails with the quoted field
   * description if the id is absent. castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.first_bt_search, "field 'firstBtSearch'");
    target.firstBtSearch = finder.castView(view, R.id.first_bt_search, "field 'firstBtSearch'");
    view = finder.findRequiredView(source, R.id.first_bt_rank, "field 'firstBtRank'");
    target.firstBtRank = finder.castView(view, R.id.first_bt_rank, "field 'firstBtRank'");
  }

  /**
   * Nulling the fields drops the target's references to its views.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewpager = null;
    target.firstBtSearch = null;
    target.firstBtRank = null;
  }
}
