/*
 * A settings-style row that inflates widgets_meitem_rl into itself and binds its icon, label and
 * arrow views through ButterKnife. It then fills the label text and icon from XML attributes of
 * the ItemSettingsView styleable.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MeItemRelativeLayout extends RelativeLayout {
    @Bind(R.id.iv_image)
    ImageView  iv_image;
    @Bind(R.id.tv_des)
    TextView   tv_des;
    @Bind(R.id.iv_arrow)
    ImageView  ivArrow;

    public MeItemRelativeLayout(Context context) {
        super(context);
        // Without an AttributeSet no attributes are read, so the text and icon stay as the layout
        // defines them.
        initView(context);
    }

    public MeItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Must follow initView, since getAttrs writes into views that ButterKnife binds there.
        getAttrs(context,attrs);
    }


    public MeItemRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        getAttrs(context,attrs);
    }

    private void getAttrs(Context context,AttributeSet attrs){
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.ItemSettingsView);
        // Index 0 is read as the label and index 1 as the drawable, which defaults to 0 when
        // absent.
        CharSequence charSequence=typedArray.getString(0);
        int id=typedArray.getResourceId(1,0);
        tv_des.setText(charSequence);
        iv_image.setImageResource(id);
    }



    private void initView(Context context) {
        View view = View.inflate(context, R.layout.widgets_meitem_rl, this);
        ButterKnife.bind(this, view);
    }
}
