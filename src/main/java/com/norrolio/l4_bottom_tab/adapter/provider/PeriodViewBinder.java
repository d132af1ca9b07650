/*
 * Binds one lesson period row: its title and a label derived from its play right. A tap posts an
 * OnlineLessonChangePeriod event on the shared bus that carries the row's adapter position and
 * whether the period may be previewed.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.Period;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A period row: title and play right; a tap asks the player for this period (its list position
 * is its index in the player's list).
 */
public class PeriodViewBinder extends ItemViewBinder<Period, PeriodViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_period, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Period period) {
        holder.mTvTitle.setText(period.getTitle());
        // An authPlay of 0 shows "付费", 1 shows "试看", and any other value leaves the label empty.
        holder.mTvAuth.setText(period.getAuthPlay() == 0 ? "付费" : period.getAuthPlay() == 1 ? "试看" : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not when it is bound, so it stays
                // correct after rows move; RecyclerView reports -1 for a row that is not yet laid
                // out. The flag is true only when authPlay is 1.
                Arad.bus.post(new EventModel.OnlineLessonChangePeriod(holder.getAdapterPosition(), period.getAuthPlay() == 1));
            }
        });
    }

    /**
     * Holds the title and play-right labels reused across bindings.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvAuth;

        ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_period_title);
            mTvAuth = itemView.findViewById(R.id.tv_period_auth);
        }
    }
}
