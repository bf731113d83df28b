/*
 * Binds the eight views of one published-course list row to the matching fields of a
 * MyPostCourseFragment.ViewHolder, and clears them again. bind looks up each id in the row source,
 * requires it to be present, and casts it to the field's type. unbind sets the same eight fields
 * to null so the holder stops referencing the row's views.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.mypost;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MyPostCourseFragment$ViewHolder$$ViewBinder<T extends MyPostCourseFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each description string names the target field, so
        // the finder's error for a missing or wrongly typed view says which field failed.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
        target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
        view = (View) finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
        view = (View) finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'");
        target.tvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'tvCourseTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
        view = (View) finder.findRequiredView(source, R.id.tv_course_time, "field 'tvCourseTime'");
        target.tvCourseTime = finder.castView(view, R.id.tv_course_time, "field 'tvCourseTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
        view = (View) finder.findRequiredView(source, R.id.tv_course_address, "field 'tvCourseAddress'");
        target.tvCourseAddress = finder.castView(view, R.id.tv_course_address, "field 'tvCourseAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_post_time, "field 'tvPostTime'");
        target.tvPostTime = finder.castView(view, R.id.tv_post_time, "field 'tvPostTime'");
    }

    /**
     * Mirrors bind: every field assigned there is nulled here, so adding a bound view means
     * editing both methods.
     */
    @Override
    public void unbind(T target) {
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
