/*
 * Renders a grouped contact list in which each outer row is a String group key, and that key's
 * contacts come from the shared map. The contacts show in a nested RecyclerView with its own
 * PhoneListAdapter. Tapping a contact's add button in any nested list sends the add-friend HTTP
 * request. On code 0 the contact is marked as a friend and only that row is redrawn; any other
 * code shows the returned message as a toast.
 */
package com.app.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.IsReGgistBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.R;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.LinkedHashMap;
import java.util.List;

public class MailListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnClickListener onClickListion;
    /**
     * Looked up with the String item in convert, so every key in the adapter's data list needs an
     * entry here for its group to show contacts.
     */
    private LinkedHashMap<String, List<IsReGgistBean>> map;
    /**
     * Replaced on every bind, so it holds the nested adapter of the most recently bound row, and
     * the public setFirend(uId, postion) works on that one.
     */
    private PhoneListAdapter phoneListAdapter;

    /**
     * The map is stored as given, so contacts must already be in it when their key's row is bound.
     */
    public MailListAdapter(LinkedHashMap<String, List<IsReGgistBean>> map, OnClickListener onClickListion) {
        super(R.layout.layout_address_navigation_item);
        this.onClickListion = onClickListion;
        this.map = map;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RecyclerView itemList = helper.getView(R.id.m_item_recy);
        itemList.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and nested adapter are built on every bind, recycled rows included,
        // so no contact list carries over from a previous group.
        phoneListAdapter = new PhoneListAdapter();
        itemList.setAdapter(phoneListAdapter);
        phoneListAdapter.setNewData(map.get(item));
        phoneListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IsReGgistBean item = (IsReGgistBean) adapter.getItem(position);
                int id = view.getId();
                // PhoneListAdapter registers this child click only for registered contacts who are
                // not yet friends, so only those rows reach the request.
                if (id == R.id.btn_add_status) {
                    setFirend(item.getuId(), position, (PhoneListAdapter) adapter);
                }
            }
        });
    }

    /**
     * Lets outside callers add a friend; postion is an index inside the nested list of the group
     * bound last.
     */
    public void setFirend(String uId, int postion) {
        setFirend(uId, postion, phoneListAdapter);
    }

    // Updates the item in the list the click came from, not the last bound one
    private void setFirend(String uId, int postion, PhoneListAdapter listAdapter) {
        HttpManager.getInstance().addFriend(uId, new HttpEngine.OnResponseCallback<HttpResponse.addFrientData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.addFrientData response) {
                // Any non-zero code counts as failure and leaves the row as it was.
                if (code != 0) {
                    ToastUtil.show(msg);
                } else {
                    IsReGgistBean item = (IsReGgistBean) listAdapter.getItem(postion);
                    item.setFriends(true);
                    // Rebinds just this row, which now takes the already-added branch in
                    // PhoneListAdapter.convert and loses its click.
                    listAdapter.notifyItemChanged(postion, item);
                }
            }
        });
    }

    /**
     * Callback type passed to the constructor and kept in onClickListion.
     */
    public interface OnClickListener {
        void click(IsReGgistBean bean);
    }
}
