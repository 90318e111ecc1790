/*
 * initView sets up the list and the letter index, then requests the cities. On success,
 * showAddress builds an ordered map of sections and gives its keys to both the index and the
 * adapter. Tapping a city returns it through click.
 */
package com.app.smyy;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.AddressKeyAdapter;
import com.app.base.BaseActivity;
import com.app.bean.AddressBean;
import com.app.bean.AddressSelectBean;
import com.app.custom.WordsNavigation;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.ActivityManager;
import com.app.utils.PinYinUtils;
import com.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * City list from the server, in sections: "#" the current city (extra "tvaddress", when the list
 * has it), "热" the hot cities, then every city under its pinyin initial. The letter index on the
 * side scrolls to a section. A tap returns result 10 with the city as extra "address".
 */
public class AddressSelectActivity extends BaseActivity implements AddressKeyAdapter.OnClickListener {
    private RecyclerView mList;
    private WordsNavigation mWords;
    private LinearLayoutManager mLayoutManager;
    /**
     * The shared list of section keys, in display order: position i is the adapter row of section
     * i. It is empty until the response arrives, so an index tap before then finds nothing.
     */
    private List<String> keyData = new ArrayList<>();

    @Override
    public int initLayoutView() {
        return R.layout.activity_address_select;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("选择城市");
        mList = findViewById(R.id.m_list);
        mWords = findViewById(R.id.words);
        mLayoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(mLayoutManager);
        mWords.setOnWordsChangeListener(new WordsNavigation.OnWordsChangeListener() {
            @Override
            public void wordsChange(String word) {
                // indexOf gives the section's row. For keys [#, 热, B, S], tapping "S" scrolls row
                // 3 to the top, because the offset is 0.
                mLayoutManager.scrollToPositionWithOffset(keyData.indexOf(word), 0);
            }
        });
        HttpManager.getInstance().getAddressData(new HttpEngine.OnResponseCallback<HttpResponse.getAddressData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getAddressData data) {
                // A non-zero code shows the server's message, and the list stays empty.
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                showAddress(data.getData());
            }
        });
    }

    private void showAddress(AddressSelectBean bean) {
        // Insertion order is kept, so "#" comes first, then "热", then the letters.
        LinkedHashMap<String, List<AddressBean>> map = new LinkedHashMap<>();
        String current = getIntent().getStringExtra("tvaddress");
        // A TreeMap sorts the initials, so section A comes before B, and so on.
        TreeMap<String, List<AddressBean>> letters = new TreeMap<>();
        for (AddressBean address : bean.getRegion()) {
            // Only the first city matching the passed-in name becomes "#". That city is still
            // added to its letter section below, so it appears twice.
            if (address.getDistrict_name().equals(current) && !map.containsKey("#")) {
                List<AddressBean> list = new ArrayList<>();
                list.add(address);
                map.put("#", list);
            }
            // Upper-casing puts initials that differ only in case into one section.
            String key = PinYinUtils.getFirstChar(address.getDistrict_name()).toUpperCase();
            if (!letters.containsKey(key)) {
                letters.put(key, new ArrayList<>());
            }
            letters.get(key).add(address);
        }
        // The hot section is added only when the server sends a non-null, non-empty list.
        if (bean.getWeight() != null && !bean.getWeight().isEmpty()) {
            map.put("热", bean.getWeight());
        }
        for (Map.Entry<String, List<AddressBean>> entry : letters.entrySet()) {
            // An initial that equals a key already present has its cities appended to that
            // section, not written over it.
            if (map.containsKey(entry.getKey())) {
                map.get(entry.getKey()).addAll(entry.getValue());
            } else {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        keyData = new ArrayList<>(map.keySet());
        mWords.setData(keyData);
        AddressKeyAdapter adapter = new AddressKeyAdapter(map, this);
        mList.setAdapter(adapter);
        adapter.setNewData(keyData);
    }

    @Override
    public void click(AddressBean addressBean) {
        Intent intent = new Intent();
        intent.putExtra("address", addressBean);
        setResult(10, intent);
        finish();
    }
}
