/*
 * Fills the view fields of ActivityDetailCommentAdapter.ViewHolder from a row layout and clears
 * them again. bind looks up each id in source through the ButterKnife finder, casts the view to
 * the field's type and stores it on the holder. unbind sets the same eleven fields back to null.
 * The holder's constructor calls ButterKnife.bind, which uses this binder, so the ids listed here
 * and the holder's @Bind fields have to stay in step.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityDetailCommentAdapter$ViewHolder$$ViewBinder<T extends ActivityDetailCommentAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView makes binding fail with the quoted field
        // description when the id is absent from the layout, and castView checks the view against
        // the field type, naming the same field if it does not match.
        view = (View) finder.findRequiredView(source, R.id.iv_portrait,
                "field 'ivPortrait'");
        target.ivPortrait = (ImageView) finder.castView(view, R.id.iv_portrait,
                "field 'ivPortrait'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_company,
                "field 'tvCompany'");
        target.tvCompany = (TextView) finder.castView(view, R.id.tv_company,
                "field 'tvCompany'");
        // viewLine and viewLine2 are declared as plain View, so they are stored without a castView
        // step.
        view = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
        view = (View) finder.findRequiredView(source, R.id.tv_position,
                "field 'tvPosition'");
        target.tvPosition = (TextView) finder.castView(view, R.id.tv_position,
                "field 'tvPosition'");
        view = (View) finder.findRequiredView(source, R.id.tv_relation,
                "field 'tvRelation'");
        target.tvRelation = (TextView) finder.castView(view, R.id.tv_relation,
                "field 'tvRelation'");
        view = (View) finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
        target.viewLine2 = view;
        view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = (View) finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
        target.ivComment = (ImageView) finder.castView(view, R.id.iv_comment, "field 'ivComment'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = (View) finder.findRequiredView(source, R.id.dietitian_level, "field 'dietitianLevel'");
        target.dietitianLevel = (TextView) finder.castView(view, R.id.dietitian_level, "field 'dietitianLevel'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the holder's references to the row views, and the fields
        // cannot be used again until bind runs.
        target.ivPortrait = null;
        target.tvName = null;
        target.tvCompany = null;
        target.viewLine = null;
        target.tvPosition = null;
        target.tvRelation = null;
        target.viewLine2 = null;
        target.tvDelete = null;
        target.ivComment = null;
        target.tvComment = null;
        target.dietitianLevel = null;
    }
}
