/*
 * Lists a lesson's time slots on the detail screen as read-only rows with no click handling. Each
 * row shows date, weekday and start-to-end range. A slot with is_beforehand equal to 1 gets green
 * text and a visible placeholder view, and any other value gets grey text and a hidden
 * placeholder.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LiveAppointmentTime;

import me.drakeet.multitype.ItemViewBinder;

public class LiveDetailAppointmentTimeViewBinder extends ItemViewBinder<LiveAppointmentTime, LiveDetailAppointmentTimeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_detail_appointment_time, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, final @NonNull LiveAppointmentTime time) {
        Context context = holder.itemView.getContext();
        // The fields are joined with spaces, and a dash sits between the times. For example, a
        // start of "09:00" and an end of "10:00" end the text with "09:00-10:00".
        holder.mTvTime.setText(String.format("%s %s %s-%s", time.getSpecific_date(), time.getWeek(), time.getStart_time(), time.getEnd_time()));
        if (time.getIs_beforehand() == 1) {
            holder.mTvTime.setTextColor(context.getResources().getColor(R.color.color_green));
            // Only the value 1 counts as booked here, whereas the list above treats any non-zero
            // value as booked.
            holder.tvHolder.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTime.setTextColor(context.getResources().getColor(R.color.text_gray));
            // INVISIBLE rather than GONE keeps the placeholder's space, so booked and unbooked
            // rows lay out the same.
            holder.tvHolder.setVisibility(View.INVISIBLE);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView tvHolder;

        ViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            tvHolder = itemView.findViewById(R.id.tv_placeholder);
        }
    }
}
