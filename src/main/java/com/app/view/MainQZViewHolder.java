/*
 * Hosts the circle tab screen: a collapsing header, whose avatar shrinks and whose top bar fades
 * in as the app bar scrolls, sits above a pager of one or two circle pages. loadView builds the
 * page containers, pager listener and tabs from the current login state. It runs again whenever a
 * "login" event arrives on LiveEventBus, which drops the previously created page holders.
 * loadPageData creates each page holder lazily the first time its page is loaded, and reloads that
 * page on every later selection. loadInfoData fills the header with the stored user's avatar and
 * nickname, or with a login prompt when signed out.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.app.adapter.ViewPagerAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.UserInfoBean;
import com.app.dialog.IsLoginDialog;
import com.app.http.HttpManager;
import com.app.interfaces.IsLoginCallBack;
import com.app.myview.MyViewPager;
import com.app.smyy.LoginActivity;
import com.app.smyy.R;
import com.app.smyy.RegistPhoneActivity;
import com.app.utils.DpUtil;
import com.app.utils.ImgLoader;
import com.app.utils.IntentUtils;
import com.app.utils.ScreenUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import de.hdodenhof.circleimageview.CircleImageView;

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

/**
 * 主圈子
 */
public class MainQZViewHolder extends BaseViewHolder{

