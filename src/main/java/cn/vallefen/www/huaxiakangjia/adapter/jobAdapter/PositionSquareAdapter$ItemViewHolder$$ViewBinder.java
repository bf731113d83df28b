/*
 * Connects the nine view fields of a job row's ItemViewHolder to views in the row layout. bind
 * runs one lookup-then-cast pair per field against source, using the ButterKnife finder. The
 * finder's required lookup means a layout without any one of these ids cannot be bound. unbind
 * later nulls the same nine fields, so the holder keeps no reference to the row's views. Each id
 * and field name in bind must match one field declared in ItemViewHolder, and the cast target is
 * that field's declared type.
 */
package cn.vallefen.www.huaxiakangjia.adapter.jobAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class PositionSquareAdapter$ItemViewHolder$$ViewBinder<T extends PositionSquareAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch slot: each lookup result is used only by the cast on the line
    // after it.
    View view;
    // The quoted text names the target field and is passed to the finder to describe it if the
    // lookup or cast fails.
    view = finder.findRequiredView(source, R.id.logo_position_square_iv, "field 'logoPositionSquareIv'");
    target.logoPositionSquareIv = finder.castView(view, R.id.logo_position_square_iv, "field 'logoPositionSquareIv'");
    view = finder.findRequiredView(source, R.id.position_position_square_tv, "field 'positionPositionSquareTv'");
    target.positionPositionSquareTv = finder.castView(view, R.id.position_position_square_tv, "field 'positionPositionSquareTv'");
    view = finder.findRequiredView(source, R.id.salary_position_square_tv, "field 'salaryPositionSquareTv'");
    target.salaryPositionSquareTv = finder.castView(view, R.id.salary_position_square_tv, "field 'salaryPositionSquareTv'");
    view = finder.findRequiredView(source, R.id.rank_position_square_tv, "field 'rankPositionSquareTv'");
    target.rankPositionSquareTv = finder.castView(view, R.id.rank_position_square_tv, "field 'rankPositionSquareTv'");
    view = finder.findRequiredView(source, R.id.location_position_square_tv, "field 'locationPositionSquareTv'");
    target.locationPositionSquareTv = finder.castView(view, R.id.location_position_square_tv, "field 'locationPositionSquareTv'");
    view = finder.findRequiredView(source, R.id.name_position_square_tv, "field 'namePositionSquareTv'");
    target.namePositionSquareTv = finder.castView(view, R.id.name_position_square_tv, "field 'namePositionSquareTv'");
    view = finder.findRequiredView(source, R.id.force_position_square_tv, "field 'forcePositionSquareTv'");
    target.forcePositionSquareTv = finder.castView(view, R.id.force_position_square_tv, "field 'forcePositionSquareTv'");
    view = finder.findRequiredView(source, R.id.describe_position_square_tv, "field 'describePositionSquareTv'");
    target.describePositionSquareTv = finder.castView(view, R.id.describe_position_square_tv, "field 'describePositionSquareTv'");
    // positionSquareLl is bound as a LinearLayout, so the position_square_ll view must be one for
    // the cast to succeed.
    view = finder.findRequiredView(source, R.id.position_square_ll, "field 'positionSquareLl'");
    target.positionSquareLl = finder.castView(view, R.id.position_square_ll, "field 'positionSquareLl'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same nine fields that bind set, in the same order.
    target.logoPositionSquareIv = null;
    target.positionPositionSquareTv = null;
    target.salaryPositionSquareTv = null;
    target.rankPositionSquareTv = null;
    target.locationPositionSquareTv = null;
    target.namePositionSquareTv = null;
    target.forcePositionSquareTv = null;
    target.describePositionSquareTv = null;
    target.positionSquareLl = null;
  }
}
