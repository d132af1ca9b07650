/*
 * Shows one OnlineLessonCover as a row in a MultiType list and opens the lesson's detail screen
 * when the row is tapped. onCreateViewHolder inflates the row, and the ViewHolder fills its fields
 * through ButterKnife. onBindViewHolder then sets the cover image, title with lesson count, intro,
 * price and sales count from the bean. One DecimalFormat formats the prices of every row that this
 * binder instance binds.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLessonCover;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineLessonDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

/***
 * 网络课程 的适配器
 */
public class OnlineLessonViewBinder extends ItemViewBinder<OnlineLessonCover, OnlineLessonViewBinder.ViewHolder> {
  /**
   * Keeps up to two decimals and drops trailing zeros, so 12.5 gives "12.5", 30.0 gives "30" and
   * 9.999 rounds to "10".
   */
  private DecimalFormat df = new DecimalFormat("#.##");

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // attachToRoot is false because the RecyclerView attaches the row itself. parent only supplies
    // the layout params.
    View view = inflater.inflate(R.layout.item_online_lesson, parent, false);
    return new ViewHolder(view);
  }

  @Override
  protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final OnlineLessonCover onlineLesson) {
    Context context = holder.itemView.getContext();
    // The listener is set again on every bind, so a recycled row opens the lesson it shows now.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, OnlineLessonDetailActivity.class);
        // The detail activity reads the lesson id from the "lessonId" extra.
        intent.putExtra("lessonId", onlineLesson.getId());
        context.startActivity(intent);
      }
    });

    // The background colour fills the image while it loads and if loading fails, which hides the
    // old picture on a recycled row.
    Glide.with(context).load(onlineLesson.getCover_img())
      .apply(RequestOptions.errorOf(R.color.background).placeholder(R.color.background))
      .into(holder.mImgOnlineLessonContent);

    //课程的标题 (包括其课时数量)
    holder.mTxtOnlineLessonTitle.setText(String.format("%s（共%s课时）", onlineLesson.getName(), onlineLesson.getClass_hour_num()));

    // 视频价格 (免费/收费)
    if(onlineLesson.getPrice() > 0) {
      // Only a positive price takes this branch. For 12.5 it shows a small yen sign followed by
      // "12.5" in strong text.
      holder.mTxtOnlineLessonPrice.setVisibility(View.VISIBLE);
      holder.mTxtOnlineLessonPrice.setText(Html.fromHtml("<small>\u00a5</small><strong style='color:red;'>" + df.format(onlineLesson.getPrice()) + "</strong>"));
    } else {
      // A zero or negative price shows 免费. The view is made visible in both branches.
      holder.mTxtOnlineLessonPrice.setVisibility(View.VISIBLE);
      holder.mTxtOnlineLessonPrice.setText("免费");
    }

    // The view named for the grade is filled with the lesson's intro text.
    holder.mTxtOnlineLessonGrade.setText(onlineLesson.getIntro());
    // For a sales count of 37 this shows "37人购买".
    holder.mTvBuy.setText(String.format("%d人购买", onlineLesson.getSales_num()));
  }

  /**
   * The fields are package-private so that the ViewHolder_ViewBinding class can assign them.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_online_lesson_content)
    ImageView mImgOnlineLessonContent;
    @BindView(R.id.txt_online_lesson_title)
    TextView mTxtOnlineLessonTitle;
    @BindView(R.id.txt_online_lesson_grade)
    TextView mTxtOnlineLessonGrade;
    @BindView(R.id.txt_online_lesson_price)
    TextView mTxtOnlineLessonPrice;
    @BindView(R.id.tv_online_lesson_buy)
    TextView mTvBuy;

    ViewHolder(View itemView) {
      super(itemView);
      // bind fills the @BindView fields by looking up each annotated id in itemView.
      ButterKnife.bind(this, itemView);
    }
  }
}
