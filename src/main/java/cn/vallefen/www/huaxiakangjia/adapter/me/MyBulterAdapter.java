/*
 * A row adapter over a raw ListBaseAdapter list. getView inflates item_my_bulter for new rows and
 * reuses recycled ones. It sets no text or images from the list, so every row shows the layout's
 * own content. The holder is built and tagged so its fields can reach the row's views.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ListBaseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.widgets.BorderTextView;

import java.util.ArrayList;

public class MyBulterAdapter extends ListBaseAdapter {

    public MyBulterAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from XML are not applied
            // against the ListView.
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_my_bulter,
                    null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Static, so the holder keeps no reference to the adapter. ButterKnife fills its
     * package-private fields through the MyBulterAdapter$ViewHolder$$ViewBinder class.
     */
    static class ViewHolder {
        @Bind(R.id.tv_nutritionist_classify)
        TextView tvNutritionistClassify;
        @Bind(R.id.iv_app_author)
        ImageView ivAppAuthor;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_company)
        TextView tvCompany;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_country_author)
        TextView tvCountryAuthor;
        @Bind(R.id.healthy_effect0)
        TextView healthyEffect0;
        @Bind(R.id.healthy_effect1)
        TextView healthyEffect1;
        @Bind(R.id.tv_replace)
        BorderTextView tvReplace;

        /**
         * Binding must run before any field is read; all ten views are looked up from the given
         * row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
