/*
 * Shows one PointsDetail as a list row with its remark, time and score. The ViewHolder finds its
 * three text views with findViewById in its constructor, and onBindViewHolder copies the bean's
 * values into them.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.PointsDetail;

import me.drakeet.multitype.ItemViewBinder;

public class PointsDetailViewBinder extends ItemViewBinder<PointsDetail, PointsDetailViewBinder.ViewHolder> {

  private final String[] types = new String[]{"签到", "购买网课", "完成一节课", "评价老师或课程", "分享或邀请好友", "成功邀请好友注册"};

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_points_detail, parent, false);
    return new ViewHolder(view);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PointsDetail pointsDetail) {
    holder.mTvPointsSource.setText(pointsDetail.getRemark());
    holder.mTvTime.setText(pointsDetail.getCreatetime());
    // The score is prefixed with a plus sign, so 5 shows as "+5".
    holder.mTvPoints.setText("+" + pointsDetail.getScore());
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    TextView mTvPointsSource;
    TextView mTvTime;
    TextView mTvPoints;

    ViewHolder(View itemView) {
      super(itemView);
      // findViewById returns null for an id missing from the layout, and setText would then throw
      // when the row is bound.
      mTvPointsSource = itemView.findViewById(R.id.tv_points_source);
      mTvTime = itemView.findViewById(R.id.tv_time);
      mTvPoints = itemView.findViewById(R.id.tv_points);
    }
  }
}
