/*
 * Resolves the views of one row for a MyServicePersonFragment.ViewHolder, and releases them
 * afterwards. bind finds each id in the row and stores it, casting where the field is narrower
 * than View. unbind nulls the nine fields in the same order. The ids and the holder's annotations
 * must stay in sync.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MyServicePersonFragment$ViewHolder$$ViewBinder<T extends MyServicePersonFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup aborts with the quoted field name when the id is missing. castView aborts on
   * a type mismatch, so a layout edit that changes a view's class surfaces here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_app_author, "field 'ivAppAuthor'");
    target.ivAppAuthor = finder.castView(view, R.id.iv_app_author, "field 'ivAppAuthor'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    // No cast is needed because viewLine and viewLine2 are declared as View.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation'");
    target.tvRelation = finder.castView(view, R.id.tv_relation, "field 'tvRelation'");
    view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_country_author, "field 'tvCountryAuthor'");
    target.tvCountryAuthor = finder.castView(view, R.id.tv_country_author, "field 'tvCountryAuthor'");
    view = finder.findRequiredView(source, R.id.add_or_delete, "field 'addOrDelete'");
    target.addOrDelete = finder.castView(view, R.id.add_or_delete, "field 'addOrDelete'");
  }

  /**
   * Leaves the holder holding no view references after it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivAppAuthor = null;
    target.tvName = null;
    target.tvCompany = null;
    target.viewLine = null;
    target.tvPosition = null;
    target.tvRelation = null;
    target.viewLine2 = null;
    target.tvCountryAuthor = null;
    target.addOrDelete = null;
  }
}
