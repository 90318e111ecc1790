/*
 * Builds the home screen's tabbed pager. loadView creates one empty FrameLayout per tab, installs
 * them in a ViewPager and binds a MagicIndicator title strip whose tabs jump to their page. The
 * holder for each tab's content is created by loadPageData the first time that page is selected,
 * then cached in mViewHolders and asked to load data on each later selection. The set of tabs
 * depends on checkLogin: two when logged out and four when logged in. A "login" event therefore
 * rebuilds everything through loadView, while a city change updates the address label and reloads
 * the current page.
 */
package com.app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.app.adapter.ViewPagerAdapter;
import com.app.base.BaseViewHolder;
import com.app.smyy.AddressSearchActivity;
import com.app.smyy.R;
import com.app.smyy.SearchActivity;
import com.app.utils.DpUtil;
import com.app.utils.IntentUtils;
import com.app.utils.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainHomeViewHolder extends BaseViewHolder {


    /**
     * One slot per page, sized by loadView; a null slot means that page's holder has not been
     * created yet.
     */
    private BaseViewHolder[] mViewHolders;


    /**
     * Index of the page last requested through loadPageData; it survives loadView rebuilds so the
     * same tab can be selected again after the login state changes.
     */
    private int checkPostin = 0;

    MagicIndicator indicator;
    ViewPager viewPager;
    protected List<FrameLayout> mViewList;

    /**
     * Direct references to the created child holders; each is overwritten when its page is built
     * again, and mainHomeNearViewHolder is the one onpush forwards to.
     */
    private MainHomeNearViewHolder mainHomeNearViewHolder;
    private MainHomeFollowViewHolder mainHomeFollowViewHolder;
    private MainHomeRecommendViewHolder mainHomeRecommendViewHolder;
    private MainHomeWorkViewHolder mainHomeWorkViewHolder;
    private TextView tvAddress;
    LinearLayout mRoot;
    /**
     * Kept so the next loadView can detach it before attaching a new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public MainHomeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_mainhome_view;
    }

    @Override
    public void init() {

        findViewById(R.id.btn_select_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mContext, AddressSearchActivity.class);
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mContext, SearchActivity.class);
            }
        });
        tvAddress = findViewById(R.id.tv_address);
        mRoot = findViewById(R.id.m_root);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        setTop(mRoot);
        // loadView runs before the event observers are registered, so the pager exists before any
        // login or city event can rebuild or reload it.
        loadView();

        // The observers are bound to mContext as a LifecycleOwner, so mContext must be one or the
        // cast throws. A login change alters checkLogin and with it the page count, so the whole
        // pager is rebuilt rather than just reloaded; the posted string is not used.
        LiveEventBus.get("login", String.class)
                .observe((LifecycleOwner) mContext, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String addr) {
                        loadView();
                    }
                });
        // The posted value is the new address text; after showing it, loadData reloads only the
        // page remembered in checkPostin.
        LiveEventBus.get("city", String.class)
                .observe((LifecycleOwner) mContext, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String addr) {
                        ToastUtil.show("更换地址");
                        tvAddress.setText(addr);
                        loadData();
                    }
                });

    }

    @Override
    public void loadData() {
        super.loadData();
        // Only the remembered page is reloaded; other pages load when they are next selected.
        loadPageData(checkPostin);
    }

    @Override
    public void setCity(String city) {
        super.setCity(city);
        // Same path as the "city" event but without the toast.
        tvAddress.setText(city);
        loadData();
    }

    /**
     * Records postin first, so even when no holders exist yet the index is kept for loadView to
     * select again. postin must be below mViewHolders.length. On the first visit the holder class
     * is chosen by index and page count; later visits reuse the cached holder.
     */
    public void loadPageData(int postin) {
        checkPostin = postin;
        if (mViewHolders == null) {
            return;
        }

        BaseViewHolder viewHolder = mViewHolders[postin];
        if (viewHolder == null) {
            if (mViewList != null && postin < mViewList.size()) {
                FrameLayout parent = mViewList.get(postin);
                if (parent == null) {
                    return;
                }
                // With 2 pages (logged out) index 1 is Recommend; with 4 pages index 1 is Follow,
                // 2 Recommend and 3 Work, matching the order in getTitles.
                if (postin == 0) {


                    mainHomeNearViewHolder = new MainHomeNearViewHolder(mContext, parent);
                    viewHolder = mainHomeNearViewHolder;

                } else if (postin == 1) {
                    if (mViewList.size() > 2) {
                        mainHomeFollowViewHolder = new MainHomeFollowViewHolder(mContext, parent);
                        viewHolder = mainHomeFollowViewHolder;
                    } else {
                        mainHomeRecommendViewHolder = new MainHomeRecommendViewHolder(mContext, parent);
                        viewHolder = mainHomeRecommendViewHolder;
                    }

                } else if (postin == 2) {
                    mainHomeRecommendViewHolder = new MainHomeRecommendViewHolder(mContext, parent);
                    viewHolder = mainHomeRecommendViewHolder;
                } else if (postin == 3) {
                    mainHomeWorkViewHolder = new MainHomeWorkViewHolder(mContext, parent);
                    viewHolder = mainHomeWorkViewHolder;
                }
                // An index with no mapping leaves viewHolder null, and nothing is created or
                // cached.
                if (viewHolder == null) {
                    return;
                }
                mViewHolders[postin] = viewHolder;
                // The shared helpers are handed over before addToParent, so the child has them
                // when it attaches to its FrameLayout and starts following the activity lifecycle.
                viewHolder.setImageWatcherHelper(imageWatcherHelper);
                viewHolder.setProcessResultUtil(processResultUtil);
                viewHolder.addToParent();

                viewHolder.subscribeActivityLifeCycle();
            }

        }
        // Selecting any page other than Near calls onpush, which forwards to the Near holder if it
        // exists. For example, switching from Near (0) to Recommend (1) triggers it, and switching
        // back to 0 does not.
        if (!viewHolder.equals(mainHomeNearViewHolder)) {
            onpush();
        }
        if (viewHolder != null)
            viewHolder.loadData();

    }

    @Override
    public void onpush() {
        if (mainHomeNearViewHolder != null) {
            mainHomeNearViewHolder.onpush();
        }
    }


    /**
     * getPageCount and getTitles both branch on checkLogin and must stay in step, because the
     * navigator takes its tab count from titles.length while the pager takes its page count from
     * here.
     */
    protected int getPageCount() {
        if (!checkLogin()) {
            return 2;
        }
        return 4;
    }

    public int getCheckPostin() {
        return checkPostin;
    }

    public void setCheckPostin(int checkPostin) {
        this.checkPostin = checkPostin;
    }

    protected String[] getTitles() {
        if (!checkLogin()) {
            return new String[]{"附近", "推荐"};
        }
        return new String[]{"附近", "关注", "推荐", "话题"};
    }

    @Override
    public void loadView() {
        super.loadView();
        // Each rebuild makes fresh containers and an empty holder array, so holders from the
        // previous login state are no longer reachable through mViewHolders and are created again
        // on selection.
        mViewList = new ArrayList<>();
        int pageCount = getPageCount();
        for (int i = 0; i < pageCount; i++) {
            FrameLayout view = new FrameLayout(mContext);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(view);
        }
        mViewHolders = new BaseViewHolder[pageCount];

        if (pageCount > 1) {
            // Keeps every created page alive. For example, 4 pages gives a limit of 3, so swiping
            // never destroys a tab's views. With a single page the call is skipped.
            viewPager.setOffscreenPageLimit(pageCount - 1);
        }
        viewPager.setAdapter(new ViewPagerAdapter(mViewList));


        // The listener of the previous loadView goes first, so a page change loads the page once.
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        viewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadPageData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        final String[] titles = getTitles();
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.gray1));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.black_333333));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // Clicking a title moves the pager, which fires onPageSelected and loads that
                // page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });


                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline width follows the title text, shifted by 26 dp.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DpUtil.dp2px(26));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.green));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator's scroll position and selected tab in step with the pager.
        ViewPagerHelper.bind(indicator, viewPager);

        // Clamps an index left over from the larger logged-in set. For example, index 3 becomes 0
        // after logout leaves 2 pages. The new adapter shows page 0, so any other remembered page
        // is selected again, and onPageSelected loads it.
        if (checkPostin >= getPageCount()) {
            checkPostin = 0;
            loadPageData(checkPostin);
        } else if (checkPostin != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(checkPostin, false);
        } else {
            loadPageData(checkPostin);
        }


    }

}
