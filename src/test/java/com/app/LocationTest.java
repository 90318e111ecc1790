/*
 * Covers location: the splash and home screens saving a fix and a city id through SPUtils, keyword
 * search with paging in AddressSearchActivity, and picking a city in AddressSelectActivity. The
 * nested Geo shadow replaces Geocoder, so every forward or reverse lookup returns the static
 * places list and records its query in asked. reset replaces both lists and restores present
 * before each test, so no test sees another's places or queries. Tests seed the stored place with
 * located, drive the screens, and poll with waitFor until geocoding results land.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.smyy.AddressSearchActivity;
import com.app.smyy.AddressSelectActivity;
import com.app.smyy.MainActivity;
import com.app.smyy.R;
import com.app.smyy.StartActivity;
import com.app.utils.LocationUtil;
import com.app.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Installs Geo as the Geocoder shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.Geo.class)
public class LocationTest extends AppTest {

    /** Test-only Geocoder: every lookup (the AMap stand-in makes a new Geocoder each time) answers with `places`. */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * These are the answers to every lookup, capped at the caller's max. The list is static so
         * a test can fill it before the screen creates its Geocoder.
         */
        static List<Address> places = new ArrayList<>();
        /**
         * Queries are kept in arrival order: "lat,lng" for reverse lookups and the raw text for
         * name lookups. Tests check both membership and position.
         */
        static List<String> asked = new ArrayList<>();
        /**
         * When false, isPresent reports no geocoder, which the search screen turns into a failed
         * load.
         */
        static boolean present = true;

        @Implementation
        protected static boolean isPresent() {
            return present;
        }

        @Implementation
        protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
            // The double-to-string concatenation shortens trailing zeros: 120.10 is recorded as
            // "120.1", which the assertions rely on.
            asked.add(lat + "," + lng);
            // The listener is called at once on the calling thread with at most max entries. For
            // example, 12 places and a max of 10 yield places 0 to 9.
            listener.onGeocode(places.subList(0, Math.min(max, places.size())));
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            asked.add(name);
            listener.onGeocode(places.subList(0, Math.min(max, places.size())));
        }
    }

    private Context app;

    private static Address place(String name, String city, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, city + name);
        a.setLocality(city);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // Static fields survive between tests, so each is set to a new value here.
        Geo.places = new ArrayList<>();
        Geo.asked = new ArrayList<>();
        Geo.present = true;
    }

    /**
     * These four SPUtils keys hold the current place, all as strings; empty strings stand for no
     * saved place.
     */
    private void located(String city, String cityId, String lat, String lng) {
        SPUtils.put(app, "locationCity", city);
        SPUtils.put(app, "locationCityId", cityId);
        SPUtils.put(app, "locationLat", lat);
        SPUtils.put(app, "locationLng", lng);
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Checks that the intent targets the expected activity before building it, so a wrong
        // navigation fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView layout(RecyclerView list) {
        // Lays the list out at 1080 by 20000 pixels so every adapter row is attached as a child;
        // getChildAt(11) and text() need all rows present.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static void enter(EditText et, String text) {
        et.setText(text);
        // Only the Enter key-down is sent; idling then runs whatever the editor action posted.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashStoresFixAndCityIdThenMainLocatesAgain() {
        ReflectionHelpers.setStaticField(LocationUtil.class, "sInstance", null); // its client holds an earlier test's context
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager returns this fix as the last known GPS location, and Geo
        // reverse-geocodes it to the one place added next.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Geo.places.add(place("科技园", "深圳市", 22.54, 113.93));
        SPUtils.put(app, "agree", true);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The city id 440300 is awaited first, then city and coordinates are read; the coordinates
        // are stored as the fix's string forms.
        waitFor(() -> "440300".equals(SPUtils.get(app, "locationCityId", "")));
        assertEquals("深圳市", SPUtils.get(app, "locationCity", ""));
        assertEquals("22.54", SPUtils.get(app, "locationLat", ""));
        assertEquals("113.93", SPUtils.get(app, "locationLng", ""));
        // The splash moves on after a delay, so three seconds of looper time are released. The
        // intent carries isLocation true because the fix was taken here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLocation", false));

        // Not located at the splash: MainActivity locates itself and the home tab shows the city.
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Geo.places.set(0, place("天河", "广州市", 23.13, 113.26));
        // With isLocation false, MainActivity takes its own fix. The replaced place makes the
        // reverse lookup yield Guangzhou, id 440100, on the home label.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isLocation", false)).setup().get();
        waitFor(() -> "440100".equals(SPUtils.get(app, "locationCityId", "")));
        assertEquals("广州市", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());

        // No fix at all: the failure shows and the stored fix stays.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // With no last known location the label shows the failure text, while the earlier city and
        // coordinates stay in SPUtils.
        MainActivity failed = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isLocation", false)).setup().get();
        waitFor(() -> "定位失败".equals(((TextView) failed.findViewById(R.id.tv_address)).getText().toString()));
        assertEquals("广州市", SPUtils.get(app, "locationCity", ""));
        assertEquals("23.13", SPUtils.get(app, "locationLat", ""));
    }

    @Test
    public void keywordSearchPagesAndConfirmShowsCityOnHome() {
        located("杭州市", "330100", "30.27", "120.15");
        // The stored place is Hangzhou, so search opens on that city, and its coordinates are the
        // first entry in asked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isLocation", true)).setup().get();
        main.findViewById(R.id.btn_select_address).performClick();
        AddressSearchActivity search = open(AddressSearchActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("杭州市", ((TextView) search.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(Geo.asked.contains("30.27,120.15")); // the map centre is reverse geocoded when the camera stops

        View panel = search.findViewById(R.id.m_bottom);
        EditText keyword = search.findViewById(R.id.et_address_keyword);
        // A blank keyword is ignored: the panel stays hidden and no query reaches Geo, so asked
        // still holds one entry.
        enter(keyword, "  ");
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, Geo.asked.size());

        // Twelve places are added at latitudes 30.20 + i/100, that is 30.20 to 30.31, which is
        // more than one page; the first load shows 10.
        for (int i = 0; i < 12; i++) Geo.places.add(place("西湖" + i, "杭州市", 30.20 + i / 100.0, 120.10));
        enter(keyword, "西湖");
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // The name query is the city and the keyword joined by one space.
        assertEquals("杭州市 西湖", Geo.asked.get(1));
        RecyclerView list = search.findViewById(R.id.m_list);
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = search.findViewById(R.id.m_SmartRefresh);
        Geo.present = false; // a failed load-more ends, and the next one asks for the same page
        // autoLoadMore returns true when a load starts; the wait ends on the failure toast.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> "搜索失败---1900".equals(ShadowToast.getTextOfLatestToast()));
        Geo.present = true;
        assertTrue(refresh.autoLoadMore());
        // The retry fetches the remaining 2 rows (10 + 2 = 12). The next autoLoadMore returns
        // false, so no further page is offered.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(refresh.autoLoadMore());

        layout(list);
        // Child 11 is the last place, i = 11, at latitude 30.20 + 0.11 = 30.31.
        View row = list.getChildAt(11);
        assertEquals("西湖11|杭州市西湖11|", text(row));
        row.performClick();
        // Clicking a row reverse-geocodes its position, recorded as "30.31,120.1".
        waitFor(() -> Geo.asked.contains("30.31,120.1"));
        // Confirm finishes search and stores the chosen coordinates. After idling, home shows a
        // toast and keeps the city label.
        search.findViewById(R.id.tv_push).performClick();
        assertTrue(search.isFinishing());
        assertEquals("30.31", SPUtils.get(app, "locationLat", ""));
        assertEquals("120.1", SPUtils.get(app, "locationLng", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("更换地址", ShadowToast.getTextOfLatestToast());
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void searchOpensWithNoSavedPlaceAndTakesKeys() {
        // With all four keys empty, the screen must still open and its editor must still handle
        // keys.
        located("", "", "", "");
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_address_keyword);
        keyword.setText("西湖");
        // The cursor is placed after both characters, so DEL removes the second one and leaves
        // "西".
        keyword.setSelection(2);
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("西", keyword.getText().toString());
    }

    @Test
    public void cityListReturnsCityWhichIsGeocoded() {
        located("深圳市", "440300", "22.54", "113.93");
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class).setup().get();
        search.findViewById(R.id.btn_select_address).performClick();
        // The city list is started for a result; its request is kept so the result can be
        // delivered back to search below.
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        AddressSelectActivity select = open(AddressSelectActivity.class, request.intent);
        RecyclerView list = select.findViewById(R.id.m_list);
        // The adapter is set asynchronously, hence the wait before rows are read.
        waitFor(() -> list.getAdapter() != null);
        // "#" the current city, "热" the four hot cities, then each city under its initial
        assertEquals("深圳市|北京市|上海市|广州市|深圳市|北京市|成都市|广州市|杭州市|南京市|上海市|深圳市|武汉市|西安市|重庆市|", text(layout(list)));
        click(list, "杭州市");
        // The picked city comes back with result code 10, and the list screen finishes.
        assertEquals(10, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
        // the "#" row rebound as the "热" grid, then recycled as an ordinary section
        RecyclerView.ViewHolder top = list.findViewHolderForLayoutPosition(0);
        RecyclerView inner = top.itemView.findViewById(R.id.m_item_recy);
        // Binding the holder of position 0 to position 1 adds one item decoration to its inner
        // list. Binding position 2 must remove it, so a recycled holder does not keep it.
        list.getAdapter().onBindViewHolder(top, 1);
        assertEquals(1, inner.getItemDecorationCount());
        list.getAdapter().onBindViewHolder(top, 2);
        assertEquals(0, inner.getItemDecorationCount());

        // This place answers the name lookup; search geocodes "杭州市" by name and then
        // reverse-geocodes the result's position.
        Geo.places.add(place("杭州", "杭州市", 30.27, 120.15));
        // Hands the list screen's result to search the way a returning activity would.
        shadowOf(search).receiveResult(request.intent, 10, shadowOf(select).getResultIntent());
        assertEquals("杭州市", ((TextView) search.findViewById(R.id.tv_address)).getText().toString());
        waitFor(() -> Geo.asked.contains("30.27,120.15"));
        assertTrue(Geo.asked.contains("杭州市"));
        search.findViewById(R.id.tv_push).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce end within this test
        // Confirm saves the city, its id 330100 and the geocoded coordinates.
        assertEquals("杭州市", SPUtils.get(app, "locationCity", ""));
        assertEquals("330100", SPUtils.get(app, "locationCityId", ""));
        assertEquals("30.27", SPUtils.get(app, "locationLat", ""));
    }
}
