/*
 * Binds the image pager's ViewPager, its dot row and its red indicator into ActivityImagePager's
 * fields, and nulls them on unbind. Each lookup is required and fails with the quoted field name
 * if the id is missing.
 */
package cn.vallefen.www.huaxiakangjia.activity.jkq;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityImagePager$$ViewBinder<T extends ActivityImagePager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hacky_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.hacky_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_pager_points, "field 'llPagerPoints'");
    target.llPagerPoints = finder.castView(view, R.id.ll_pager_points, "field 'llPagerPoints'");
    view = finder.findRequiredView(source, R.id.iv_guide_red, "field 'ivGuideRed'");
    target.ivGuideRed = finder.castView(view, R.id.iv_guide_red, "field 'ivGuideRed'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind filled.
    target.viewPager = null;
    target.llPagerPoints = null;
    target.ivGuideRed = null;
  }
}
