/*
 * Connects the avatar, name and level views of a CountPeopleAdapter holder in bind and sets all
 * three fields back to null in unbind.
 */
package cn.vallefen.www.huaxiakangjia.adapter.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CountPeopleAdapter$ViewHolder$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.adapter.login.CountPeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if item_count_people lacks the id, so all three views must exist in that
    // layout. Each lookup's result is cast to the field's declared type, ImageView or TextView.
    view = finder.findRequiredView(source, R.id.count_people_image, "field 'countPeopleImage'");
    target.countPeopleImage = finder.castView(view, R.id.count_people_image, "field 'countPeopleImage'");
    view = finder.findRequiredView(source, R.id.count_people_name, "field 'countPeopleName'");
    target.countPeopleName = finder.castView(view, R.id.count_people_name, "field 'countPeopleName'");
    view = finder.findRequiredView(source, R.id.count_people_level, "field 'countPeopleLevel'");
    target.countPeopleLevel = finder.castView(view, R.id.count_people_level, "field 'countPeopleLevel'");
  }

  /**
   * After this the holder no longer refers to any row view.
   */
  @Override public void unbind(T target) {
    target.countPeopleImage = null;
    target.countPeopleName = null;
    target.countPeopleLevel = null;
  }
}
