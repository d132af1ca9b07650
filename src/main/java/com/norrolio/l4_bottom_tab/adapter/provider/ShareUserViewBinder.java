/*
 * Renders one invited user in the share list: a circle-cropped avatar loaded with Glide, the
 * user's name and a fixed points label. The holder finds its three views with findViewById instead
 * of binding annotations.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.ShareUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @描述 ItemBody
 */
public class ShareUserViewBinder extends ItemViewBinder<ShareUser, ShareUserViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ShareUserViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_share_user, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ShareUserViewBinder.ViewHolder holder, @NonNull ShareUser shareUser) {
        // Loading through the item view's context ties the request to that screen's lifecycle; if
        // the icon fails to load, head_default is shown instead.
        Glide.with(holder.itemView.getContext()).load(shareUser.getIcon())
                .apply(RequestOptions.circleCropTransform().error(R.drawable.head_default)).into(holder.mIvUserImg);
        holder.mTvUserName.setText(shareUser.getName());
        // Every row shows the same +5, whatever the ShareUser holds.
        holder.mTvGetPoints.setText("+5");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        ImageView mIvUserImg;
        TextView mTvUserName;
        TextView mTvGetPoints;

        ViewHolder(View itemView) {
            super(itemView);

            // findViewById returns null when the layout lacks an id, so such a gap shows up only
            // later, in onBindViewHolder.
            mIvUserImg = itemView.findViewById(R.id.iv_user_img);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mTvGetPoints = itemView.findViewById(R.id.tv_get_points);
        }
    }
}
