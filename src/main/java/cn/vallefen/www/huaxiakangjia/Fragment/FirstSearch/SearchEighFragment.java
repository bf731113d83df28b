/*
 * Shows one grid of text items from a string array resource and toasts the tapped item's text. The
 * grid is bound in getSuccessView and unbound in onDestroyView, so it is usable only between the
 * two.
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

public class SearchEighFragment extends BaseFragment {
    @Bind(R.id.search_eight_gridView)
    GridView searchEightGridView;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_search_eight, null);
        ButterKnife.bind(this,view);

        // The adapter and the click listener both read first_search_eight, so a position in the
        // grid is an index into that array.
        searchEightGridView.setAdapter(new SearchDynamicAdapter(CommonUtils.getStringArray(R.array.first_search_eight)));
       searchEightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               ToastUtil.show(getActivity(),CommonUtils.getStringArray(R.array.first_search_eight)[position]);
           }
       });
        return view;
    }

    @Override
    protected Object requestData() {
        // Fetches no data; the constant string is the whole result.
        return "nihao";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
