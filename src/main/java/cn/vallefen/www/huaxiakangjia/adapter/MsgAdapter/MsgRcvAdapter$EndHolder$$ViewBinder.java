/*
 * Looks up the msg_end_item view in the given source, casts it to TextView and stores it in the
 * end-row holder's msgEndItem field, which unbind sets back to null.
 */
package cn.vallefen.www.huaxiakangjia.adapter.MsgAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MsgRcvAdapter$EndHolder$$ViewBinder<T extends MsgRcvAdapter.EndHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source instead of returning null.
        View view = (View)finder.findRequiredView(source, R.id.msg_end_item, "field \'msgEndItem\'");
        target.msgEndItem = (TextView)finder.castView(view, R.id.msg_end_item, "field \'msgEndItem\'");
    }

    @Override
    public void unbind(T target) {
        target.msgEndItem = null;
    }
}
