/*
 * Renders the header row of the share list: the signed-in user's invitation code, plus the invite
 * count and points total carried in a ShareUser.ShareListHeader. A click on the share button goes
 * to the listener passed at construction, so the host screen decides what sharing does.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.ShareUser;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @描述 ItemHead
 */
public class ShareUserHeaderViewBinder extends ItemViewBinder<ShareUser.ShareListHeader, ShareUserHeaderViewBinder.ViewHolder> {

    /**
     * Shared by every header row this binder binds; if it is null, setOnClickListener simply
     * leaves the button without a listener.
     */
    private View.OnClickListener mOnClickListener;

    public ShareUserHeaderViewBinder(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    @NonNull
    protected ShareUserHeaderViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_share_user_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ShareUserHeaderViewBinder.ViewHolder holder, @NonNull ShareUser.ShareListHeader header) {
        // The code is read from AppHolder's current user, not from header, so that user must be
        // non-null whenever the row binds.
        holder.mTvInvitationCode.setText(AppHolder.getInstance().user.getInvitation_code());
        // With an invite count of 3 the text reads 已邀请到3位好友注册; the points line below works the
        // same way with %d.
        holder.mTvInvitationNum.setText(String.format("已邀请到%d位好友注册", header.getInvNum()));
        holder.mTvGetPoints.setText(String.format("共获得%d积分", header.getTotalScore()));
        holder.mBtnShare.setOnClickListener(mOnClickListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_invitation_code)
        TextView mTvInvitationCode;
        @BindView(R.id.btn_share)
        Button mBtnShare;
        @BindView(R.id.tv_invitation_num)
        TextView mTvInvitationNum;
        @BindView(R.id.tv_get_points)
        TextView mTvGetPoints;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
