/*
 * Wires CompleteFriendDataFragment to its form layout. bind finds eleven required views in source
 * by id: a label and a row layout for each of name, sex, position, company and location, plus the
 * save button. It casts each view to its field's type and assigns it, and unbind sets all eleven
 * fields back to null. CompleteFriendDataFragment.onDestroyView calls ButterKnife.unbind, which
 * reaches unbind here, so the fragment holds no views after its view is destroyed.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class CompleteFriendDataFragment$$ViewBinder<T extends CompleteFriendDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. A missing id or a wrong widget type stops binding at that field
   * with an error naming it, which leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for every lookup; each field receives the cast result, not view
    // itself.
    View view;
    view = finder.findRequiredView(source, R.id.name_fragment_complete_friend_data_tv, "field 'nameFragmentCompleteFriendDataTv'");
    target.nameFragmentCompleteFriendDataTv = finder.castView(view, R.id.name_fragment_complete_friend_data_tv, "field 'nameFragmentCompleteFriendDataTv'");
    view = finder.findRequiredView(source, R.id.name_fragment_complete_friend_data_ll, "field 'nameFragmentCompleteFriendDataLl'");
    target.nameFragmentCompleteFriendDataLl = finder.castView(view, R.id.name_fragment_complete_friend_data_ll, "field 'nameFragmentCompleteFriendDataLl'");
    view = finder.findRequiredView(source, R.id.sex_fragment_complete_friend_data_tv, "field 'sexFragmentCompleteFriendDataTv'");
    target.sexFragmentCompleteFriendDataTv = finder.castView(view, R.id.sex_fragment_complete_friend_data_tv, "field 'sexFragmentCompleteFriendDataTv'");
    view = finder.findRequiredView(source, R.id.sex_fragment_complete_friend_data_ll, "field 'sexFragmentCompleteFriendDataLl'");
    target.sexFragmentCompleteFriendDataLl = finder.castView(view, R.id.sex_fragment_complete_friend_data_ll, "field 'sexFragmentCompleteFriendDataLl'");
    view = finder.findRequiredView(source, R.id.position_fragment_complete_friend_data_tv, "field 'positionFragmentCompleteFriendDataTv'");
    target.positionFragmentCompleteFriendDataTv = finder.castView(view, R.id.position_fragment_complete_friend_data_tv, "field 'positionFragmentCompleteFriendDataTv'");
    view = finder.findRequiredView(source, R.id.position_fragment_complete_friend_data_ll, "field 'positionFragmentCompleteFriendDataLl'");
    target.positionFragmentCompleteFriendDataLl = finder.castView(view, R.id.position_fragment_complete_friend_data_ll, "field 'positionFragmentCompleteFriendDataLl'");
    // This pair binds the comany label and row. The fragment's onActivityResult writes the company
    // result into this label.
    view = finder.findRequiredView(source, R.id.comany_fragment_complete_friend_data_tv, "field 'comanyFragmentCompleteFriendDataTv'");
    target.comanyFragmentCompleteFriendDataTv = finder.castView(view, R.id.comany_fragment_complete_friend_data_tv, "field 'comanyFragmentCompleteFriendDataTv'");
    view = finder.findRequiredView(source, R.id.comany_fragment_complete_friend_data_ll, "field 'comanyFragmentCompleteFriendDataLl'");
    target.comanyFragmentCompleteFriendDataLl = finder.castView(view, R.id.comany_fragment_complete_friend_data_ll, "field 'comanyFragmentCompleteFriendDataLl'");
    view = finder.findRequiredView(source, R.id.location_fragment_complete_friend_data_tv, "field 'locationFragmentCompleteFriendDataTv'");
    target.locationFragmentCompleteFriendDataTv = finder.castView(view, R.id.location_fragment_complete_friend_data_tv, "field 'locationFragmentCompleteFriendDataTv'");
    view = finder.findRequiredView(source, R.id.location_fragment_complete_friend_data_ll, "field 'locationFragmentCompleteFriendDataLl'");
    target.locationFragmentCompleteFriendDataLl = finder.castView(view, R.id.location_fragment_complete_friend_data_ll, "field 'locationFragmentCompleteFriendDataLl'");
    // The save button is the only Button bound here; the rows are LinearLayouts and the labels are
    // TextViews.
    view = finder.findRequiredView(source, R.id.save_fragment_complete_friend_data_btn, "field 'saveFragmentCompleteFriendDataBtn'");
    target.saveFragmentCompleteFriendDataBtn = finder.castView(view, R.id.save_fragment_complete_friend_data_btn, "field 'saveFragmentCompleteFriendDataBtn'");
  }

  /**
   * Clears the same eleven fields in the same order. The fragment must not touch these fields
   * again until bind runs.
   */
  @Override public void unbind(T target) {
    target.nameFragmentCompleteFriendDataTv = null;
    target.nameFragmentCompleteFriendDataLl = null;
    target.sexFragmentCompleteFriendDataTv = null;
    target.sexFragmentCompleteFriendDataLl = null;
    target.positionFragmentCompleteFriendDataTv = null;
    target.positionFragmentCompleteFriendDataLl = null;
    target.comanyFragmentCompleteFriendDataTv = null;
    target.comanyFragmentCompleteFriendDataLl = null;
    target.locationFragmentCompleteFriendDataTv = null;
    target.locationFragmentCompleteFriendDataLl = null;
    target.saveFragmentCompleteFriendDataBtn = null;
  }
}
