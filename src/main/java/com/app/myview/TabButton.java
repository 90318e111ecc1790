/*
 * Vertical tab with an icon and unread badge above a text label, all styled from XML attributes.
 * The constructor reads the attributes, loads the icon frames from a resource array and prepares
 * the animator. onFinishInflate then builds the child views, so anything touching mImg, mCount or
 * mText checks for null first. Checking a tab plays a short linear animation through the frames
 * that ends on the last frame. Unchecking cancels it and shows frame 0.
 */
package com.app.myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.smyy.R;

/**
 * tab的view
 */
public class TabButton extends LinearLayout {

    /**
     * Icon view. It stays null until onFinishInflate, which is why the animator listener and
     * setChecked test it.
     */
    private ImageView mImg;
    // tab选项xml数组的长度,即有几个图标
    private int mDrawaleArrayLength;
    // tab选项的图标
    private Drawable[] mDrawables;
    /**
     * Frame last chosen by the animator's update listener, used only to pick the drawable.
     */
    private int mDrawableIndex;
    // tab选项的名称
    private String mTip;
    // 图标大小
    private int mIconSize;
    // 字体大小
    private int mTextSize;
    // 选中时字体颜色
    private int mTextColorChecked;
    // 未选中时字体颜色
    private int mTextColorUnChecked;
    // 未读消息数量
    private TextView mCount;
    // 未读消息字体颜色
    private int mCountTextColor;
    // 未读消息数量是否显示
    private boolean mCountTextVissibility;
    // tab选项是否被选中
    private boolean mChecked;
    // 像素比例值,用于dp转换px
    private float mScale;
    // tab选项的名称
    private TextView mText;

    /**
     * Created once in the constructor and reused for every check. cancelAnim strips its listener.
     */
    private ValueAnimator mAnimator;

    private Context mContext;

    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        mScale = context.getResources().getDisplayMetrics().density;

        // Attributes missing from the XML fall back to 0 for sizes, colours and the drawable
        // array, to false for badge visibility and checked, and to null for mTip.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.TabButton);
        int drawableArray = attrArray.getResourceId(R.styleable.TabButton_drawableArray, 0);
        mTip = attrArray.getString(R.styleable.TabButton_tip);
        mIconSize = (int) attrArray.getDimension(R.styleable.TabButton_iconSize, 0);
        mTextSize = (int) attrArray.getDimension(R.styleable.TabButton_textSize, 0);
        mTextColorChecked = attrArray.getColor(R.styleable.TabButton_textColorChecked, 0);
        mTextColorUnChecked = attrArray.getColor(R.styleable.TabButton_textColorUnchecked, 0);
        mCountTextVissibility = attrArray.getBoolean(R.styleable.TabButton_textCountVisibility, false);
        mChecked = attrArray.getBoolean(R.styleable.TabButton_checked, false);

        // Recycled right after reading because every value is already copied into fields.
        attrArray.recycle();
        // With no drawableArray, mDrawables stays null and the length stays 0. setChecked then
        // skips both the icon change and the text colour change.
        if (drawableArray != 0) {
            TypedArray iconArray = getResources().obtainTypedArray(drawableArray);
            int len = iconArray.length();
            int[] drawableIds = new int[len];

            for (int i = 0; i < len; i++) {
                drawableIds[i] = iconArray.getResourceId(i, 0);
            }
            iconArray.recycle();// 回收
            mDrawaleArrayLength = drawableIds.length;
            // An empty resource array also leaves mDrawables null, the same as having no
            // attribute.
            if (mDrawaleArrayLength > 0) {
                mDrawables = new Drawable[mDrawaleArrayLength];

                for (int i = 0; i < mDrawaleArrayLength; i++) {
                    mDrawables[i] = ContextCompat.getDrawable(context, drawableIds[i]);
                }
            }
        }

        // The animation runs from index 1 (0 with a single drawable) to the last index, and the
        // float is truncated. With 4 drawables, values 1.0–3.0 show frames 1, 2, 3. Without
        // drawables the range is meaningless, but setChecked starts it only when drawables exist.
        mAnimator = ValueAnimator.ofFloat(Math.min(1.0f, mDrawaleArrayLength - 1), mDrawaleArrayLength - 1);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                mDrawableIndex = (int) value;

