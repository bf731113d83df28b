/*
 * Connects the ten views of a MyBulterAdapter row holder. bind looks each one up by id in the
 * source and assigns it to the matching field. unbind sets every one of those fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.BorderTextView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyBulterAdapter$ViewHolder$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.adapter.me.MyBulterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when item_my_bulter lacks the id, naming the field in the
    // message, so every listed id must stay in that layout.
    view = finder.findRequiredView(source, R.id.tv_nutritionist_classify, "field 'tvNutritionistClassify'");
    target.tvNutritionistClassify = finder.castView(view, R.id.tv_nutritionist_classify, "field 'tvNutritionistClassify'");
    view = finder.findRequiredView(source, R.id.iv_app_author, "field 'ivAppAuthor'");
    target.ivAppAuthor = finder.castView(view, R.id.iv_app_author, "field 'ivAppAuthor'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    // viewLine is declared as a plain View, so the found view is assigned as is, without castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_country_author, "field 'tvCountryAuthor'");
    target.tvCountryAuthor = finder.castView(view, R.id.tv_country_author, "field 'tvCountryAuthor'");
    view = finder.findRequiredView(source, R.id.healthy_effect0, "field 'healthyEffect0'");
    target.healthyEffect0 = finder.castView(view, R.id.healthy_effect0, "field 'healthyEffect0'");
    view = finder.findRequiredView(source, R.id.healthy_effect1, "field 'healthyEffect1'");
    target.healthyEffect1 = finder.castView(view, R.id.healthy_effect1, "field 'healthyEffect1'");
    // castView returns the field's type here, BorderTextView; a tv_replace view of another class
    // would fail the cast.
    view = finder.findRequiredView(source, R.id.tv_replace, "field 'tvReplace'");
    target.tvReplace = finder.castView(view, R.id.tv_replace, "field 'tvReplace'");
  }

  /**
   * Clears all ten fields so the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvNutritionistClassify = null;
    target.ivAppAuthor = null;
    target.tvName = null;
    target.tvCompany = null;
    target.viewLine = null;
    target.tvPosition = null;
    target.tvCountryAuthor = null;
    target.healthyEffect0 = null;
    target.healthyEffect1 = null;
    target.tvReplace = null;
  }
}
