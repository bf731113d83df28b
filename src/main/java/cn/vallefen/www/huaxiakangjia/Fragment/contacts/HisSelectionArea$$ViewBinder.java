/*
 * Attaches HisSelectionArea's markStream field to the mark_stream view found in the source and
 * clears it on unbind; the lookup is a required one, so a layout lacking that id fails binding.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.MarkStreamLayout;

public class HisSelectionArea$$ViewBinder<T extends HisSelectionArea>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mark_stream, "field 'markStream'");
    target.markStream = finder.castView(view, R.id.mark_stream, "field 'markStream'");
  }

  @Override public void unbind(T target) {
    target.markStream = null;
  }
}
