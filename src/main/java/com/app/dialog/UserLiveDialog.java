/*
 * Builds a bottom sheet from one user's flags, which are read once when the sheet is first
 * created. Each flag picks both a row's label and which of two callbacks that row calls. The flags
 * also decide whether the remark row takes any space. Cancel only dismisses. show() pins the sheet
 * to the bottom at full width.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.bean.UserInfoBean;
import com.app.smyy.R;

/**
 * Action sheet on a user's page. The friend row adds or removes the friend and the follow row
 * follows or unfollows, as the user's isFriend / isFollow flags say (1 = yes); the remark row
 * shows only for a friend. The caller closes the sheet after each action.
 */
public class UserLiveDialog extends Dialog {
    private UserInfoBean bean;
    private UserLiveCallBack userLiveCallBack;

    public interface UserLiveCallBack {
        void addFirend();

        void removeFirend();

        void setName();

        void setFollow();

        void unFollow();
    }

    public UserLiveDialog(@NonNull Context context, UserInfoBean bean, UserLiveCallBack userLiveCallBack) {
        super(context, R.style.CustomProgressDialog);
        this.bean = bean;
        this.userLiveCallBack = userLiveCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_live);
        setCanceledOnTouchOutside(true);
        // Only the value 1 counts as yes; 0 or any other number counts as no. onCreate runs only
        // on the first show, so these flags and the labels below never update on a reused dialog.
        // Build a new dialog after the user's state changes.
        final boolean isFriend = bean.getIsFriend() == 1;
        final boolean isFollow = bean.getIsFollow() == 1;
        TextView btnFirend = findViewById(R.id.btn_firend);
        btnFirend.setText(isFriend ? "删除好友" : "添加好友");
        btnFirend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch uses the captured flag, not the current bean. For example, isFriend 1
                // labels the row for deleting and calls removeFirend.
                if (isFriend) {
                    userLiveCallBack.removeFirend();
                } else {
                    userLiveCallBack.addFirend();
                }
            }
        });
        View btnBz = findViewById(R.id.btn_bz);
        // GONE removes the remark row from the layout, so the sheet is shorter for a non-friend
        // and the row cannot be tapped.
        btnBz.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        btnBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLiveCallBack.setName();
            }
        });
        TextView btnFollow = findViewById(R.id.btn_follow);
        btnFollow.setText(isFollow ? "取消关注" : "关注");
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow row works the same way: isFollow 1 calls unFollow, and any other
                // value calls setFollow.
                if (isFollow) {
                    userLiveCallBack.unFollow();
                } else {
                    userLiveCallBack.setFollow();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
