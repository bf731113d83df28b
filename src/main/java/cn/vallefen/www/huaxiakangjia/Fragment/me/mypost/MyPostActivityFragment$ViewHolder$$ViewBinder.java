/*
 * Binds and releases the views of one list row holder. bind looks up eight view ids inside source
 * through the finder, casts each view and stores it in the matching field of target. unbind sets
 * the same eight fields back to null. bind must run before the fields are read, and after unbind
 * they are empty again.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.mypost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MyPostActivityFragment$ViewHolder$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.me.mypost.MyPostActivityFragment.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a row layout lacking any of these ids fails
   * here, with the quoted field name in the message, instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tvCourseTime'");
    target.tvCourseTime = finder.castView(view, R.id.tv_course_time, "field 'tvCourseTime'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv_course_address, "field 'tvCourseAddress'");
    target.tvCourseAddress = finder.castView(view, R.id.tv_course_address, "field 'tvCourseAddress'");
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'tvPostTime'");
    target.tvPostTime = finder.castView(view, R.id.tv_post_time, "field 'tvPostTime'");
  }

  /**
   * Clears exactly the fields bind filled, in the same order, so the holder keeps no references to
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.ivPortrait = null;
    target.tv1 = null;
    target.tvCourseTitle = null;
    target.tv2 = null;
    target.tvCourseTime = null;
    target.tv3 = null;
    target.tvCourseAddress = null;
    target.tvPostTime = null;
  }
}
