/*
 * Backs a grid of picked image paths for publishing a post, showing at most nine cells, each a
 * square ImageView. A cell whose entry equals ADD_PIC shows the add-picture drawable, and a click
 * on it calls onClickAddPic. Any other entry is loaded as a local file, and a click on it calls
 * onClickPic with its position. The callback must be set before any cell is clicked.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.interfaces.DynamicPublishCallBack;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;

import java.util.ArrayList;

public class DynamicPublishAdapter extends BaseAdapter {
	class ViewHolder {
		private ImageView image;
	}

	private Context context;
	public static final String ADD_PIC = "ADD_PIC";
	/**
	 * Stays null until a list is given, and getCount then reports zero, so getView never reads it.
	 */
	private ArrayList<String> mDataList = null;
	private DynamicPublishCallBack publishCB;

	public void setPublishCB(DynamicPublishCallBack publishCB) {
		this.publishCB = publishCB;
	}

	public DynamicPublishAdapter(Context c) {
		this(c, null);
	}

	public DynamicPublishAdapter(Context c, ArrayList<String> list) {
		context = c;
		mDataList = list;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (mDataList == null) {
			count = 0;
		} else {
			// Lists longer than nine entries are cut to their first nine cells.
			if (mDataList.size() <= 9) {
				count = mDataList.size();
			} else {
				count = 9;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// 根据屏幕宽度计算每格的边长（每行 3 格）
			int width = (DeviceUtil.getScrrenWidth(context) - DensityUtil.dip2px(context, 92))/3;
			convertView = new ImageView(context);
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
			((ImageView) (convertView)).setScaleType(ImageView.ScaleType.CENTER_CROP);

			convertView.setTag(mHolder);
			mHolder.image = (ImageView) convertView;
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		if (ADD_PIC.equals(mDataList.get(position))) {
			mHolder.image.setImageResource(R.drawable.tupiantianjia_lv);
			ImageLoadUtil.displayImage(context,"drawable://"+R.drawable.tupiantianjia_lv,mHolder.image,ImageLoadUtil.getDefaultOptions());
			// Recycled views keep their old listener, so each bind replaces it to match the
			// current entry.
			mHolder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					publishCB.onClickAddPic();
				}
			});
		} else {
			mHolder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					publishCB.onClickPic(position);
				}
			});
			// The stored path is prefixed with the file scheme for the image loader.
			ImageLoadUtil.displayImage(context,"file:///"+mDataList.get(position),mHolder.image,ImageLoadUtil.getDefaultOptions());
		}
		return convertView;
	}

	public ArrayList<String> getmDataList() {
		return mDataList;
	}

	public void setmDataList(ArrayList<String> mDataList) {
		this.mDataList = mDataList;
	}

}
