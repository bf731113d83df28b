/*
 * Shows a three-column grid of icon-and-title entries in a RecyclerView and toasts the title of a
 * tapped entry. requestData builds the entries from the parallel imageId and titles arrays into
 * iconList. getSuccessView binds the view and hands that same list object to a ContactsRcvAdapter.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.FirstSearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.ContactsAdapter.ContactsRcvAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.ContactsIcon;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.widgets.DividerGridItemDecoration;
import cn.vallefen.www.huaxiakangjia.widgets.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchFindFragment extends BaseFragment {

    @Bind(R.id.search_find_rev)
    RecyclerView searchFindRev;
    private ContactsRcvAdapter mContactsRcvAdapter;
    private ContactsIcon contactsIcon;
    /**
     * Parallel to titles: entry i of both arrays makes the i-th item, so both need the same order
     * and length.
     */
    int[] imageId = {R.drawable.zhaozhuanjia, R.drawable.meirongyingyangshi, R.drawable.yundongyingyangshi, R.drawable.xinliyingyangshi, R.drawable.shipinyingyangshi,
            R.drawable.lichuangyingyangshi, R.drawable.jiankangguanlishi, R.drawable.moyinyingyangshi, R.drawable.peicanyingyangshi};
    String[] titles = {"找专家", "美容营养师", "运动营养师", "心理营养师", "食品营养师", "临床营养师", "健康营养师", "母婴营养师", "配餐营养师"};
    List<ContactsIcon> iconList = new ArrayList<>();

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_search_find, null);
        ButterKnife.bind(this, view);

        setRecyclerView();
        return view;
    }

    private void setRecyclerView() {
        // three columns, vertical orientation
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, 1, false);
        searchFindRev.setLayoutManager(manager);
        // The adapter receives the iconList object that requestData adds to.
        mContactsRcvAdapter = new ContactsRcvAdapter(getActivity(), iconList);
        searchFindRev.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        searchFindRev.setAdapter(mContactsRcvAdapter);
        mContactsRcvAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes titles directly, which matches the shown item because
                // requestData fills iconList in the same order as titles.
                ToastUtil.show(getActivity(),titles[position]);
            }
        });
    }

    @Override
    protected Object requestData() {
        // The loop is bounded by imageId's length, so titles needs at least as many entries. On an
        // empty list, add(i, ...) appends, so i = 0 lands at index 0 and i = 8 at index 8.
        for (int i = 0; i < imageId.length; i++) {
            contactsIcon = new ContactsIcon(titles[i], imageId[i]);
            iconList.add(i, contactsIcon);
        }
        return "nihao";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
