package com.app.smyy;

import android.view.ViewGroup;

import com.app.base.BaseActivity;
import com.app.base.BaseViewHolder;
import com.app.utils.ActivityManager;
import com.app.view.AuthenticationFinishViewHolder;
import com.app.view.AuthenticationStartViewHolder;

/**
 * Identity verification entry. Extra "uAuthTyope" above 0 means a request exists (2 after a
 * submit), so its status is shown; 0 or below (none, refused) offers personal or enterprise
 * verification.
 */
public class AuthenticationStartActivity extends BaseActivity {

    @Override
    public int initLayoutView() {
        return R.layout.activity_authentication_start;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("实名认证");
        ViewGroup viewGroup = findViewById(R.id.view_group);
        int type = getIntent().getIntExtra("uAuthTyope", 0);
        BaseViewHolder holder;
        if (type > 0) {
            holder = new AuthenticationFinishViewHolder(this, viewGroup, type);
        } else {
            holder = new AuthenticationStartViewHolder(this, viewGroup);
        }
        holder.addToParent();
        holder.subscribeActivityLifeCycle();
        holder.loadData();
    }
}
