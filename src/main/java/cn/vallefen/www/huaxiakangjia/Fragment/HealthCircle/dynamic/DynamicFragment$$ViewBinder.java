/*
 * Connects DynamicFragment's view fields to its inflated layout. bind looks up eight views by
 * resource id in the source, casts each one to its field's type and assigns it to the target.
 * unbind sets the same eight fields back to null. The fragment calls ButterKnife.bind after
 * inflating its layout and ButterKnife.unbind in onDestroyView, so these fields hold views only
 * between those two calls.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DynamicFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic.DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.see_you_person, "field 'seeYouPerson'");
    target.seeYouPerson = (TextView) finder.castView(view, R.id.see_you_person, "field 'seeYouPerson'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'dynamic_progress_bar'");
    target.dynamic_progress_bar = (RelativeLayout) finder.castView(view, R.id.progress_bar, "field 'dynamic_progress_bar'");
    view = (View) finder.findRequiredView(source, R.id.to_top, "field 'toTop'");
    target.toTop = (TextView) finder.castView(view, R.id.to_top, "field 'toTop'");
    view = (View) finder.findRequiredView(source, R.id.see_you_counts, "field 'seeYouCounts'");
    target.seeYouCounts = (TextView) finder.castView(view, R.id.see_you_counts, "field 'seeYouCounts'");
    view = (View) finder.findRequiredView(source, R.id.dynamic_message, "field 'dynamicMessage'");
    target.dynamicMessage = (LinearLayout) finder.castView(view, R.id.dynamic_message, "field 'dynamicMessage'");
    view = (View) finder.findRequiredView(source, R.id.bottom_input, "field 'bottomInput'");
    target.bottomInput = (LinearLayout) finder.castView(view, R.id.bottom_input, "field 'bottomInput'");
    view = (View) finder.findRequiredView(source, R.id.healthy_dynamic_ll, "field 'refreshListView'");
    target.refreshListView = (PullToRefreshListView) finder.castView(view, R.id.healthy_dynamic_ll, "field 'refreshListView'");
    view = (View) finder.findRequiredView(source, R.id.fl_up_bg, "field 'flUpBg'");
    target.flUpBg = (FrameLayout) finder.castView(view, R.id.fl_up_bg, "field 'flUpBg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the destroyed view hierarchy be released while the fragment
    // object itself lives on.
    target.seeYouPerson = null;
    target.dynamic_progress_bar = null;
    target.toTop = null;
    target.seeYouCounts = null;
    target.dynamicMessage = null;
    target.bottomInput = null;
    target.refreshListView = null;
    target.flUpBg = null;
  }
}
