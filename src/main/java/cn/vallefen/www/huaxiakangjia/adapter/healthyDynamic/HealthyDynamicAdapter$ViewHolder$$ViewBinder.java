/*
 * Binds each widget field of HealthyDynamicAdapter.ViewHolder to its view in one inflated row, and
 * clears those fields again, as a ButterKnife ViewBinder. The ButterKnife.bind call in the
 * holder's constructor runs bind, with the row view as source. For each field, bind looks up the
 * id with findRequiredView, which raises an error naming the field when the layout lacks that id,
 * and then casts the view to the field's declared type. unbind sets the same 24 fields back to
 * null so the holder no longer refers to the row's views.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class HealthyDynamicAdapter$ViewHolder$$ViewBinder<T extends HealthyDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.health_dynamic_portrait, "field 'healthDynamicPortrait'");
        target.healthDynamicPortrait = finder.castView(view, R.id.health_dynamic_portrait, "field 'healthDynamicPortrait'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // The grid field is a DynamicGridView, so castView must return that type here; the layout
        // element for this id has to be of that class.
        view = finder.findRequiredView(source, R.id.health_dynamic_gridView, "field 'healthDynamicGridView'");
        target.healthDynamicGridView = finder.castView(view, R.id.health_dynamic_gridView, "field 'healthDynamicGridView'");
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
        view = finder.findRequiredView(source, R.id.healthy_dynamic_zan, "field 'healthyDynamicZan'");
        target.healthyDynamicZan = finder.castView(view, R.id.healthy_dynamic_zan, "field 'healthyDynamicZan'");
        view = finder.findRequiredView(source, R.id.healthy_dynamic_share, "field 'healthyDynamicShare'");
        target.healthyDynamicShare = finder.castView(view, R.id.healthy_dynamic_share, "field 'healthyDynamicShare'");
        view = finder.findRequiredView(source, R.id.comment_first, "field 'commentFirst'");
        target.commentFirst = finder.castView(view, R.id.comment_first, "field 'commentFirst'");
        view = finder.findRequiredView(source, R.id.comment_second, "field 'commentSecond'");
        target.commentSecond = finder.castView(view, R.id.comment_second, "field 'commentSecond'");
        view = finder.findRequiredView(source, R.id.comment_third, "field 'commentThird'");
        target.commentThird = finder.castView(view, R.id.comment_third, "field 'commentThird'");
        view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment'");
        target.tvMoreComment = finder.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'");
        view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
        target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
        view = finder.findRequiredView(source, R.id.relation, "field 'relation'");
        target.relation = finder.castView(view, R.id.relation, "field 'relation'");
        view = finder.findRequiredView(source, R.id.dietitian_level, "field 'dietitianLevel'");
        target.dietitianLevel = finder.castView(view, R.id.dietitian_level, "field 'dietitianLevel'");
        view = finder.findRequiredView(source, R.id.position, "field 'position'");
        target.position = finder.castView(view, R.id.position, "field 'position'");
        // lineUp and lineDown are declared as plain View fields, so they are assigned directly
        // with no cast; any view type in the layout is accepted for these two ids.
        view = finder.findRequiredView(source, R.id.line_up, "field 'lineUp'");
        target.lineUp = view;
        view = finder.findRequiredView(source, R.id.line_down, "field 'lineDown'");
        target.lineDown = view;
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.share_praise_comment, "field 'sharePraiseComment'");
        target.sharePraiseComment = finder.castView(view, R.id.share_praise_comment, "field 'sharePraiseComment'");
    }

    @Override
    public void unbind(T target) {
        target.healthDynamicPortrait = null;
        target.userName = null;
        target.tvContent = null;
        target.healthDynamicGridView = null;
        target.tvShare = null;
        target.tvComment = null;
        target.tvZan = null;
        target.tvShare1 = null;
        target.tvComment1 = null;
        target.tvViewZan = null;
        target.healthyDynamicZan = null;
        target.healthyDynamicShare = null;
        target.commentFirst = null;
        target.commentSecond = null;
        target.commentThird = null;
        target.tvMoreComment = null;
        target.companyName = null;
        target.relation = null;
        target.dietitianLevel = null;
        target.position = null;
        target.lineUp = null;
        target.lineDown = null;
        target.tvDelete = null;
        target.sharePraiseComment = null;
    }
}