                if (mImg != null) {
                    // The animated value never exceeds mDrawaleArrayLength - 1, so this index is
                    // always in range.
                    mImg.setImageDrawable(mDrawables[mDrawableIndex]);
                }
            }
        });
        // The animation lasts 100 ms. With 4 drawables, values 1.0 to 2.0 show frame 1 for about
        // 50 ms, 2.0 to 3.0 show frame 2 for about 50 ms, and frame 3 appears at the end.
        mAnimator.setDuration(100L);
        mAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Inflated with a null parent, so the item root's own layout attributes are dropped and
        // addView applies LinearLayout defaults. The layout must contain m_img and m_count.
        View imgLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_tabbutton_item, null);
        mImg = imgLayout.findViewById(R.id.m_img);
        mCount = imgLayout.findViewById(R.id.m_count);

        // Only the visible case is applied here. Otherwise the badge keeps the visibility set in
        // the item layout until setCount runs.
        if (mCountTextVissibility) {
            mCount.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams lp = mImg.getLayoutParams();
        // The icon is sized as a square of iconSize. A missing iconSize gives 0, which makes the
        // icon zero-sized.
        lp.width = lp.height = mIconSize;

        mImg.setLayoutParams(lp);
        // Shows a static starting frame with no animation: the last frame when checked, which is
        // where the check animation ends, and frame 0 otherwise, which is what unchecking
        // restores.
        if ((mDrawables != null) && (mDrawaleArrayLength > 0)) {
            if (mChecked) {
                mImg.setImageDrawable(mDrawables[mDrawaleArrayLength - 1]);
            } else {
                mImg.setImageDrawable(mDrawables[0]);
            }
        }

        addView(imgLayout);

        mText = new TextView(mContext);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mText.setLayoutParams(textLp);

        // textSize was read as a pixel dimension, so it is applied in PX units to avoid scaling it
        // a second time.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mText.setText(mTip);
        if (mChecked) {
            mText.setTextColor(mTextColorChecked);
        } else {
            mText.setTextColor(mTextColorUnChecked);
        }
        addView(mText);
    }

    /**
     * 设置未读消息数量
     */
    public void setCount(int count) {
        // Does nothing before onFinishInflate creates the badge, and the count is not kept for
        // later.
        if (mCount != null) {
            // Zero hides the badge. Negative values are shown as they are.
            if (count == 0) {
                mCount.setVisibility(View.GONE);
            } else {
                String countStr = "" + count;
                // Caps the text length: 99 shows "99" and 150 shows "99+".
                if (count > 99) {
                    countStr = "99+";
                }
                mCount.setText(countStr);
                mCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置选中或未选中
     */
    public void setChecked(boolean checked) {
        // The flag is stored even when the view does not change, so an onFinishInflate that runs
        // later still picks the matching frame and colour.
        this.mChecked = checked;
        if ((mDrawables != null) && (mDrawaleArrayLength > 0)) {
            if (mChecked) {
                if (mText != null) {
                    mText.setTextColor(mTextColorChecked);
                }
                if (mAnimator != null) {
                    // If the tab is already checked and the animation has finished, this replays
                    // the frames from index 1 (index 0 when there is only one drawable).
                    mAnimator.start();
                }
            } else {
                if (mAnimator != null) {
                    // Cancelled first so that a pending update cannot overwrite the frame 0 that
                    // is set just below.
                    mAnimator.cancel();
                }
                if (mImg != null) {
                    mImg.setImageDrawable(mDrawables[0]);
                }
                if (mText != null) {
                    mText.setTextColor(mTextColorUnChecked);
                }
            }
        }
    }

    /**
     * 转换px
     */
    private int dp2px(int dpValue) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28 px.
        return (int) (mScale * dpValue + 0.5f);
    }

    /**
     * Also removes the update listener. After this, setChecked(true) still changes the text colour
     * and starts the animator, but the icon frame no longer changes.
     */
    public void cancelAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator.removeAllUpdateListeners();
        }
    }
}
