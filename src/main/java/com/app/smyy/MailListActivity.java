/*
 * Shows the device's contact list. initView registers the activity with ActivityManager, sets the
 * toolbar title and reads all contacts through ContactUtils. It then hands them to a
 * MailListViewHolder placed inside the bound FrameLayout.
 */
package com.app.smyy;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.app.base.BaseActivity;
import com.app.bean.MyContactsBean;
import com.app.utils.ActivityManager;
import com.app.utils.ContactUtils;
import com.app.view.MailListViewHolder;

import java.util.List;

public class MailListActivity extends BaseActivity {
    @BindView(R.id.m_view_group)
    FrameLayout mViewGroup;

    @Override
    public int initLayoutView() {
        return R.layout.activity_mail_list;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("通讯录");
        /**获取通讯录的数据*/
        List<MyContactsBean> allContacts = ContactUtils.getAllContacts(this);
        /** 绑定到通讯录界面*/
        MailListViewHolder mailListViewHolder=new MailListViewHolder(this,mViewGroup);
        // The holder is attached to its parent and tied to the activity lifecycle before the
        // contacts are loaded into it.
        mailListViewHolder.addToParent();
        mailListViewHolder.subscribeActivityLifeCycle();
        mailListViewHolder.loadData(allContacts);
    }

}
