/*
 * Turns an already inflated layout into a popup with delete, like and comment buttons for one
 * QZDetailBean. The constructor wires the three buttons to onClick, which either calls the
 * ViewOnClickListion directly or, for like, sends a like or unlike request and reports only a
 * successful one. setBean supplies the item and fills the icon and counts, and setOnClickListion
 * must run before any button is tapped.
 */
package com.app.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.bean.QZDetailBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.R;

public class PopRightWindowUtil extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "PopupWindowRight";
    private Context context;
    private LinearLayout btnDelete;
    private LinearLayout mBtnLive;
    private LinearLayout mBtnComments;
    private TextView tvCommentsNumber;
    private TextView tvLiveNumber;
    public ViewOnClickListion onClickListion;
    private String uid;
    private ImageView ivLive;
    private QZDetailBean item;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                onClickListion.deleteQz();
                break;
            case R.id.btn_live:
                // A tap before setBean has supplied an item is ignored.
                if(item == null){
                    return;
                }
                // The popup never changes item or the icon after a request, so unless up_count is
                // updated elsewhere and setBean called again, the next tap sends the same request.
                if(item.getUp_count() == 0){//未点赞，去点赞
                    HttpManager.getInstance().setLive(item.getN_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings data) {
                            // Only code 0 counts as success; otherwise the server message is
                            // toasted and the listener is not told.
                            if (code != 0) {
                                ToastUtil.show(message);
                                return;
                            }
                            onClickListion.setQzLive();
                        }
                    });
                }else{//取消点赞
                    HttpManager.getInstance().setUnLive(item.getN_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings data) {
                            if (code != 0) {
                                ToastUtil.show(message);
                                return;
                            }
                            onClickListion.removeQzLive();
                        }
                    });
                }
                break;
            case R.id.btn_comments:
                onClickListion.setComment();
                break;
        }
    }

    public void setOnClickListion(ViewOnClickListion onClickListion) {
        this.onClickListion = onClickListion;
    }

    /**
     * 初始化各种
     * @param item
     */
    public void setBean(QZDetailBean item) {
        this.item = item;
        if (item.getUp_count() == 0) {
            ivLive.setImageResource(R.mipmap.icon_user_detail_unlive);
        } else {
            ivLive.setImageResource(R.mipmap.icon_live);
        }
        // Concatenating with "" passes text, e.g. 12 becomes "12"; setText with a bare int would
        // be read as a string resource id.
        tvLiveNumber.setText("" + item.getN_upnum());
        tvCommentsNumber.setText("" + item.getN_commentnum());

    }

    /**
     * parent must contain every id looked up below; it becomes the content view, so the popup
     * wraps to its size.
     */
    public PopRightWindowUtil(Context context, View parent, String uid) {
        this.context = context;
        btnDelete = (LinearLayout) parent.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        tvLiveNumber = (TextView) parent.findViewById(R.id.tv_live_number);
        tvCommentsNumber = (TextView) parent.findViewById(R.id.tv_comments_number);
        mBtnLive = (LinearLayout) parent.findViewById(R.id.btn_live);
        mBtnLive.setOnClickListener(this);
        mBtnComments = (LinearLayout) parent.findViewById(R.id.btn_comments);
        mBtnComments.setOnClickListener(this);
        ivLive = (ImageView) parent.findViewById(R.id.iv_live);

        // uid must not be null. Delete is only ever made visible here, so for other users it keeps
        // whatever visibility the layout gives it.
        if (uid.equals(HttpManager.getInstance().getUId())) {
            btnDelete.setVisibility(View.VISIBLE);
        }

        /* 设置弹出窗口特征 */
        this.setContentView(parent);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setTouchable(true);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * deleteQz and setComment fire straight from the tap; setQzLive and removeQzLive fire only
     * after the server accepts the change.
     */
    public interface ViewOnClickListion {
        void deleteQz();
        void setQzLive();
        void removeQzLive();
        void setComment();
    }

}
