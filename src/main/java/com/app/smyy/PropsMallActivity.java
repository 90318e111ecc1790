/*
 * Hosts a three-tab props screen: a ViewPager of empty FrameLayouts under a MagicIndicator tab
 * strip, with each tab's content built lazily by a view holder. initView calls loadView to create
 * the pages, the adapter and the indicator, then calls loadPageData for the first tab. Each later
 * page selection goes through loadPageData too. mViewList, mViewHolders and getPageCount share the
 * same page indexes, and the tab strip takes its count from getTitles, so the title count is
 * expected to match the page count. A holder is created once per page and is only reloaded on
 * later visits.
 */
package com.app.smyy;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.adapter.ViewPagerAdapter;
import com.app.base.BaseActivity;
import com.app.base.BaseViewHolder;
import com.app.utils.ActivityManager;
import com.app.utils.DpUtil;
import com.app.view.PropsMallViewHolder;
import com.app.view.PropsMeViewHolder;
import com.app.view.PropsSendViewHolder;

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

public class PropsMallActivity extends BaseActivity {


    /**
     * One container per page, created in loadView; each holder puts its content into the container
     * at its own index.
     */
    protected List<FrameLayout> mViewList;
    private ViewPager viewPager;
    private MagicIndicator indicator;
    /**
     * Indexed by page position, where a null slot means that page's holder has not been built yet.
     */
    private BaseViewHolder[] mViewHolders;
    private PropsMallViewHolder propsMallViewHolder;
    private PropsMeViewHolder propsMeViewHolder;
    private PropsSendViewHolder propsSendViewHolder;
    @BindView(R.id.view_sm)
    RelativeLayout viewSm;
    @BindView(R.id.m_root)
    RelativeLayout mRoot;
    /**
     * Page loaded first in initView; 0 selects the first tab.
     */
    private int checkPostin = 0;
    /**
     * Becomes true once startPopsAnimTrans runs and is never reset in this class.
     */
    public boolean show = false;
    /**
     * Built on the first startPopsAnimTrans call and reused after that.
     */
    private ObjectAnimator translationX;

    @Override
    public int initLayoutView() {
        return R.layout.activity_props_mall;
    }


    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("道具商城");

        loadView();
        loadPageData(checkPostin);
    }

    /**
     * Returns without doing anything before loadView has run, when the position is beyond
     * mViewList, or when the slot has no container.
     */
    protected void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        // position must be a valid page index from 0 to getPageCount() - 1, because the array is
        // indexed before mViewList's size is checked.
        BaseViewHolder baseViewHolder = mViewHolders[position];
        if (baseViewHolder == null) {
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            FrameLayout frameLayout = mViewList.get(position);
            if (frameLayout == null) {
                return;
            }
            // Position 0 builds a PropsMallViewHolder and 1 a PropsMeViewHolder given 1; any other
            // position, such as 2, builds a PropsSendViewHolder given 2.
            if (position == 0) {
                propsMallViewHolder = new PropsMallViewHolder(this, frameLayout);
                baseViewHolder = propsMallViewHolder;
            } else if (position == 1) {
                propsMeViewHolder = new PropsMeViewHolder(this, frameLayout, 1);
                baseViewHolder = propsMeViewHolder;
            } else {
                propsSendViewHolder = new PropsSendViewHolder(this, frameLayout, 2);
                baseViewHolder = propsSendViewHolder;
            }
            if (baseViewHolder == null) {
                return;
            }
            // Stored before it is attached, so the next visit to this page skips construction;
            // addToParent and the lifecycle subscription run once per holder.
            mViewHolders[position] = baseViewHolder;
            baseViewHolder.addToParent();
            baseViewHolder.subscribeActivityLifeCycle();
        }
        // New and existing holders both reload, so every selection of a page refreshes that tab's
        // data.
        if (baseViewHolder != null) {
            baseViewHolder.loadData();
        }
    }

    /**
     * Index i labels page i, giving three titles for the three pages from getPageCount.
     */
    protected String[] getTitles() {
        return new String[]{"购买道具", "我收到的", "我送出的"};
    }

    public void loadView() {
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);

        mViewList = new ArrayList<>();
        int count = getPageCount();
        // Each page starts as an empty full-size container that a holder fills later.
        for (int i = 0; i < count; ++i) {
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewHolders = new BaseViewHolder[count];
        // With 3 pages the limit is 2, so the pager keeps every other page alive and built
        // holders' views are not torn down while swiping.
        if (count > 1) {
            viewPager.setOffscreenPageLimit(count - 1);
        }
        viewPager.setAdapter(new ViewPagerAdapter(mViewList));
        // Only page selection matters here, so the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                loadPageData(position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        final String[] titles = getTitles();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal color to the selected one
                // as the pager scrolls.
                final SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(PropsMallActivity.this, R.color.gray1));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(PropsMallActivity.this, R.color.black_333333));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            // Clicking enlarges this title from 16 to 18 and moves the pager to
                            // the matching page, which then goes through onPageSelected.
                            simplePagerTitleView.setTextSize(18);
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 26dp converted to
                // pixels, rather than at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(26));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(PropsMallActivity.this, R.color.oringe));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager's scrolling and page selection.
        ViewPagerHelper.bind(indicator, viewPager);
    }


    /*
     * 平移动画
     */
    private void startPopsAnimTrans(View view) {
        // Marks show, then plays a 500 ms slide of the view's translationX from 0 through -30 to
        // -60.
        show = true;

        // The animator is bound to the view passed on the first call, so later calls replay it on
        // that same view whatever argument they pass.
        if (translationX == null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int point = location[0];
            int w_ = viewSm.getWidth();
            translationX = ObjectAnimator.ofFloat(view, "translationX", 0f, -30f, -60);

            translationX.setDuration(500);
        }
        translationX.start();
    }


    /**
     * Sets the size of mViewList, mViewHolders and the offscreen limit, while the tab labels come
     * separately from getTitles.
     */
    protected int getPageCount() {
        return 3;
    }

}
