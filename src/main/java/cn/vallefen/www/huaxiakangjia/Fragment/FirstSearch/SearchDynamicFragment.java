/*
 * Shows two grids of text items, each filled from its own string array resource, and toasts an
 * item's text when it is tapped. getSuccessView inflates the layout, binds the grids, and attaches
 * adapters and click listeners. onDestroyView unbinds them, so the grid fields hold views only
 * between those two calls.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.FirstSearch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.searchAdapter.SearchDynamicAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;

public class SearchDynamicFragment extends BaseFragment {
    @Bind(R.id.search_dynamic_gridView1)
    GridView searchDynamicGridView1;
    @Bind(R.id.search_dynamic_gridView2)
    GridView searchDynamicGridView2;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_search_dynamic, null);
        ButterKnife.bind(this,view);

        // Each grid gets its own adapter over a different array. Grid 1 goes with array 1 and grid
        // 2 with array 2, and the listeners below must keep the same pairing.
        searchDynamicGridView1.setAdapter(new SearchDynamicAdapter(CommonUtils.getStringArray(R.array.first_search_dynamic1)));
        searchDynamicGridView2.setAdapter(new SearchDynamicAdapter(CommonUtils.getStringArray(R.array.first_search_dynamic2)));

        searchDynamicGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The array is read again and indexed by position, so tapping the third cell
                // (position 2) toasts element 2 of the same array the adapter was built from.
                ToastUtil.show(getActivity(),CommonUtils.getStringArray(R.array.first_search_dynamic1)[position]);
            }
        });
        searchDynamicGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.show(getActivity(),CommonUtils.getStringArray(R.array.first_search_dynamic2)[position]);

            }
        });
        return view;
    }

    @Override
    protected Object requestData() {
        // Loads nothing and returns a constant string.
        return "nihao";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
