/*
 * Looks up three views by id in the given source through the Finder, casts them, and stores them
 * in the target fragment's fields. unbind sets those same fields back to null, so the fragment
 * stops holding the view tree.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ToCertifyFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify.ToCertifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field description if the id is absent from the
        // source, so a layout missing any of these ids fails here instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
        target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
        view = finder.findRequiredView(source, R.id.add_picture, "field 'addPicture'");
        target.addPicture = finder.castView(view, R.id.add_picture, "field 'addPicture'");
        view = finder.findRequiredView(source, R.id.current_count, "field 'currentCount'");
        target.currentCount = finder.castView(view, R.id.current_count, "field 'currentCount'");
    }

    @Override
    public void unbind(T target) {
        target.etDescribe = null;
        target.addPicture = null;
        target.currentCount = null;
    }
}
