/*
 * Binds the search row's input: the msg_search_item_edit view is found in the source, cast to
 * EditText and stored in msgSearchItemEdit, which unbind clears again.
 */
package cn.vallefen.www.huaxiakangjia.adapter.MsgAdapter;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MsgRcvAdapter$SearchHolder$$ViewBinder<T extends MsgRcvAdapter.SearchHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.msg_search_item_edit, "field \'msgSearchItemEdit\'");
        target.msgSearchItemEdit = (EditText)finder.castView(view, R.id.msg_search_item_edit, "field \'msgSearchItemEdit\'");
    }

    @Override
    public void unbind(T target) {
        target.msgSearchItemEdit = null;
    }
}
