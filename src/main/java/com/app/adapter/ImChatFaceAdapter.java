/*
 * Supplies a grid of emoji faces to a RecyclerView. Each cell is a single ImageView whose tag
 * holds the face name. One shared click listener, built in the constructor, reads that tag. It
 * reports "<" as a delete press and any other non-empty name as a face pick to the
 * OnFaceClickListener.
 */
package com.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.interfaces.OnFaceClickListener;
import com.app.smyy.R;
import com.app.utils.FaceUtil;

import java.util.List;

public class ImChatFaceAdapter extends RecyclerView.Adapter<ImChatFaceAdapter.Vh> {

    private List<String> mList;
    private LayoutInflater mInflater;
    /**
     * A single listener instance is attached to every cell. It works only from the clicked view's
     * tag and id, so it does not depend on the adapter position.
     */
    private View.OnClickListener mOnClickListener;

    public ImChatFaceAdapter(List<String> data, LayoutInflater inflater, OnFaceClickListener onFaceClickListener) {
        mList = data;
        mInflater = inflater;

//        动作
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cell clicked before it is bound has no tag. In that case, or when no callback
                // was given, the click is ignored.
                if (v.getTag() == null || onFaceClickListener == null) {
                    return;
                }
                String faceName = (String) v.getTag();
                if (!TextUtils.isEmpty(faceName)) {
                    // "<" is the marker entry for the delete key, so it is never looked up as a
                    // face.
                    if ("<".equals(faceName)) {
                        onFaceClickListener.onFaceDeleteClick();
                    } else {
                        onFaceClickListener.onFaceClick(faceName, v.getId());
                    }
                }
            }
        };

    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root must be an ImageView, because the holder casts itemView
        // directly.
        return new Vh(mInflater.inflate(R.layout.item_list_face, parent, false));
    }

    @Override
    public void onBindViewHolder(Vh holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView mImageView;

        public Vh(View itemView) {
            super(itemView);
            // The click listener is attached once here, when the cell is created, and is not
            // attached again on each bind.
            mImageView = (ImageView) itemView;
            mImageView.setOnClickListener(mOnClickListener);
        }

        void setData(String str) {
            // The tag is set before any branch, so the click listener always sees the current
            // item's name, even an empty one.
            mImageView.setTag(str);
            if (!TextUtils.isEmpty(str)) {
                if ("<".equals(str)) {
                    mImageView.setImageResource(R.mipmap.icon_face_delete);
                } else {
                    // The view id is set to the image resource id, so onFaceClick receives that
                    // resource id through v.getId().
                    int imgId = FaceUtil.getFaceImageRes(str);
                    mImageView.setId(imgId);
                    mImageView.setImageResource(imgId);
                }
            } else {
                // An empty name is a blank filler cell, made unclickable.
                mImageView.setClickable(false);
            }
        }
    }
}
