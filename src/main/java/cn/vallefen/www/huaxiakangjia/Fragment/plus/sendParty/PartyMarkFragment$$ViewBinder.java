/*
 * Copies four tag options and an OK button of the party tag layout into a PartyMarkFragment, and
 * clears them again. bind finds each id with findRequiredView and casts it with castView to the
 * field's type. unbind nulls all five fields, so the fragment drops its references once its view
 * is destroyed.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus.sendParty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class PartyMarkFragment$$ViewBinder<T extends PartyMarkFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required: a layout without one of these ids makes binding fail, and the quoted
   * string names the missing field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mark1, "field 'tvMark1'");
    target.tvMark1 = finder.castView(view, R.id.tv_mark1, "field 'tvMark1'");
    view = finder.findRequiredView(source, R.id.tv_mark2, "field 'tvMark2'");
    target.tvMark2 = finder.castView(view, R.id.tv_mark2, "field 'tvMark2'");
    view = finder.findRequiredView(source, R.id.tv_mark3, "field 'tvMark3'");
    target.tvMark3 = finder.castView(view, R.id.tv_mark3, "field 'tvMark3'");
    view = finder.findRequiredView(source, R.id.tv_mark4, "field 'tvMark4'");
    target.tvMark4 = finder.castView(view, R.id.tv_mark4, "field 'tvMark4'");
    view = finder.findRequiredView(source, R.id.party_mark_ok, "field 'partyMarkOk'");
    target.partyMarkOk = finder.castView(view, R.id.party_mark_ok, "field 'partyMarkOk'");
  }

  @Override public void unbind(T target) {
    target.tvMark1 = null;
    target.tvMark2 = null;
    target.tvMark3 = null;
    target.tvMark4 = null;
    target.partyMarkOk = null;
  }
}
