/*
 * Shows a dynamic's image URLs as grid cells, one cell per entry of the files array. getView sizes
 * every cell from the total image count. A single image gets a box shaped by the given
 * width-to-height ratio, and every other count gets a fixed 65dp square. Each URL is then loaded
 * through ImageLoadUtil and center-cropped.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;

public class DynamicGridAdapter extends BaseAdapter {
    private String[] files;
    /**
     * The width divided by the height of the image; it is read only when there is exactly one
     * file.
     */
    private float ratio;
    private LayoutInflater mLayoutInflater;

    public DynamicGridAdapter(float ratio, String[] files, Context context) {
        super();
        this.files = files;
        this.ratio = ratio;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null files array yields zero cells, so getItem is never asked for a position.
        return files == null ? 0 : files.length;
    }

    @Override
    public Object getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_gridview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = (String) getItem(position);
        // When the ratio is above 1 (landscape), the width is fixed at 160 and the height derived;
        // otherwise the height is fixed at 150 and the width derived. For example, ratio 2 gives
        // 160 by 80, and ratio 0.5 gives 75 by 150.
        if(getCount() == 1){
            double rWidth,rHeight;
            if(ratio > 1){
                rWidth = 160;
                rHeight = rWidth/ratio;
            }else {
                rHeight = 150;
                rWidth = rHeight*ratio;
            }
            holder.imageView.setLayoutParams(new AbsListView.LayoutParams(CommonUtils.dip2px(HXKJApplication.getContext(), (float) rWidth), CommonUtils.dip2px(HXKJApplication.getContext(), (float) rHeight)));
        } else if(getCount() == 2 || getCount() == 4){
            holder.imageView.setLayoutParams(new AbsListView.LayoutParams(CommonUtils.dip2px(HXKJApplication.getContext(), (float) 65), CommonUtils.dip2px(HXKJApplication.getContext(), (float) 65)));
        }else {
            holder.imageView.setLayoutParams(new AbsListView.LayoutParams(CommonUtils.dip2px(HXKJApplication.getContext(), (float) 65), CommonUtils.dip2px(HXKJApplication.getContext(), (float) 65)));
        }
        // CENTER_CROP fills the whole cell and trims whichever side of the image overflows.
        ImageLoadUtil.displayImage(HXKJApplication.getContext(), url, holder.imageView,ImageLoadUtil.getDefaultOptions());
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }

    /**
     * Holds the single image view of a grid cell, bound through
     * DynamicGridAdapter$ViewHolder$$ViewBinder.
     */
    class ViewHolder {
        @Bind(R.id.album_image)
        ImageView imageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
