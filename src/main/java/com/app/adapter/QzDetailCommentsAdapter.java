/*
 * Binds one detail-screen comment row: the avatar, the time, a name label, a reply button and the
 * comment text. The label shows 楼主 in green when the writer is the post author, and the writer's
 * name in dark text otherwise. btn_hf is hidden when the writer's id equals the id from
 * HttpManager. setUid has to be called before data is bound, because every row compares its writer
 * against that id.
 */
package com.app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.bean.CommentBean;
import com.app.http.HttpManager;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class QzDetailCommentsAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
   private String uid;
    public QzDetailCommentsAdapter() {
        super(R.layout.layout_qz_detail_comment_item, null);
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        CircleImageView circleImageView = helper.getView(R.id.m_user_heard);
        ImgLoader.displayAvatar(mContext, item.getNtc_u_img(), circleImageView);
        helper.setText(R.id.tv_time, item.getCreate_time());

        String id = HttpManager.getInstance().getUId();
        // Hides btn_hf when the comment's writer id equals the id that HttpManager.getUId returns,
        // and shows it for every other writer.
        if (item.getNtc_u_id().equals(id)) {
            helper.getView(R.id.btn_hf).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.btn_hf).setVisibility(View.VISIBLE);
        }
        TextView masterView = helper.getView(R.id.m_user_name);
        if (uid.equals(item.getNtc_u_id())) {
            masterView.setTextColor(mContext.getResources().getColor(R.color.green));
            masterView.setText("楼主");
        } else {
            masterView.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            masterView.setText(item.getNtc_u_name());
        }



        // A ntc_u_ids of "0", or a comment whose target is its own writer, shows the content as
        // plain text. Any other target gets 回复 followed by the colored target name and then the
        // content.
        if(item.getNtc_u_ids().equals("0")){
            helper.setText(R.id.tv_count,item.getNtc_content());
        }else{
            if(!item.getNtc_u_id().equals(item.getNtc_u_ids())){
                String targetName = TextUtils.htmlEncode(String.valueOf(item.getNtc_u_names()));
                String content = TextUtils.htmlEncode(String.valueOf(item.getNtc_content()));
                // Only this branch goes through Html.fromHtml, so only here are the name and the
                // content escaped first. The other branches set raw text, which is not parsed as
                // markup.
                helper.setText(R.id.tv_count,Html.fromHtml("回复"+"<font color='#22C0BD'>"+targetName+":"+"</font>"+content));
            }else{
                helper.setText(R.id.tv_count,item.getNtc_content());
            }
        }
    }
}
