/*
 * setPicker shows and fills three hidden wheels from up to three nested lists. In linkage mode,
 * moving the first or second wheel refills the wheels to its right from the groups its position
 * selects. A column whose data is null stays hidden and reads as index 0. Confirming reports the
 * three indices to the listener, if one is set.
 */
package cn.vallefen.www.huaxiakangjia.widgets.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择框：最多三列，每列一个滚轮
 * 联动(linkage)时第二列显示options2Items.get(第一列选中项)，第三列显示options3Items.get(第一列).get(第二列)；
 * 不联动时第二、三列固定显示各自的第0组。没给数据(null)的列不显示，回调时它的下标为0
 * 点"确定"回调OnOptionsSelectListener.onOptionsSelect(第一列下标, 第二列下标, 第三列下标)
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        super(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel();
            // Hidden until fillWheel gets data; selected() reads a hidden wheel as 0.
            wheels[i].setVisibility(View.GONE);
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // Column 2 is refilled first, because column3Items reads the second wheel's
                    // value after that refill.
                    fillWheel(1, column2Items());
                    fillWheel(2, column3Items());
                }
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillWheel(2, column3Items());
                }
            }
        });
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        // The order matters: each column's items depend on the values of the wheels filled before
        // it.
        fillWheel(0, options1Items);
        fillWheel(1, column2Items());
        fillWheel(2, column3Items());
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void onConfirm() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(selected(0), selected(1), selected(2));
        }
    }

    private List<T> column2Items() {
        if (options2Items == null) {
            return null;
        }
        // In linkage mode, options2Items needs a group for each first-column index; for example, a
        // first wheel at 2 reads options2Items.get(2). Otherwise get throws.
        return options2Items.get(linkage ? selected(0) : 0);
    }

    private List<T> column3Items() {
        if (options3Items == null) {
            return null;
        }
        // For example, linkage with wheels at 1 and 3 reads options3Items.get(1).get(3); without
        // linkage it always reads get(0).get(0).
        return options3Items.get(linkage ? selected(0) : 0).get(linkage ? selected(1) : 0);
    }

    /**
     * 某列选中的下标，不显示的列为0
     */
    private int selected(int column) {
        return wheels[column].getVisibility() == View.VISIBLE ? wheels[column].getValue() : 0;
    }

    /**
     * 把一列换成items，尽量保留原来选中的下标；items为null时这一列不显示，
     * 为空列表时显示一个空白项
     */
    private void fillWheel(int column, List<T> items) {
        NumberPicker wheel = wheels[column];
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        // Always at least one entry: an empty list gives the single entry "", and three items give
        // entries 0 to 2.
        String[] values = new String[Math.max(items.size(), 1)];
        values[0] = "";
        for (int i = 0; i < items.size(); i++) {
            values[i] = String.valueOf(items.get(i));
        }
        // 先去掉旧的显示值，否则缩小范围时旧数组长度不符会出错
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // Lowering the maximum clamps the current value without firing the value-change listener;
        // for example, index 5 becomes 2 for three items.
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setVisibility(View.VISIBLE);
    }
}
