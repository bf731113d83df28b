/*
 * Copies the fragment's views into its fields and clears them again. bind looks up each of the
 * fourteen layout ids under source through the finder, casts the view to the field's declared type
 * and assigns it directly to the target. unbind sets the same fields back to null. Because the
 * fields are written directly, they must stay non-private and in this package, and each field
 * bound here needs a matching null in unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * The bound on T lets bind and unbind reach the fragment's fields without casts. ButterKnife uses
 * this class for ButterKnife.bind(this, view) and ButterKnife.unbind in the fragment.
 */
public class EnsureOrderActivityFragment$$ViewBinder<T extends EnsureOrderActivityFragment> implements ButterKnife.ViewBinder<T> {
    public EnsureOrderActivityFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if no view with this id exists under source, and the quoted text
        // names the field in that error. castView fails the same way if the view is not of the
        // field's type. Each pair below repeats this for one id.
        View view = (View)finder.findRequiredView(source, R.id.cost_per_person, "field \'costPerPerson\'");
        target.costPerPerson = (TextView)finder.castView(view, R.id.cost_per_person, "field \'costPerPerson\'");
        view = (View)finder.findRequiredView(source, R.id.name, "field \'name\'");
        target.name = (TextView)finder.castView(view, R.id.name, "field \'name\'");
        view = (View)finder.findRequiredView(source, R.id.telephone_num, "field \'telephoneNum\'");
        target.telephoneNum = (TextView)finder.castView(view, R.id.telephone_num, "field \'telephoneNum\'");
        view = (View)finder.findRequiredView(source, R.id.main_teacher, "field \'mainTeacher\'");
        target.mainTeacher = (TextView)finder.castView(view, R.id.main_teacher, "field \'mainTeacher\'");
        view = (View)finder.findRequiredView(source, R.id.special_guest, "field \'specialGuest\'");
        target.specialGuest = (TextView)finder.castView(view, R.id.special_guest, "field \'specialGuest\'");
        // This is the only LinearLayout. It is the row initView hides when there is no special
        // guest id.
        view = (View)finder.findRequiredView(source, R.id.special_guest_ll, "field \'specialGuestLl\'");
        target.specialGuestLl = (LinearLayout)finder.castView(view, R.id.special_guest_ll, "field \'specialGuestLl\'");
        view = (View)finder.findRequiredView(source, R.id.begin_time, "field \'beginTime\'");
        target.beginTime = (TextView)finder.castView(view, R.id.begin_time, "field \'beginTime\'");
        view = (View)finder.findRequiredView(source, R.id.end_time, "field \'endTime\'");
        target.endTime = (TextView)finder.castView(view, R.id.end_time, "field \'endTime\'");
        view = (View)finder.findRequiredView(source, R.id.max_person, "field \'maxPerson\'");
        target.maxPerson = (TextView)finder.castView(view, R.id.max_person, "field \'maxPerson\'");
        view = (View)finder.findRequiredView(source, R.id.invite_person, "field \'invitePerson\'");
        target.invitePerson = (TextView)finder.castView(view, R.id.invite_person, "field \'invitePerson\'");
        view = (View)finder.findRequiredView(source, R.id.address, "field \'address\'");
        target.address = (TextView)finder.castView(view, R.id.address, "field \'address\'");
        view = (View)finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.title = (TextView)finder.castView(view, R.id.title, "field \'title\'");
        view = (View)finder.findRequiredView(source, R.id.describe, "field \'describe\'");
        target.describe = (TextView)finder.castView(view, R.id.describe, "field \'describe\'");
        // This is the only Button, and initView attaches the sign-up click listener to it.
        view = (View)finder.findRequiredView(source, R.id.ensure_applied, "field \'ensureApplied\'");
        target.ensureApplied = (Button)finder.castView(view, R.id.ensure_applied, "field \'ensureApplied\'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references stops the fragment from keeping destroyed views. Any use of
        // these fields before the next bind gets null.
        target.costPerPerson = null;
        target.name = null;
        target.telephoneNum = null;
        target.mainTeacher = null;
        target.specialGuest = null;
        target.specialGuestLl = null;
        target.beginTime = null;
        target.endTime = null;
        target.maxPerson = null;
        target.invitePerson = null;
        target.address = null;
        target.title = null;
        target.describe = null;
        target.ensureApplied = null;
    }
}
