/*
 * Puts the four views of the dynamic-publish layout into the fragment's fields and clears them
 * again. bind looks up each id in the source with findRequiredView, which fails when the view is
 * absent. It then casts the view to the field's type. unbind nulls the same four fields.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.EditTextScrollableInList;

public class PlusHealthyDynamicFragment$$ViewBinder<T extends PlusHealthyDynamicFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_dynamic_publish_text, "field 'etDynamicPublishText'");
        target.etDynamicPublishText = finder.castView(view, R.id.et_dynamic_publish_text, "field 'etDynamicPublishText'");
        view = finder.findRequiredView(source, R.id.grid_dynamic_publish, "field 'gridDynamicPublish'");
        target.gridDynamicPublish = finder.castView(view, R.id.grid_dynamic_publish, "field 'gridDynamicPublish'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.current_count, "field 'currentCount'");
        target.currentCount = finder.castView(view, R.id.current_count, "field 'currentCount'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in the fragment's onDestroyView. After this the four
        // fields stay null until bind runs again.
        target.etDynamicPublishText = null;
        target.gridDynamicPublish = null;
        target.progressBar = null;
        target.currentCount = null;
    }
}
