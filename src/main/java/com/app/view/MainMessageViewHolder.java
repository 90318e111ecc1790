/*
 * Hosts the message tab as a two-page pager with a tab strip, and creates each page's view holder
 * only when that page is first shown. `init` builds one empty full-size container per page and the
 * pager adapter over them. It also builds a navigator whose tab count comes from `getTitles`, and
 * binds it to the pager. `loadData` selects page `checkPostin`. Every selection reaches
 * `loadPageData`, either through the page-change listener or directly when the page is already
 * current. `loadPageData` creates, attaches and caches the holder on the first visit, then calls
 * that holder's `loadData` on every visit.
 */
package com.app.view;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.adapter.ViewPagerAdapter;
import com.app.base.BaseViewHolder;
import com.app.myview.MyViewPager;
import com.app.smyy.MailListActivity;
import com.app.smyy.R;
import com.app.utils.DpUtil;
import com.app.utils.IntentUtils;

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

public class MainMessageViewHolder extends BaseViewHolder {
    LinearLayout mRoot;
    MyViewPager viewPager;
    MagicIndicator indicator;
    /**
     * Index of the page that `loadData` opens; 1 is the second page, the chat list.
     */
    private int checkPostin=1;
    /**
     * One slot per page, filled lazily by `loadPageData`; a null slot means that page has not been
     * shown yet.
     */
    private BaseViewHolder[] mViewHolders;
    protected List<FrameLayout> mViewList;
    private HomeFirentViewHolder homeFirentViewHolder;
    private HomeChatMessageListViewHolder homeChatMessageListViewHolder;

    public MainMessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void init() {
        mRoot = findViewById(R.id.m_root);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        setTop(mRoot);

        mViewList = new ArrayList<>();
        int pageCount = getPageCount();
        // Each page gets a full-size container that its view holder fills later.
        for (int i = 0; i < pageCount; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewHolders = new BaseViewHolder[pageCount];
        // A limit of `pageCount - 1` keeps every page alive off screen, so a created page keeps
        // its views when the user switches tabs.
        if (pageCount > 1) {
            viewPager.setOffscreenPageLimit(pageCount - 1);
        }
        viewPager.setAdapter(new ViewPagerAdapter(mViewList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The tab count comes from `titles.length` while the pager uses `getPageCount()`, so the
        // two must stay equal, both 2 here.
        final String[] titles = getTitles();
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The color-transition title blends from gray to the selected color as the pager
                // scrolls between tabs.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.gray1));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.black_333333));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // Tapping a tab moves the pager, which in turn fires `onPageSelected` and loads
                // that page.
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
                // Exact mode draws a fixed 20 dp line with 2 dp rounded ends, no matter how wide
                // the title is.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(20));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.green));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so the tabs
        // follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);

        findViewById(R.id.iv_add_people).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for contacts permission through the base helper and gives it a callback
                // that opens the contacts list screen.
                processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new Runnable() {
                    @Override
                    public void run() {
                        IntentUtils.startActivity(mContext, MailListActivity.class);
                    }
                });

            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // On first load the pager is at 0 and `checkPostin` is 1, so `setCurrentItem` changes the
        // page and `onPageSelected(1)` loads the chat page.
        setCurrentPage(checkPostin);
    }

    protected void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        // A non-null slot skips creation and falls straight through to `loadData`, so returning to
        // a page reloads its data.
        BaseViewHolder baseViewHolder = mViewHolders[position];
        if (baseViewHolder == null && mViewList != null && position < mViewList.size()) {
            FrameLayout frameLayout = mViewList.get(position);
            if (frameLayout == null) {
                return;
            }
            // Only positions 0 and 1 map to a holder; any other position leaves `baseViewHolder`
            // null and returns without loading.
            switch (position){
                case 0:
                    homeFirentViewHolder=new HomeFirentViewHolder(mContext, frameLayout);
                    baseViewHolder=homeFirentViewHolder;
                    break;
                case 1:
                    homeChatMessageListViewHolder = new HomeChatMessageListViewHolder(mContext, frameLayout);
                    baseViewHolder=homeChatMessageListViewHolder;
                    break;
            }
            if (baseViewHolder == null) {
                return;
            }
            mViewHolders[position] = baseViewHolder;
            // The new holder is attached into its page container and then subscribed to the
            // activity lifecycle, and it is cached first so later visits reuse it.
            baseViewHolder.addToParent();
            baseViewHolder.subscribeActivityLifeCycle();
        }
        if (baseViewHolder != null) {
            baseViewHolder.loadData();
        }

    }

    protected String[] getTitles() {
        return new String[]{"通讯录", "聊天"};
    }

    public void setCurrentPage(int position) {
        if (viewPager == null) {
            return;
        }
        // Selecting the page that is already current does not fire `onPageSelected`, so the data
        // is loaded here directly. Otherwise the change is made without animation and the listener
        // does the loading.
        if (viewPager.getCurrentItem() == position) {
            loadPageData(position);
        } else {
            viewPager.setCurrentItem(position, false);
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_message_view;
    }

    protected int getPageCount() {
        return 2;
    }

}
