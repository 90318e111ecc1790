/*
 * Renders each comment of a feed post as one line of HTML-styled text. The commenter's name comes
 * first in a fixed color, followed either by a colon and the content or by 回复 and the target's
 * name. Names and content are escaped before they go into the markup.
 */
package com.app.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.app.bean.CommentBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QzCommentsAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    private String uid;
    public void setUid(String uid) {
        this.uid = uid;
    }
    public QzCommentsAdapter() {
        super(R.layout.layout_qz_comment_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        // When ntc_u_ids is "0", the line is name plus content. Otherwise the reply form is used
        // only when the target id differs from the writer's id.
        if(item.getNtc_u_ids().equals("0")){
            helper.setText(R.id.tv_content, Html.fromHtml(  "<font color='#22C0BD'>" + htmlText(item.getNtc_u_name()) + ":" + "</font>" + ""+htmlText(item.getNtc_content())));
        }else {
            if(!item.getNtc_u_id().equals(item.getNtc_u_ids())){
                String userName = htmlText(item.getNtc_u_name());
                String content = htmlText(item.getNtc_content());
                helper.setText(R.id.tv_content,Html.fromHtml("<font color='#22C0BD'>"+userName+"</font>回复"+
                        "<font color='#22C0BD'>"+htmlText(item.getNtc_u_names())+"</font>:"+content));
            }else{
                helper.setText(R.id.tv_content, Html.fromHtml(  "<font color='#22C0BD'>" + htmlText(item.getNtc_u_name()) + ":" + "</font>" + htmlText(item.getNtc_content())));
            }
        }
    }

    /**
     * String.valueOf turns null into the text "null". htmlEncode escapes characters such as < and
     * & so that user text shows literally instead of being read as markup.
     */
    private static String htmlText(String s) {
        return TextUtils.htmlEncode(String.valueOf(s));
    }
}
