package com.norrolio.l4_bottom_tab.support.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LiveAppointmentTime;

/**
 * Asks to confirm booking a time slot: shows the slot with its course and teacher names; confirm
 * calls the click listener, then both buttons close the dialog.
 */
public class AppointmentAlertDialog extends BaseLoadDialog {

    private View.OnClickListener mClickListener;

    public static AppointmentAlertDialog newInstance(LiveAppointmentTime time) {
        AppointmentAlertDialog dialog = new AppointmentAlertDialog();
        Bundle args = new Bundle();
        // Put in the arguments so the slot survives the dialog being recreated, unlike the click
        // listener.
        args.putParcelable("time", time);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Called on confirm; a plain field, so it is gone if the dialog is recreated.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_appointment, container, false);
        // Read with the key newInstance used; a dialog made without newInstance has null arguments
        // and this throws. Example text ends "时间：" date, week, then e.g. "10:00-10:30" for a slot
        // from 10:00 to 10:30.
        LiveAppointmentTime time = getArguments().getParcelable("time");
        ((TextView) view.findViewById(R.id.tv_appointment_info)).setText(String.format("%s\n老师：%s\n时间：%s %s %s-%s",
                time.getName(), time.getTeaName(), time.getSpecific_date(), time.getWeek(), time.getStart_time(), time.getEnd_time()));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss is requested before the listener runs, so the listener may open
                // another dialog without this one still in front.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
            }
        });
        return view;
    }
}
