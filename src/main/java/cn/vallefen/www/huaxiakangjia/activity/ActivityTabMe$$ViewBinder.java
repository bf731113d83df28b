/*
 * Connects each view field of the me-tab activity to its view by resource id, and clears those
 * fields again. bind looks up one required view per field in the given source, casts it to the
 * field's declared type and stores it in the target. unbind sets the same fields back to null in
 * the same order. Both methods must stay in step with the @Bind fields on the activity: a field
 * added there but not here stays null, and one removed there stops this class compiling.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.MeItemRelativeLayout;

/**
 * Typed to the activity so each line can write the target's package-private fields directly, which
 * works only because both classes share one package.
 */
public class ActivityTabMe$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.activity.ActivityTabMe> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs every lookup in one pass, so a single missing or mistyped view stops the bind
   * part-way and leaves the fields after it unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the line after it before the
    // variable is overwritten.
    View view;
    // findRequiredView throws if the id is absent from the source, using the quoted text to name
    // the field, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.me_ordinary, "field 'meOrdinary'");
    // castView takes its target type from the field being assigned, here LinearLayout; a view of
    // another class fails at this point with the same field description rather than later at use.
    target.meOrdinary = finder.castView(view, R.id.me_ordinary, "field 'meOrdinary'");
    view = finder.findRequiredView(source, R.id.me_certify, "field 'meCertify'");
    target.meCertify = finder.castView(view, R.id.me_certify, "field 'meCertify'");
    view = finder.findRequiredView(source, R.id.me_healtier, "field 'meHealtier'");
    target.meHealtier = finder.castView(view, R.id.me_healtier, "field 'meHealtier'");
    // ImageView and TextView targets are cast the same way; the declared field type alone decides
    // the cast.
    view = finder.findRequiredView(source, R.id.head_portrait_one, "field 'headPortraitOne'");
    target.headPortraitOne = finder.castView(view, R.id.head_portrait_one, "field 'headPortraitOne'");
    view = finder.findRequiredView(source, R.id.telephone_num_one, "field 'telephoneNumOne'");
    target.telephoneNumOne = finder.castView(view, R.id.telephone_num_one, "field 'telephoneNumOne'");
    view = finder.findRequiredView(source, R.id.health_code_one, "field 'healthCodeOne'");
    target.healthCodeOne = finder.castView(view, R.id.health_code_one, "field 'healthCodeOne'");
    view = finder.findRequiredView(source, R.id.influence_num_one, "field 'influenceNumOne'");
    target.influenceNumOne = finder.castView(view, R.id.influence_num_one, "field 'influenceNumOne'");
    // The second and third groups bind parallel fields with no field shared between them, and only
    // the third adds dietitianLevel.
    view = finder.findRequiredView(source, R.id.head_portrait_two, "field 'headPortraitTwo'");
    target.headPortraitTwo = finder.castView(view, R.id.head_portrait_two, "field 'headPortraitTwo'");
    view = finder.findRequiredView(source, R.id.me_tv_name_two, "field 'meTvNameTwo'");
    target.meTvNameTwo = finder.castView(view, R.id.me_tv_name_two, "field 'meTvNameTwo'");
    view = finder.findRequiredView(source, R.id.company_name_two, "field 'companyNameTwo'");
    target.companyNameTwo = finder.castView(view, R.id.company_name_two, "field 'companyNameTwo'");
    view = finder.findRequiredView(source, R.id.line_up_two, "field 'lineUpTwo'");
    // lineUpTwo is declared as a plain View, so the found view is stored without castView and any
    // view class is accepted for this id.
    target.lineUpTwo = view;
    view = finder.findRequiredView(source, R.id.position_two, "field 'positionTwo'");
    target.positionTwo = finder.castView(view, R.id.position_two, "field 'positionTwo'");
    view = finder.findRequiredView(source, R.id.health_code_two, "field 'healthCodeTwo'");
    target.healthCodeTwo = finder.castView(view, R.id.health_code_two, "field 'healthCodeTwo'");
    view = finder.findRequiredView(source, R.id.influence_num_two, "field 'influenceNumTwo'");
    target.influenceNumTwo = finder.castView(view, R.id.influence_num_two, "field 'influenceNumTwo'");
    view = finder.findRequiredView(source, R.id.head_portrait_three, "field 'headPortraitThree'");
    target.headPortraitThree = finder.castView(view, R.id.head_portrait_three, "field 'headPortraitThree'");
    view = finder.findRequiredView(source, R.id.me_tv_name_three, "field 'meTvNameThree'");
    target.meTvNameThree = finder.castView(view, R.id.me_tv_name_three, "field 'meTvNameThree'");
    view = finder.findRequiredView(source, R.id.company_name_three, "field 'companyNameThree'");
    target.companyNameThree = finder.castView(view, R.id.company_name_three, "field 'companyNameThree'");
    view = finder.findRequiredView(source, R.id.line_up_three, "field 'lineUpThree'");
    // Same uncast assignment as lineUpTwo, for the same reason.
    target.lineUpThree = view;
    view = finder.findRequiredView(source, R.id.position_three, "field 'positionThree'");
    target.positionThree = finder.castView(view, R.id.position_three, "field 'positionThree'");
    view = finder.findRequiredView(source, R.id.health_code_three, "field 'healthCodeThree'");
    target.healthCodeThree = finder.castView(view, R.id.health_code_three, "field 'healthCodeThree'");
    // Required like every other id, so it must exist in the layout even for users whose block
    // hides it.
    view = finder.findRequiredView(source, R.id.dietitian_level, "field 'dietitianLevel'");
    target.dietitianLevel = finder.castView(view, R.id.dietitian_level, "field 'dietitianLevel'");
    view = finder.findRequiredView(source, R.id.influence_num_three, "field 'influenceNumThree'");
    target.influenceNumThree = finder.castView(view, R.id.influence_num_three, "field 'influenceNumThree'");
    // These three LinearLayout rows sit outside the role groups; the activity sends their taps to
    // its shared click handler.
    view = finder.findRequiredView(source, R.id.me_dynamic, "field 'meDynamic'");
    target.meDynamic = finder.castView(view, R.id.me_dynamic, "field 'meDynamic'");
    view = finder.findRequiredView(source, R.id.me_attention, "field 'meAttention'");
    target.meAttention = finder.castView(view, R.id.me_attention, "field 'meAttention'");
    view = finder.findRequiredView(source, R.id.me_fans, "field 'meFans'");
    target.meFans = finder.castView(view, R.id.me_fans, "field 'meFans'");
    // From here on every target is a MeItemRelativeLayout, so each cast checks against that widget
    // class.
    view = finder.findRequiredView(source, R.id.item_health, "field 'itemHealth'");
    target.itemHealth = finder.castView(view, R.id.item_health, "field 'itemHealth'");
    view = finder.findRequiredView(source, R.id.item_service, "field 'itemService'");
    target.itemService = finder.castView(view, R.id.item_service, "field 'itemService'");
    view = finder.findRequiredView(source, R.id.item_attention, "field 'itemAttention'");
    target.itemAttention = finder.castView(view, R.id.item_attention, "field 'itemAttention'");
    view = finder.findRequiredView(source, R.id.item_collection, "field 'itemCollection'");
    target.itemCollection = finder.castView(view, R.id.item_collection, "field 'itemCollection'");
    view = finder.findRequiredView(source, R.id.item_special, "field 'itemSpecial'");
    target.itemSpecial = finder.castView(view, R.id.item_special, "field 'itemSpecial'");
    view = finder.findRequiredView(source, R.id.item_ask, "field 'itemAsk'");
    target.itemAsk = finder.castView(view, R.id.item_ask, "field 'itemAsk'");
    view = finder.findRequiredView(source, R.id.item_order, "field 'itemOrder'");
    target.itemOrder = finder.castView(view, R.id.item_order, "field 'itemOrder'");
    view = finder.findRequiredView(source, R.id.item_post, "field 'itemPost'");
    target.itemPost = finder.castView(view, R.id.item_post, "field 'itemPost'");
    view = finder.findRequiredView(source, R.id.item_tocertify, "field 'itemTocertify'");
    target.itemTocertify = finder.castView(view, R.id.item_tocertify, "field 'itemTocertify'");
    view = finder.findRequiredView(source, R.id.item_tohealthyer, "field 'itemTohealthyer'");
    target.itemTohealthyer = finder.castView(view, R.id.item_tohealthyer, "field 'itemTohealthyer'");
    view = finder.findRequiredView(source, R.id.item_commit_more, "field 'itemCommitMore'");
    target.itemCommitMore = finder.castView(view, R.id.item_commit_more, "field 'itemCommitMore'");
    view = finder.findRequiredView(source, R.id.item_update, "field 'itemUpdate'");
    target.itemUpdate = finder.castView(view, R.id.item_update, "field 'itemUpdate'");
    view = finder.findRequiredView(source, R.id.item_share_card, "field 'itemShareCard'");
    target.itemShareCard = finder.castView(view, R.id.item_share_card, "field 'itemShareCard'");
    view = finder.findRequiredView(source, R.id.item_privacy, "field 'itemPrivacy'");
    target.itemPrivacy = finder.castView(view, R.id.item_privacy, "field 'itemPrivacy'");
    view = finder.findRequiredView(source, R.id.item_success_book, "field 'itemSuccessBook'");
    target.itemSuccessBook = finder.castView(view, R.id.item_success_book, "field 'itemSuccessBook'");
    view = finder.findRequiredView(source, R.id.item_settings, "field 'itemSettings'");
    target.itemSettings = finder.castView(view, R.id.item_settings, "field 'itemSettings'");
  }

  /**
   * Drops the activity's references to its views. It clears exactly the fields bind assigned; a
   * field left out here would keep its view reachable after unbinding.
   */
  @Override
  public void unbind(T target) {
    // Order mirrors bind so the two lists are easy to compare; it has no other effect, since each
    // line stands alone.
    target.meOrdinary = null;
    target.meCertify = null;
    target.meHealtier = null;
    target.headPortraitOne = null;
    target.telephoneNumOne = null;
    target.healthCodeOne = null;
    target.influenceNumOne = null;
    target.headPortraitTwo = null;
    target.meTvNameTwo = null;
    target.companyNameTwo = null;
    target.lineUpTwo = null;
    target.positionTwo = null;
    target.healthCodeTwo = null;
    target.influenceNumTwo = null;
    target.headPortraitThree = null;
    target.meTvNameThree = null;
    target.companyNameThree = null;
    target.lineUpThree = null;
    target.positionThree = null;
    target.healthCodeThree = null;
    target.dietitianLevel = null;
    target.influenceNumThree = null;
    target.meDynamic = null;
    target.meAttention = null;
    target.meFans = null;
    target.itemHealth = null;
    target.itemService = null;
    target.itemAttention = null;
    target.itemCollection = null;
    target.itemSpecial = null;
    target.itemAsk = null;
    target.itemOrder = null;
    target.itemPost = null;
    target.itemTocertify = null;
    target.itemTohealthyer = null;
    target.itemCommitMore = null;
    target.itemUpdate = null;
    target.itemShareCard = null;
    target.itemPrivacy = null;
    target.itemSuccessBook = null;
    target.itemSettings = null;
  }
}
