/*
 * Connects a ToHealthierFragment to its layout's views and later lets them go. bind looks up each
 * of four ids in the source with findRequiredView, then casts the view to the field's widget type
 * with castView and stores it on the target. unbind sets the same four fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.MarkStreamLayout;

public class ToHealthierFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify.ToHealthierFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is passed with each id so that a failed lookup or cast names the
        // field that could not be filled.
        view = (View) finder.findRequiredView(source, R.id.add_picture, "field 'addPicture'");
        target.addPicture = (ImageView) finder.castView(view, R.id.add_picture, "field 'addPicture'");
        view = (View) finder.findRequiredView(source, R.id.tv_dietitian_level, "field 'tvDietitianLevel'");
        target.tvDietitianLevel = (TextView) finder.castView(view, R.id.tv_dietitian_level, "field 'tvDietitianLevel'");
        view = (View) finder.findRequiredView(source, R.id.ll_dietitian_level, "field 'llDietitianLevel'");
        target.llDietitianLevel = (LinearLayout) finder.castView(view, R.id.ll_dietitian_level, "field 'llDietitianLevel'");
        view = (View) finder.findRequiredView(source, R.id.mark_stream, "field 'markStream'");
        target.markStream = (MarkStreamLayout) finder.castView(view, R.id.mark_stream, "field 'markStream'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the fragment from holding views after its view is destroyed.
        // Any field added in bind needs a matching line here.
        target.addPicture = null;
        target.tvDietitianLevel = null;
        target.llDietitianLevel = null;
        target.markStream = null;
    }
}
