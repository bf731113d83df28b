/*
 * Fills the view fields of a DynamicDetailFragment from an inflated layout and clears them again.
 * The fragment's initView calls ButterKnife.bind(this, header), which reaches bind with the header
 * view as source. onDestroyView calls ButterKnife.unbind, which reaches unbind. Each field is
 * looked up as required, so a layout without one of these ids fails during bind instead of leaving
 * that field null.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.DynamicGridView;

/**
 * The bound T lets one binder serve DynamicDetailFragment and its subclasses. Fields are assigned
 * directly on target, so they have to stay non-private in the fragment.
 */
public class DynamicDetailFragment$$ViewBinder<T extends DynamicDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls. findRequiredView locates the id under source, and castView
    // converts the result to the field's declared type. The quoted field text goes into the error
    // message if either step fails.
    view = finder.findRequiredView(source, R.id.health_dynamic_portrait, "field 'healthDynamicPortrait'");
    target.healthDynamicPortrait = finder.castView(view, R.id.health_dynamic_portrait, "field 'healthDynamicPortrait'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.health_dynamic_gridView, "field 'healthDynamicGridView'");
    target.healthDynamicGridView = finder.castView(view, R.id.health_dynamic_gridView, "field 'healthDynamicGridView'");
    view = finder.findRequiredView(source, R.id.dynamic_detail_time, "field 'dynamicDetailTime'");
    target.dynamicDetailTime = finder.castView(view, R.id.dynamic_detail_time, "field 'dynamicDetailTime'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.tv_share1, "field 'tvShare1'");
    target.tvShare1 = finder.castView(view, R.id.tv_share1, "field 'tvShare1'");
    view = finder.findRequiredView(source, R.id.tv_comment1, "field 'tvComment1'");
    target.tvComment1 = finder.castView(view, R.id.tv_comment1, "field 'tvComment1'");
    view = finder.findRequiredView(source, R.id.tv_view_zan, "field 'tvViewZan'");
    target.tvViewZan = finder.castView(view, R.id.tv_view_zan, "field 'tvViewZan'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.line_up, "field 'lineUp'");
    // lineUp and lineDown are declared as plain View, so the found view is stored without a
    // castView step.
    target.lineUp = view;
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.relation, "field 'relation'");
    target.relation = finder.castView(view, R.id.relation, "field 'relation'");
    view = finder.findRequiredView(source, R.id.line_down, "field 'lineDown'");
    target.lineDown = view;
    view = finder.findRequiredView(source, R.id.dietitian_level, "field 'dietitianLevel'");
    target.dietitianLevel = finder.castView(view, R.id.dietitian_level, "field 'dietitianLevel'");
    view = finder.findRequiredView(source, R.id.dynamic_detail_delete, "field 'dynamicDetailDelete'");
    target.dynamicDetailDelete = finder.castView(view, R.id.dynamic_detail_delete, "field 'dynamicDetailDelete'");
  }

  @Override
  public void unbind(T target) {
    // This nulls every field that bind set, so the fragment holds no header views once its view is
    // gone. A field added to bind needs a matching line here.
    target.healthDynamicPortrait = null;
    target.userName = null;
    target.tvContent = null;
    target.healthDynamicGridView = null;
    target.dynamicDetailTime = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvZan = null;
    target.tvShare1 = null;
    target.tvComment1 = null;
    target.tvViewZan = null;
    target.companyName = null;
    target.lineUp = null;
    target.position = null;
    target.relation = null;
    target.lineDown = null;
    target.dietitianLevel = null;
    target.dynamicDetailDelete = null;
  }
}
