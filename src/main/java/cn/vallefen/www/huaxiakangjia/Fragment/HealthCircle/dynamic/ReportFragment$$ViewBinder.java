/*
 * Binds the five report-option rows of ReportFragment's layout into its RelativeLayout fields.
 * bind finds each id in source through the Finder, casts the view and assigns it to the matching
 * field. unbind nulls all five fields. The description strings name the field being filled so that
 * a failed lookup or cast can point to it.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ReportFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic.ReportFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and its cast share one id. Changing only one of the two would put the wrong view
   * into the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_seqing, "field 'reportSeqing'");
    target.reportSeqing = finder.castView(view, R.id.report_seqing, "field 'reportSeqing'");
    view = finder.findRequiredView(source, R.id.report_guanggao, "field 'reportGuanggao'");
    target.reportGuanggao = finder.castView(view, R.id.report_guanggao, "field 'reportGuanggao'");
    view = finder.findRequiredView(source, R.id.report_zhengzhi, "field 'reportZhengzhi'");
    target.reportZhengzhi = finder.castView(view, R.id.report_zhengzhi, "field 'reportZhengzhi'");
    view = finder.findRequiredView(source, R.id.report_yaoyan, "field 'reportYaoyan'");
    target.reportYaoyan = finder.castView(view, R.id.report_yaoyan, "field 'reportYaoyan'");
    view = finder.findRequiredView(source, R.id.report_zhanpian, "field 'reportZhanpian'");
    target.reportZhanpian = finder.castView(view, R.id.report_zhanpian, "field 'reportZhanpian'");
  }

  /**
   * Called through ButterKnife.unbind in ReportFragment.onDestroyView, so the fragment drops its
   * references to the destroyed rows.
   */
  @Override public void unbind(T target) {
    target.reportSeqing = null;
    target.reportGuanggao = null;
    target.reportZhengzhi = null;
    target.reportYaoyan = null;
    target.reportZhanpian = null;
  }
}
