/*
 * Collects a name and an introduction in a centred dialog and, on submit, asks the Tencent IM
 * group manager to create a meeting-type group whose only listed initial member is the current
 * user from HttpManager. Both fields must be non-blank after trimming before any request goes out.
 * The server-assigned group id and the trimmed texts reach the caller through GroupNameCallBack,
 * while a failure only logs the code and shows a toast. A successful creation does not dismiss the
 * dialog, so closing it is left to the callback or the back button.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.app.http.HttpManager;
import com.app.smyy.R;
import com.app.utils.LogUtils;
import com.app.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class AddGroupDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be non-null by the time a creation succeeds, because onSuccess calls it directly with
     * name, introduction and group id.
     */
    public GroupNameCallBack groupNameCallBack;

    public interface GroupNameCallBack {
        public void setGroupName(String groupName, String groupCount, String groupId);
    }

    private Context mContext;
    private EditText etGroupName,etGroupCount;

    public AddGroupDialog(@NonNull Context context, GroupNameCallBack groupNameCallBack) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        this.groupNameCallBack = groupNameCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_set_group_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        etGroupName = findViewById(R.id.et_group_name);
        etGroupCount = findViewById(R.id.et_group_count);
    }


    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Raw pixel side padding of 50 on the decor view, combined with MATCH_PARENT width, leaves
        // a margin on each side of the centred dialog; this value is not scaled by screen density.
        getWindow().getDecorView().setPadding(50, 0, 50, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_submit:
                // Blank or whitespace-only input in either field stops here with a toast, so
                // createGroup is never reached with an empty name or introduction.
                if (etGroupName.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入话题名称");
                    return;
                }
                if (etGroupCount.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入话题内容");
                    return;
                }
                V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
                v2TIMGroupInfo.setGroupName(etGroupName.getText().toString().trim());
                v2TIMGroupInfo.setGroupType(V2TIMManager.GROUP_TYPE_MEETING);
                v2TIMGroupInfo.setIntroduction(etGroupCount.getText().toString().trim());
                // The member list holds exactly one entry, the current user's id, so the creator
                // is in the group from the start.
                List<V2TIMCreateGroupMemberInfo> memberList = new ArrayList<>();
                V2TIMCreateGroupMemberInfo v2TIMCreateGroupMemberInfo = new V2TIMCreateGroupMemberInfo();
                v2TIMCreateGroupMemberInfo.setUserID(HttpManager.getInstance().getUId());
                memberList.add(v2TIMCreateGroupMemberInfo);
                V2TIMManager.getGroupManager().createGroup(v2TIMGroupInfo, memberList, new V2TIMValueCallback<String>() {
                    @Override
                    public void onError(int code, String s) {
                        // Only the numeric code is logged and the message text s is dropped; the
                        // dialog stays open so the user can submit again.
                        LogUtils.e(code);
                        ToastUtil.show("创建话题失败");
                    }

                    @Override
                    public void onSuccess(String groupId) {
                        // groupId is assigned by the server. Name and introduction are re-read
                        // from the fields at this moment, so edits made while the request is in
                        // flight are what the callback receives.
                        groupNameCallBack.setGroupName(etGroupName.getText().toString().trim(),etGroupCount.getText().toString().trim(),groupId);
                    }
                });
                break;
        }
    }
}
