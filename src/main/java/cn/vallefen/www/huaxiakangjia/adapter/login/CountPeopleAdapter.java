/*
 * Shows a list of CodeUserInfo entries, one row per person. Each row has an avatar, the name, and
 * a label built from type and level. Rows are recycled through a holder kept in the view tag, and
 * the backing list comes from ListBaseAdapter.
 */
package cn.vallefen.www.huaxiakangjia.adapter.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ListBaseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.login.InputCode;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;

import java.util.ArrayList;

public class CountPeopleAdapter extends ListBaseAdapter<InputCode.CodeUserInfo> {
    public CountPeopleAdapter(ArrayList<InputCode.CodeUserInfo> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_count_people, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // list is the ArrayList handed to the constructor and kept by ListBaseAdapter; position
        // indexes it directly.
        InputCode.CodeUserInfo codeUserInfo = list.get(position);
        // An empty avatar string falls back to the bundled default_portrait. Any other value goes
        // to ImageLoadUtil with its default options. Calling equals on the avatar requires it to
        // be non-null.
        if(codeUserInfo.getAvatar().equals("")) {
            viewHolder.countPeopleImage.setImageResource(R.drawable.default_portrait);
        }else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(),
                    codeUserInfo.getAvatar(), viewHolder.countPeopleImage, ImageLoadUtil.getDefaultOptions());
        }
        viewHolder.countPeopleName.setText(codeUserInfo.getName());
        // Type and level are joined by + into one label with no separator between them.
        viewHolder.countPeopleLevel.setText(codeUserInfo.getType() + codeUserInfo.getLevel());
        return convertView;
    }

    /**
     * Non-static inner class; ButterKnife fills its package-private fields through the generated
     * binder.
     */
    class ViewHolder {

        @Bind(R.id.count_people_image)
        ImageView countPeopleImage;
        @Bind(R.id.count_people_name)
        TextView countPeopleName;
        @Bind(R.id.count_people_level)
        TextView countPeopleLevel;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