    /**
     * One FrameLayout per page, handed to ViewPagerAdapter; the page holder for an index attaches
     * its view to the container at that index.
     */
    protected List<FrameLayout> mViewList;
    /**
     * Page holders indexed by page position, with the same length as mViewList; a null slot means
     * that page has not been built yet.
     */
    private BaseViewHolder[] mViewHolders;
    private LinearLayout mRoot;
    private LinearLayout headLayout;
    private CircleImageView mUserHeard;
    private TextView mUserName;
    private MyViewPager viewPager;
    /**
     * Page index that loadData loads, starting at 0.
     */
    private int checkPostin=0;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout toolbarLayout;
    private ImageView topBg;
    private FrameLayout root;
    private MainQZNearViewHolder mainQZNearViewHolder;
    private MainQZFriendViewHolder mainQZFriendViewHolder;
    private MagicIndicator indicator;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public MainQZViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_qz_view;
    }

    @Override
    public void init() {
        toolbarLayout = findViewById(R.id.layoutToolBar);
        appBarLayout = findViewById(R.id.appBarLayout);
        topBg = findViewById(R.id.topBg);
        mRoot = findViewById(R.id.m_root);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        headLayout = findViewById(R.id.headLayout);
        mUserHeard = findViewById(R.id.m_user_heard);
        mUserName = findViewById(R.id.m_user_name);
        root = findViewById(R.id.root);
        setTop(mRoot);
        // Drives the collapse effect from the app bar offset, which is 0 when expanded and grows
        // negative as it collapses. Example with avatarHeight 180, avatarScaledHeight 114 and
        // distance 225: at offset -225 the scale is 1 - 0.367 = 0.633, the avatar is 114 px, the
        // header sits at the root's top padding and the background alpha is 255.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            mRoot.setBackgroundColor(Color.WHITE);
            // Sizes are captured in the first callback rather than in init, because the avatar's
            // measured height is only known after layout; while that height reads 0, this block
            // runs again.
            if (avatarHeight == 0) {
                avatarScaledHeight = ScreenUtil.dp2px(mContext, 38);//header缩放到指定大小的高度,header缩放到38dp
                avatarHeight = mUserHeard.getMeasuredHeight();//获取header的高度
                // Fraction of the full avatar height to shed over the whole distance, e.g. 1 -
                // 114/180 ≈ 0.367.
                avatarHeightOffScale = 1 - avatarScaledHeight / (float) avatarHeight;
                // Scroll distance over which the shrink and fade play out, from the 99dp header
                // position up to the root's top padding.
                distance = ScreenUtil.dp2px(mContext, 99) - mRoot.getPaddingTop();
            }
            //计算距离自己缩小到指定大小的距离100%表示到自己大小为0距离，0表示距离指定大小的距离
            float headerScale = 1 - avatarHeightOffScale * (-verticalOffset / distance);
            //防止值小于0.0
            if (headerScale < 0.0f) headerScale = 0.0f;
            //头像尺寸
            int avatarSize = (int) (headerScale * avatarHeight);
            // Clamp so the avatar never drops below the 38dp target, even after the scroll passes
            // distance.
            if (avatarSize < avatarScaledHeight) avatarSize = avatarScaledHeight;
            // The header top follows the scroll up from 99dp but stops at the root's top padding,
            // so it stays below the padded area.
            int offsetTop = ScreenUtil.dp2px(mContext, 99) - Math.abs(verticalOffset);
            if (offsetTop <= mRoot.getPaddingTop())
                offsetTop = mRoot.getPaddingTop();
            ((FrameLayout.LayoutParams) headLayout.getLayoutParams()).topMargin = offsetTop;
            mUserHeard.getLayoutParams().height = avatarSize;
            mUserHeard.getLayoutParams().width = avatarSize;
            // Collapse progress, 0 when expanded and 1 at distance; it is capped at 1 so the alpha
            // stays within 0..255.
            float rate = (-verticalOffset / distance);
            if(rate>1){
                rate = 1;
            }
            mRoot.getBackground().setAlpha((int) (255 * rate));
            //在改变header
            root.requestLayout();
        });

        loadView();
        // mContext must be a LifecycleOwner or this cast throws, and the observer is tied to that
        // owner's lifecycle. Each posted "login" string, whatever its value, rebuilds pages and
        // tabs, so the second tab appears or disappears with the login state.
        LiveEventBus.get("login", String.class).observe((LifecycleOwner) mContext, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String workProgresVo) {
                loadView();
            }
        });
        // Tapping the header only acts when signed out, offering login or phone registration; when
        // signed in it does nothing.
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转登录
                if(!checkLogin()){
                    // 去登录
                    new IsLoginDialog(mContext,true,new IsLoginCallBack() {
                        @Override
                        public void login() {
                            IntentUtils.startActivity(mContext,LoginActivity.class);
                        }

                        @Override
                        public void regist() {
                            IntentUtils.startActivity(mContext, RegistPhoneActivity.class);
                        }

                        @Override
                        public void dissmiss() {

                        }
                    }).show();
                }
            }
        });
    }


    /**
     * Collapse-animation values cached by the offset listener; an avatarHeight of 0 marks them as
     * not yet computed.
     */
    private float distance;
    private int avatarHeight=0;
    private int avatarScaledHeight=0;//大小要变成的高度
    private float avatarHeightOffScale;

    @Override
    public void loadData() {
        super.loadData();
        //加载页面数据
        loadPageData(checkPostin);
        //加载头像数据
        loadInfoData();
    }
    public void loadInfoData(){
        // Signed out, the avatar is shown from an empty URL and the login/register label appears.
        // Signed in but with no stored user data, the header is left as it was.
        if(!checkLogin()){
            ImgLoader.displayAvatar(mContext,"",mUserHeard);
            mUserName.setText("登录/注册");
        }else{
            UserInfoBean userData = HttpManager.getInstance().getUserData();
            if(userData!=null){
                ImgLoader.displayAvatar(mContext,userData.getuHeadimg(),mUserHeard);
                mUserName.setText(userData.getuNickname());
            }
        }
    }

    /**
     * Creates the holder for a page on first use, then loads its data on every call. A null
     * container, or a position other than 0 or 1, leaves the page empty.
     */
    protected void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        // This read comes before the size check; positions coming from the pager are in range,
        // because the array and the container list both have pageCount entries.
        BaseViewHolder viewHolder = mViewHolders[position];
        if (viewHolder == null && mViewList != null && position < mViewList.size()) {
            FrameLayout container = mViewList.get(position);
            if (container == null) {
                return;
            }
            switch (position){
                case 0:
                    // 附近圈子
                    mainQZNearViewHolder= new MainQZNearViewHolder(mContext, container);
                    viewHolder = mainQZNearViewHolder;
                    break;
                case 1:
                    // 好友圈子
                    mainQZFriendViewHolder= new MainQZFriendViewHolder(mContext, container);
                    viewHolder = mainQZFriendViewHolder;
                    break;
            }
            if (viewHolder == null) {
                return;
            }
            // Cached so later selections skip creation and only call loadData. The holder gets the
            // shared image viewer, attaches its view to the container and follows the activity
            // lifecycle.
            mViewHolders[position] = viewHolder;
            viewHolder.setImageWatcherHelper(imageWatcherHelper);
            viewHolder.addToParent();
            viewHolder.subscribeActivityLifeCycle();
        }
        if (viewHolder != null) {
            viewHolder.loadData();
        }
    }
    /**
     * Kept in step with getTitles, one page signed out and two signed in, so the tab count matches
     * the page count.
     */
    protected int getPageCount() {
        if(!checkLogin()){
            return 1;
        }
        return 2;
    }
    protected String[] getTitles() {
        if(!checkLogin()){
            return new String[]{"附近圈子"};
        }
        return new String[]{"附近圈子", "好友圈子"};
    }
    /**
     * Rebuilds everything from scratch: new containers, an empty holder array, a new adapter, a
     * page listener and a tab navigator. Old holders are no longer referenced, so after a login
     * change each page is recreated when it is next loaded.
     */
    @Override
    public void loadView() {
        super.loadView();
        mViewList = new ArrayList<>();
        int pageCount = getPageCount();
        for (int i = 0; i < pageCount; ++i) {
            FrameLayout container = new FrameLayout(mContext);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(container);
        }

        mViewHolders = new BaseViewHolder[pageCount];
        if (pageCount > 1) {
            // Keeps every page alive in the pager; with two pages the limit is 1.
            viewPager.setOffscreenPageLimit(pageCount - 1);
        }
        viewPager.setAdapter(new ViewPagerAdapter(mViewList));
        // The listener of the previous loadView goes first, so a page change loads the page once.
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        viewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page creates its holder if needed and reloads its data every time.
                loadPageData(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Captured as final, so the navigator keeps the titles from this rebuild.
        final String[] mTitles = getTitles();
        final CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext,R.color.gray1));
                titleView.setSelectedColor(ContextCompat.getColor(mContext,R.color.black_333333));
                titleView.setText(mTitles[index]);
                titleView.setTextSize(18);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (viewPager != null) {
                            // When the index differs from the current page, the pager's
                            // onPageSelected then loads it.
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width, not at the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(20));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.green));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Keeps the indicator's position and selection in step with pager scrolling.
        ViewPagerHelper.bind(indicator, viewPager);
    }

}
