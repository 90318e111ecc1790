/*
 * Shows address choices as a list of sections, with one row per key of the map given to the
 * constructor. Each row holds a nested RecyclerView filled with that key's addresses from the map.
 * The "#" and "热" sections use a four-column grid of AddressTopSelectAdapter items, and every
 * other key uses a vertical AddressSelectAdapter list. A tap in any section passes its AddressBean
 * to the OnClickListener supplied by the caller.
 */
package com.app.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.AddressBean;
import com.app.smyy.R;
import com.app.utils.DpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Outer items are the section keys. The constructor gives no data to the base class, so the keys
 * must be supplied later through the usual adapter data methods.
 */
public class AddressKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Maps each section key to its addresses. A key with no entry makes map.get return null for
     * that row's inner adapter.
     */
    private LinkedHashMap<String, List<AddressBean>> map;
    /**
     * Only the inner list adapter from the latest bind is kept here, because each bind replaces
     * it.
     */
    private AddressSelectAdapter addressSelectAdapter;
    private AddressTopSelectAdapter addressTopSelectAdapter;
    /**
     * The grid sections use these three values both for their GridLayoutManager and for their
     * spacing decoration.
     */
    private int spanCount = 4; // 每行显示4个
    private int spacing = 8; // 每个item之间的间隔
    private boolean includeEdge = false; // 是否包含边缘间隔
    /**
     * Receives each tapped address from every section. It is called without a null check, so it
     * must not be null.
     */
    private OnClickListener onClickListion;

    public AddressKeyAdapter(LinkedHashMap<String, List<AddressBean>> map, OnClickListener onClickListion) {
        super(R.layout.layout_address_navigation_item);
        this.onClickListion = onClickListion;
        this.map = map;
    }

    /**
     * Each bind builds a new layout manager and a new inner adapter for the row. A recycled row
     * therefore never keeps the previous section's adapter or click handler.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item layout must contain a RecyclerView with this id.
        RecyclerView recyclerView = helper.getView(R.id.m_item_recy);
        // A rebound or recycled row drops the spacing of its last bind; only the grids add it again.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        // The "#" and "热" branches are identical, so both of those keys get the grid layout.
        if (item.equals("#")) {
            // The spacing is given in dp and converted to pixels: 8 becomes 8 × density px, for
            // example 24 px at density 3.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, DpUtil.dp2px(spacing), includeEdge));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            addressTopSelectAdapter = new AddressTopSelectAdapter();
            recyclerView.setAdapter(addressTopSelectAdapter);
            addressTopSelectAdapter.setNewData(map.get(item));
            addressTopSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AddressBean address = (AddressBean) adapter.getItem(position);

                    onClickListion.click(address);
                }
            });
        } else if (item.equals("热")) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, DpUtil.dp2px(spacing), includeEdge));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            addressTopSelectAdapter = new AddressTopSelectAdapter();
            recyclerView.setAdapter(addressTopSelectAdapter);
            addressTopSelectAdapter.setNewData(map.get(item));
            addressTopSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AddressBean address = (AddressBean) adapter.getItem(position);

                    onClickListion.click(address);
                }
            });
        } else {
            // Plain sections get a vertical linear list with no decoration, which was already
            // cleared above.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            addressSelectAdapter = new AddressSelectAdapter();
            recyclerView.setAdapter(addressSelectAdapter);
            addressSelectAdapter.setNewData(map.get(item));
            addressSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AddressBean address = (AddressBean) adapter.getItem(position);

                    onClickListion.click(address);

                }
            });
        }
    }

    /**
     * Callback through which the tapped AddressBean leaves this adapter.
     */
    public interface OnClickListener {
        public void click(AddressBean addressBean);

    }
}
