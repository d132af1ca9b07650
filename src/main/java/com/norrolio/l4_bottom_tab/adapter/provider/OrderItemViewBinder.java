/*
 * Shows one OrderItem as a list row and passes pay and delete taps to a ButtonListener supplied at
 * construction. onBindViewHolder fills the cover, title, order number, time, status and total. The
 * status decides the buttons: 0 shows pay and delete, while 1 and any other value hide both. Each
 * click handler checks the status again when tapped, then reports the holder's current position
 * and the order id. The host uses these to act on the right item.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.OrderItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class OrderItemViewBinder extends ItemViewBinder<OrderItem, OrderItemViewBinder.ViewHolder> {
  /**
   * Called without a null check when an unpaid order's button is tapped, so it must be set by
   * then.
   */
  private ButtonListener mButtonListener;

  public interface ButtonListener {
    /**
     * position comes from getPosition(holder) when tapped, and order_id is the item's id.
     */
    void onPayClick(int position, String order_id);

    void onDeleteClick(int position, String order_id);
  }

  /**
   * Formats the total with at most two decimals, so 99.9 gives "99.9" and 100.0 gives "100".
   */
  DecimalFormat df = new DecimalFormat("#.##");

  public OrderItemViewBinder(ButtonListener buttonListener) {
    this.mButtonListener = buttonListener;
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_order_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final OrderItem orderItem) {
    Context context = holder.itemView.getContext();
    // Rounds the loaded bitmap's corners with a radius of 20 pixels.
    Glide.with(context).load(orderItem.getCoverImg())
      .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
      .into(holder.mIvLessonImg);

    holder.mTvLessonTitle.setText(orderItem.getName());
    holder.mTxtOrderNum.setText("订单单号：" + orderItem.getOrder_code());
    holder.mTxtOrderTime.setText("下单时间：" + orderItem.getCreatetime());

    // 0代表待付款，1已完成
    switch (orderItem.getStatus()) {
      // Unpaid orders show an orange status and both action buttons.
      case 0:    // 待付款
        holder.mTxtOrderStatus.setText("待付款");
        holder.mTxtOrderStatus.setTextColor(context.getResources().getColor(R.color.orange));
        holder.mTxtOrderPay.setVisibility(View.VISIBLE);
        holder.mTxtOrderDelete.setVisibility(View.VISIBLE);
        break;

      case 1:    // 已经完成
        // Completed orders hide both buttons, so they cannot be paid or deleted from the row.
        holder.mTxtOrderStatus.setTextColor(context.getResources().getColor(R.color.text_black));
        holder.mTxtOrderStatus.setText("已完成");
        holder.mTxtOrderPay.setVisibility(View.GONE);
        holder.mTxtOrderDelete.setVisibility(View.GONE);
        break;

      default:
        // An unknown status shows empty text and no buttons, and the text colour is not changed
        // here.
        holder.mTxtOrderStatus.setText("");
        holder.mTxtOrderPay.setVisibility(View.GONE);
        holder.mTxtOrderDelete.setVisibility(View.GONE);
    }
    holder.mTxtOrderSumPrice.setText("¥" + df.format(orderItem.getTotal()));

    // 付款
    holder.mTxtOrderPay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The status is read when tapped, not at bind time. Only unpaid orders reach the listener,
        // and any other status shows a toast saying the order is paid.
        if (orderItem.getStatus() == 0) {
          mButtonListener.onPayClick(getPosition(holder), orderItem.getId());
        } else
          ToastUtils.showShort("订单已支付");
      }
    });


    // 删除(0代表待付款 1代表已完成)
    holder.mTxtOrderDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (orderItem.getStatus() == 0) {
          // Delete is forwarded only for unpaid orders, and other statuses ignore the tap.
          mButtonListener.onDeleteClick(getPosition(holder), orderItem.getId());
        }
      }
    });
  }

  /**
   * The fields are package-private so the generated binding class can assign them.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_order_sum_price)
    TextView mTxtOrderSumPrice;
    @BindView(R.id.txt_order_delete)
    TextView mTxtOrderDelete;
    @BindView(R.id.txt_order_pay)
    TextView mTxtOrderPay;
    @BindView(R.id.iv_lesson_img)
    ImageView mIvLessonImg;
    @BindView(R.id.tv_lesson_title)
    TextView mTvLessonTitle;
    @BindView(R.id.txt_order_num)
    TextView mTxtOrderNum;
    @BindView(R.id.txt_order_time)
    TextView mTxtOrderTime;
    @BindView(R.id.txt_order_status)
    TextView mTxtOrderStatus;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
