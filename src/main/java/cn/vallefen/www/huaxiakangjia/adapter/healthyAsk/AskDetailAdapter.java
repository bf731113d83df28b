/*
 * Supplies the answer rows of an ask-detail list. Each row is inflated once from
 * item_ask_detail__answer and gets a ViewHolder whose tvZan view ButterKnife binds. The holder is
 * stored in the row's tag so that a recycled row can be handed back without another inflate. The
 * list given to the constructor is passed straight to ListBaseAdapter, and getView writes no item
 * data into the row.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyAsk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ListBaseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

import java.util.ArrayList;

public class AskDetailAdapter extends ListBaseAdapter {
    public AskDetailAdapter(ArrayList list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied to the row.
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_ask_detail__answer, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.tv_zan)
        TextView tvZan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
