/*
 * Fills each contacts tab row from a ContactsIcon: its description goes into the text view and its
 * drawable id into the image view.
 */
package cn.vallefen.www.huaxiakangjia.adapter.ContactsAdapter;

import android.content.Context;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.AutoRVAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ViewHolderToRv;
import cn.vallefen.www.huaxiakangjia.bean.ContactsIcon;

import java.util.List;

public class ContactsRcvAdapter extends AutoRVAdapter {
    public ContactsRcvAdapter(Context mContext, List<ContactsIcon> list) {
        super(mContext, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.hxkj_contacts_tab_item;
    }

    @Override
    public void onBindViewHolder(ViewHolderToRv holder, int position) {

        // Elements of the base list are cast to ContactsIcon, so the list given to the constructor
        // must hold only ContactsIcon objects.
        holder.getTextView(R.id.describe_contacts_tab_item_tv).setText(((ContactsIcon) list.get(position)).getmDescription());
        holder.getImageView(R.id.describe_contacts_tab_item_img).setImageResource(((ContactsIcon) list.get(position)).getDraId());
    }
}
