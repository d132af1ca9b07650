/*
 * Shows a plain booking-confirmed dialog. newInstance takes no arguments, and the one button only
 * closes it. Its content comes through BaseLoadDialog's inflateView hook, which also removes the
 * title.
 */
package com.norrolio.l4_bottom_tab.support.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolio.l4_bottom_tab.R;

/**
 * Tells the user the slot is booked.
 */
public class AppointmentSuccessAlertDialog extends BaseLoadDialog {

    public static AppointmentSuccessAlertDialog newInstance() {
        return new AppointmentSuccessAlertDialog();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_appointment_success, container, false);
        // Confirm does nothing but close; unlike the booking dialog, there is no listener for the
        // caller to attach.
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
