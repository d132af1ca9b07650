/*
 * Renders each LiveAppointmentTime as a single TextView cell whose text, enabled state and click
 * handler depend on two checks. The first is whether the slot is booked, meaning is_beforehand is
 * non-zero, and the second, for unbooked slots, is whether the slot is late. For unbooked slots,
 * clicks are forwarded to the OnTimeItemClickListener given to the constructor.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LiveAppointmentTime;

import me.drakeet.multitype.ItemViewBinder;

public class LiveAppointmentTimeViewBinder extends ItemViewBinder<LiveAppointmentTime, LiveAppointmentTimeViewBinder.ViewHolder> {

    /**
     * This may be null, and the click handler checks for that before forwarding.
     */
    private OnTimeItemClickListener mOnTimeItemClickListener;

    public LiveAppointmentTimeViewBinder(OnTimeItemClickListener onTimeItemClickListener) {
        mOnTimeItemClickListener = onTimeItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_appointment_time, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,  final @NonNull LiveAppointmentTime liveAppointmentTime) {
        // Zero means not booked, and any other value takes the booked branch below.
        if (liveAppointmentTime.getIs_beforehand() == 0) {
            if (liveAppointmentTime.isLate()) {
                // A late slot shows only its start time and is disabled. An open slot adds a
                // second line "可预约" (bookable), for example "09:00\n可预约".
                holder.mTvTime.setText(liveAppointmentTime.getStart_time());
                holder.mTvTime.setEnabled(false);
            }else{
                holder.mTvTime.setText(liveAppointmentTime.getStart_time() + "\n" + "可预约");
                holder.mTvTime.setEnabled(true);
            }
            // This listener is attached for both late and open slots, and it passes the whole item
            // so the receiver can inspect it.
            holder.mTvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTimeItemClickListener != null) {
                        mOnTimeItemClickListener.onTimeClick(liveAppointmentTime);
                    }
                }

            });
        } else {
            // The listener is cleared because this holder may be recycled from an unbooked slot
            // whose handler would otherwise stay attached. The text adds "已预约" (booked) under the
            // start time.
            holder.mTvTime.setEnabled(false);
            holder.mTvTime.setOnClickListener(null);
            holder.mTvTime.setText(liveAppointmentTime.getStart_time() + "\n" + "已预约");
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTime;

        ViewHolder(View itemView) {
            super(itemView);
            // the item layout's root view is the TextView itself
            mTvTime = (TextView) itemView;
        }
    }

    /**
     * Callback that receives the item of the tapped unbooked slot.
     */
    public interface OnTimeItemClickListener{
        void onTimeClick(LiveAppointmentTime time);
    }
}
