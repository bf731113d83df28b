/*
 * Fills the four view fields of a message-row holder: the avatar image and the name, content and
 * time text are each found by resource id in the source, cast to their widget type and assigned in
 * that order. unbind sets all four back to null.
 */
package cn.vallefen.www.huaxiakangjia.adapter.MsgAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MsgRcvAdapter$ListHolder$$ViewBinder<T extends MsgRcvAdapter.ListHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails rather than returning null when the id is missing, and the field
        // description string names the field in that failure.
        View view = (View)finder.findRequiredView(source, R.id.msg_list_item_avatar, "field \'msgListItemAvatar\'");
        target.msgListItemAvatar = (ImageView)finder.castView(view, R.id.msg_list_item_avatar, "field \'msgListItemAvatar\'");
        view = (View)finder.findRequiredView(source, R.id.msg_list_item_name, "field \'msgListItemName\'");
        target.msgListItemName = (TextView)finder.castView(view, R.id.msg_list_item_name, "field \'msgListItemName\'");
        view = (View)finder.findRequiredView(source, R.id.msg_list_item_content, "field \'msgListItemContent\'");
        target.msgListItemContent = (TextView)finder.castView(view, R.id.msg_list_item_content, "field \'msgListItemContent\'");
        view = (View)finder.findRequiredView(source, R.id.msg_list_item_time, "field \'msgListItemTime\'");
        target.msgListItemTime = (TextView)finder.castView(view, R.id.msg_list_item_time, "field \'msgListItemTime\'");
    }

    @Override
    public void unbind(T target) {
        target.msgListItemAvatar = null;
        target.msgListItemName = null;
        target.msgListItemContent = null;
        target.msgListItemTime = null;
    }
}
