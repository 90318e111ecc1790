/*
 * Lets the user pick a location on a map and confirm it, with a city chosen on a separate screen
 * and keyword search over places in that city. The saved coordinates and city are read from
 * preferences at start to centre the map. Each time the camera stops, the pin pulses and the
 * centre is reverse-geocoded, and a successful reply stores that point in latitude and longitude.
 * Keyword searches run page by page through PoiSearch, and currentPage and loadType decide whether
 * a reply replaces or extends the result list. Tapping a result, or returning from the city
 * picker, moves the camera, which feeds the same reverse-geocode path; confirming writes the four
 * preference values back and posts the district name on the "city" bus channel.
 */
package com.app.smyy;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.MyApplaction;
import com.app.adapter.AddressSearchResultAdapter;
import com.app.base.BaseActivity;
import com.app.bean.AddressBean;
import com.app.bean.PiolBean;
import com.app.url.Constants;
import com.app.utils.ActivityManager;
import com.app.utils.GsonUtils;
import com.app.utils.IntentUtils;
import com.app.utils.LogUtils;
import com.app.utils.RefreshUtil;
import com.app.utils.SPUtils;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Zero-based page of the current keyword search; it is reset to 0 on every new search or
     * refresh and goes up by one per load-more.
     */
    int currentPage = 0;
    AMap aMap;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.m_push)
    RelativeLayout mPush;
    @BindView(R.id.m_toolbar_layout)
    LinearLayout mToolbarLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_keyword)
    EditText etAddressKeyword;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.m_root)
    RelativeLayout mRoot;
    @BindView(R.id.btn_select_address)
    LinearLayout btnSelectAddress;
    @BindView(R.id.m_list)
    RecyclerView mList;
    @BindView(R.id.m_SmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.m_bottom)
    RelativeLayout mSearchResult;
    private UiSettings mUiSettings;
    private String city = "";
    private String cityId = "";
    /**
     * Tells onPoiSearched how to apply the next reply: "NETWORK_REFRESH" replaces the list, while
     * any other value (load-more sets it to the keyword) appends to it.
     */
    private String loadType = "NETWORK_REFRESH";

    private PoiResult poiResults;//poi返回的结果

    /**
     * Replaced on each search; onPoiSearched compares a reply's query with it, so replies to older
     * searches are dropped.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch.SearchBound searchBound;// Poi搜索范围
    /**
     * Holds the point that confirm saves, as decimal strings; seeded from preferences, then
     * overwritten by each successful reverse or forward geocode.
     */
    private String longitude;
    private String latitude;
    private GeocodeSearch geocoderSearch;
    private LatLonPoint latLonPoint;
    private AnimatorSet animatorSet;
    /**
     * City chosen on this screen, built from the saved id and name or replaced by the picker's
     * result; its district name is what confirm posts.
     */
    private AddressBean addressBean;
    private AddressSearchResultAdapter addressSearchResultAdapter;


    @Override
    public void initLoad() {
        super.initLoad();
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        // Privacy display and consent flags are set before the map or any search object is used
        // below.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        tvPush.setTextColor(getResources().getColor(R.color.green));
        tvPush.setText("确认");

        setToolBar("所在位置");
        city = (String) SPUtils.get(MyApplaction.mContext, "locationCity", "");
        cityId = (String) SPUtils.get(MyApplaction.mContext, "locationCityId", "");

        // Integer.valueOf needs the saved id to be decimal digits; when either saved string is
        // empty, the bean gets id 0 and an empty name instead.
        if (city != null && cityId != null) {
            if (!city.isEmpty() && !cityId.isEmpty()) {
                addressBean = new AddressBean(Integer.valueOf(cityId), city);
            } else {
                addressBean = new AddressBean(0, "");
            }
        }

        tvAddress.setText(city);


        mList.setLayoutManager(new LinearLayoutManager(this));
        addressSearchResultAdapter = new AddressSearchResultAdapter();
        mList.setAdapter(addressSearchResultAdapter);

        etAddressKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
                // Enter with a non-blank keyword starts a fresh search from page 0. A blank
                // keyword only hides the results panel. Other keys are left to the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyevent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!etAddressKeyword.getText().toString().trim().isEmpty()) {
                        currentPage = 0;
                        loadType = "NETWORK_REFRESH";
                        doSearchQuery(etAddressKeyword.getText().toString().trim());
                    } else {
                        mSearchResult.setVisibility(View.GONE);
                    }
                }
                // Returning true for both the down and the up Enter events consumes Enter, so the
                // field gets no newline or editor action; other keys return false and type
                // normally.
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!etAddressKeyword.getText().toString().trim().isEmpty()) {
                    currentPage = 0;
                    // Any load-more in progress is closed before the refresh query starts; with a
                    // blank keyword the pull does nothing.
                    mSmartRefresh.finishLoadMore();
                    loadType = "NETWORK_REFRESH";
                    doSearchQuery(etAddressKeyword.getText().toString().trim());
                }
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!etAddressKeyword.getText().toString().trim().isEmpty()) {
                    // The page is advanced before doSearchQuery reads currentPage, and any pending
                    // refresh is closed so the reply is applied as an append.
                    currentPage++;
                    mSmartRefresh.finishRefresh();
                    loadType = etAddressKeyword.getText().toString().trim();
                    doSearchQuery(etAddressKeyword.getText().toString().trim());
                }
            }


        });


        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);

        //返回我的位置的那个蓝点的显示样式

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The own-location dot and the location button are both off; the chosen point is taken
        // from the camera centre instead.
        myLocationStyle.showMyLocation(false);
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        // The saved coordinates are empty until a place has been saved; the camera then stays
        // where it is.
        latitude = (String) SPUtils.get(MyApplaction.mContext, "locationLat", "");
        longitude = (String) SPUtils.get(MyApplaction.mContext, "locationLng", "");

        if (!latitude.isEmpty() && !longitude.isEmpty()) {
            // Zoom 18, tilt 30 and bearing 0, the same camera used when a search result is tapped
            // or a city is geocoded.
            CameraUpdate cameraUpdate =
                    CameraUpdateFactory.newCameraPosition
                            (new CameraPosition
                                    (new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)), 18, 30, 0));
            aMap.moveCamera(cameraUpdate);
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            // Fires after every pan, including moves made by moveCamera in this class, so a tapped
            // result or a geocoded city is also reverse-geocoded and becomes the point to save.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
               animScale();
               getGeocodeSearch(cameraPosition.target);
            }
        });
    }

    public void animScale() {
        // Built once and reused; each run scales the image down to half size and back over 300 ms,
        // on both axes together.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(ivLocation, "scaleX", 1f, 0.5f, 1f).setDuration(300), ObjectAnimator.ofFloat(ivLocation, "scaleY", 1f, 0.5f, 1f).setDuration(300));
        }
        animatorSet.start();

    }

    private void getGeocodeSearch(LatLng target) {
        try {
            if (geocoderSearch == null) {
                geocoderSearch = new GeocodeSearch(this);
            }
            // The listener is set on every call because both geocode helpers share one
            // GeocodeSearch.
            geocoderSearch.setOnGeocodeSearchListener(this);
            // 第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(target.latitude,target.longitude), 1000f, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);// 返回一个异步请求结果的callback
        } catch (AMapException e) {
            e.printStackTrace();

        }
    }

    private void getAddressGeocode(String city) {
        try {
            if (geocoderSearch == null) {
                geocoderSearch = new GeocodeSearch(this);
            }
            geocoderSearch.setOnGeocodeSearchListener(this);
            //name表示地址，第二个参数表示查询城市
            GeocodeQuery geocodeQuery = new GeocodeQuery(city, city);
            geocoderSearch.getFromLocationNameAsyn(geocodeQuery);//返回一个异步请求结果的callback
        } catch (AMapException e) {
            e.printStackTrace();

        }
    }

    private void doSearchQuery(String keyWord) {
        // An empty keyword falls back to searching for the city name itself; both branches limit
        // the search to the current city.
        if (keyWord.isEmpty()) {
            query = new PoiSearch.Query(city, "", city); //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        } else {
            query = new PoiSearch.Query(keyWord, "", city); //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        }
        query.setPageSize(Constants.PAGE_SIZE);// 设置每页最多返回多少条poiitem
        // The page number comes from currentPage, so callers must set it and loadType before
        // calling.
        query.setPageNum(currentPage);//设置查询页码

        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Runs asynchronously and onPoiSearched gets the reply; if an AMapException is thrown
            // here, it is only logged and the list and refresh state stay as they were.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {

        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            Log.i("---", "查询结果:" + rcode);

            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply whose query isn't the latest one is ignored; for example, the first
                // search's reply arriving after a second search has replaced query.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResults = result;
                    List<PoiItem> poiItems = poiResults.getPois();// 取得当前页的poiitem数据，页数从数字0开始

                    List<PiolBean> piolBeans = new ArrayList<>();
                    // Each place is wrapped unchecked; the check is set later, when an item is
                    // tapped.
                    for (int i = 0; i < poiItems.size(); i++) {
                        PiolBean piolBean = new PiolBean();
                        piolBean.setCheck(false);
                        piolBean.setPoiItem(poiItems.get(i));
                        piolBeans.add(piolBean);
                    }
                    if (loadType.equals("NETWORK_REFRESH")) {
                        LogUtils.e(GsonUtils.toJson(piolBeans));
                        mSmartRefresh.finishRefresh();
                        addressSearchResultAdapter.setNewData(piolBeans);
                        mSearchResult.setVisibility(View.VISIBLE);
                        hideInputMethod(this, etAddressKeyword);
                    } else {
                        addressSearchResultAdapter.addData(piolBeans);
                    }
                    // A short page ends paging: with a page size of 20, a reply of 7 items turns
                    // off further load-more, while 20 items keeps it open.
                    if (piolBeans.size() < Constants.PAGE_SIZE) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefresh.finishLoadMore();
                    }
                }
            } else {
                // Reached when the reply or its query is null.
                ToastUtil.show("该距离内没有找到结果");
                mSearchResult.setVisibility(View.GONE);
            }
        } else {
            // Any code other than 1000 counts as failure; the code is shown in the toast and the
            // panel is hidden. A failed load-more leaves the page to be asked for again.
            Log.i("---", "查询结果:" + rcode);
            ToastUtil.show("搜索失败---" + rcode);
            mSearchResult.setVisibility(View.GONE);
            currentPage = RefreshUtil.endFailedLoad(mSmartRefresh, loadType, currentPage);
        }
    }

    /**
     * 显示推荐城市。
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one line per suggested city with its name, city code and ad code, and shows them
        // all in a single toast.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.show(infomation);
    }

    @Override
    public void initListener() {
        super.initListener();

        addressSearchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item is unchecked and redrawn before the tapped one is
                // checked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    PiolBean piolBean = (PiolBean) adapter.getItem(i);
                    piolBean.setCheck(false);
                }
                addressSearchResultAdapter.notifyDataSetChanged();
                PiolBean piolBean = (PiolBean) adapter.getItem(position);
                piolBean.setCheck(true);
                addressSearchResultAdapter.notifyItemChanged(position, piolBean);

                LatLonPoint latLonPoint = piolBean.PoiItem.getLatLonPoint();
                CameraUpdate cameraUpdate =
                        CameraUpdateFactory.newCameraPosition
                                (new CameraPosition
                                        (new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 18, 30, 0));
                // Moving the camera triggers onCameraChangeFinish, which reverse-geocodes the new
                // centre; once that succeeds, confirm saves this place's point.
                aMap.moveCamera(cameraUpdate);
            }
        });
    }

    @Override
    @OnClick({R.id.btn_select_address, R.id.tv_push})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_push:
                // Saves the last geocoded point and the chosen city, then announces the district
                // name on the "city" channel before closing.
                SPUtils.put(MyApplaction.mContext, "locationLng", String.valueOf(longitude));
                SPUtils.put(MyApplaction.mContext, "locationLat", String.valueOf(latitude));
                SPUtils.put(MyApplaction.mContext, "locationCity", String.valueOf(city));
                SPUtils.put(MyApplaction.mContext, "locationCityId", String.valueOf(cityId));

                LiveEventBus.get("city").post(addressBean.getDistrict_name());
                finish();
                break;
            case R.id.btn_select_address:
                Bundle bundle = new Bundle();
                // The current city text goes to the picker; its answer comes back through
                // onActivityResult under request code 1.
                bundle.putString("tvaddress", tvAddress.getText().toString());
                IntentUtils.startActivityForResult(this, AddressSelectActivity.class, bundle, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 10 is handled, whatever the request code; data must then carry a
        // Serializable AddressBean under "address".
        if (resultCode == 10) {
            addressBean = (AddressBean) data.getSerializableExtra("address");
            city = addressBean.getDistrict_name();
            cityId = String.valueOf(addressBean.getId());
            tvAddress.setText(city);
            // The previous results belong to the old city, so they are hidden.
            mSearchResult.setVisibility(View.GONE);
            // The map recentres on the new city once onGeocodeSearched gets a match.
            getAddressGeocode(addressBean.getDistrict_name());
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs each lifecycle call forwarded to manage its own state; the null checks
        // skip forwarding when the view isn't bound.
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            return;
        }
        // The stored point is the one sent in the query (the camera centre), not an address from
        // the reply; a failed reply keeps the earlier point.
        latitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
        longitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

        if (rCode != AMapException.CODE_AMAP_SUCCESS || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first match is used; with no match the map stays where it is.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
        latitude = String.valueOf(latLonPoint.getLatitude());
        longitude = String.valueOf(latLonPoint.getLongitude());



        CameraUpdate cameraUpdate =
                CameraUpdateFactory.newCameraPosition
                        (new CameraPosition
                                (new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)), 18, 30, 0));
        aMap.moveCamera(cameraUpdate);

    }

    //隐藏软键盘
    public void hideShowKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//得到InputMethodManager的实例
        // Toggles the soft keyboard only when the input manager reports that it is active.
        if (imm.isActive()) {//如果开启
            //如果开启，则关闭，用toggleSoftInput的方法来动态控制键的盘打开或关闭，这样就不需要管键盘是否开启
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public int initLayoutView() {
        // Layout whose views the binding class attaches to this activity's fields.
        return R.layout.activity_address_search;
    }
}
