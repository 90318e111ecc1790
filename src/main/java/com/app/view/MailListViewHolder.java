/*
 * Builds an A–Z contact index for the given device contacts, showing those that the server knows.
 * loadData joins the contacts' phone numbers and asks the server which are registered. It copies
 * each contact's name onto the matching result and passes the results to initAllData. initAllData
 * sorts them by header word, groups them into map, and lists the group keys in keyData. initRv
 * then binds one row per key, with a sticky group header. The side-letter navigation scrolls by
 * looking a letter up in keyData, so keyData, map and the adapter must be rebuilt together.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.AddressKeyAdapter;
import com.app.adapter.MailListAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.AddressBean;
import com.app.bean.IsReGgistBean;
import com.app.bean.MyContactsBean;
import com.app.bean.PhoneBean;
import com.app.custom.WordsNavigation;
import com.app.dialog.LoadingDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.R;
import com.app.utils.ToastUtil;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MailListViewHolder extends BaseViewHolder implements AddressKeyAdapter.OnClickListener {

    private WordsNavigation words;
    private RecyclerView list;
    private PowerGroupListener groupListener;
    private LinearLayoutManager linearLayoutManager;
    // 装饰类
    private PowerfulStickyDecoration decoration;
    private View inflate;
    /**
     * Group keys in ascending header-word order. Each key's index is both its adapter row and its
     * sticky-header position.
     */
    private List<String> keyData;//key列表
    /**
     * Maps each header word to its contacts. Insertion order follows the sorted list, so iterating
     * it gives keys in ascending order.
     */
    private LinkedHashMap<String, List<IsReGgistBean>> map;//数据

    public MailListViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void init() {
        words = findViewById(R.id.words);
        list = findViewById(R.id.list);
        // Each list row is one header word, so a word's index in keyData is its row.
        words.setOnWordsChangeListener(new WordsNavigation.OnWordsChangeListener() {
            @Override
            public void wordsChange(String word) {
                linearLayoutManager.scrollToPositionWithOffset(keyData.indexOf(word), 0);
            }
        });
    }

    /**
     * Contacts without a phone are skipped, and the rest are joined with commas. For example,
     * phones "a", null and "b" give "a,b". If no contact has a phone, the request is sent with an
     * empty string.
     */
    public void loadData(List<MyContactsBean> list) {
        String phone = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).phone != null) {
                if (phone.isEmpty()) {
                    phone = list.get(i).phone;
                } else {
                    phone += "," + list.get(i).phone;
                }
            }
        }
        //查询用户列表
        HttpManager.getInstance().getPhoneIsRegister(phone, new HttpEngine.OnResponseCallback<HttpResponse.getPhoneData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getPhoneData data) {
                if (code == 0) {
                    // Names are matched by exact phone string. When two contacts share a number,
                    // the later contact's name wins.
                    List<PhoneBean> phoneData = data.getData();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < phoneData.size(); j++) {
                            if (list.get(i).phone != null && list.get(i).phone.equals(phoneData.get(j).getMobile())) {
                                phoneData.get(j).setName(list.get(i).name);
                            }
                        }
                    }
                    initAllData(getPhoneData(phoneData));

                } else {
                    // On failure the loading dialog is closed here. On success initAllData closes
                    // it instead.
                    LoadingDialog.disDialog();
                    ToastUtil.show(msg);
                }
            }
        });
    }


    /**
     * Converts server results to list beans one for one, keeping id, friend flag, mobile and the
     * name that loadData copied in.
     */
    public List<IsReGgistBean> getPhoneData(List<PhoneBean> list) {
        List<IsReGgistBean> phone = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            phone.add(new IsReGgistBean(list.get(i).getUId(), list.get(i).isIsFriends(), list.get(i).getMobile(), list.get(i).getName()));
        }
        return phone;
    }

    //初始化数据
    private void initAllData(List<IsReGgistBean> list) {
        map = new LinkedHashMap<>();
        // Sorting uses plain String order on the header word, which is case-sensitive. For
        // example, headers "B", "A", "B" sort to A, B, B.
        Collections.sort(list, new Comparator<IsReGgistBean>() {
            @Override
            public int compare(IsReGgistBean entity, IsReGgistBean t1) {
                return entity.getHeaderWord().compareTo(t1.getHeaderWord());
            }
        });
        keyData = new ArrayList<>();
        //获取key对应的数据
        for (int i = 0; i < list.size(); i++) {
            if (!map.containsKey(list.get(i).getHeaderWord())) {
                List<IsReGgistBean> temp = new ArrayList<>();
                temp.add(list.get(i));
                map.put(list.get(i).getHeaderWord(), temp);
            } else {
                map.get(list.get(i).getHeaderWord()).add(list.get(i));
            }
        }
        //获取map的key
        for (String key : map.keySet()) {
            keyData.add(key);
        }
        // The navigation gets exactly the keys present, so letters without contacts are not
        // offered.
        words.setData(keyData);
        //更新列表数据
        LoadingDialog.disDialog();
        initRv();
    }

    private void initRv() {
        // Group name is looked up by row position, so every row becomes its own group and gets its
        // own header. Past the end of keyData it answers null.
        groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名用于区分组
                if (keyData.size() > position) {
                    return keyData.get(position);
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_address_title, null, false);
                inflate.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ((TextView) inflate.findViewById(R.id.m_text)).setText(keyData.get(position));
                decoration.notifyRedraw(list, inflate, position);
                return inflate;
            }
        };
        // A new layout manager is made on every load, and the field is updated, so the navigation
        // listener scrolls the manager that is currently attached.
        linearLayoutManager = new LinearLayoutManager(mContext);
        list.setLayoutManager(linearLayoutManager);
        if (decoration != null) {
            decoration.clearCache();
        } else {
            decoration = PowerfulStickyDecoration.Builder
                    .init(groupListener)
                    .setGroupHeight(AutoSizeUtils.dp2px(mContext, 20))
                    .setGroupBackground(Color.parseColor("#EEEEEE"))
                    .build();
            list.addItemDecoration(decoration);
        }
        // The adapter reads each row's contacts from map by key. Its click callback and this
        // holder's AddressBean click both do nothing.
        MailListAdapter mailListAdapter = new MailListAdapter(map, new MailListAdapter.OnClickListener() {
            @Override
            public void click(IsReGgistBean bean) {

            }
        });
        list.setAdapter(mailListAdapter);
        // The adapter's data is the key list, not the contacts, which is why row positions line up
        // with keyData.
        mailListAdapter.setNewData(keyData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mail_list_view;
    }

    @Override
    public void click(AddressBean bean) {

    }
}
