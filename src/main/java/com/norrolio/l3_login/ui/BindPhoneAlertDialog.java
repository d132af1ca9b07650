/*
 * Dialog that collects a phone number, an SMS code and an invitation code to bind a phone at
 * login. Typing at least 11 characters enables the send button. Sending first checks the number
 * with RegexUtils, then calls the SMS endpoint. When that call completes, a 60-second countdown
 * locks the send button. Commit only checks that the SMS code is non-empty, then hands all three
 * fields to the OnPreLoginListener. The caller must set that listener with setLoginListener. When
 * the view is destroyed, the timer is cancelled and the pending SMS request is disposed.
 */
package com.norrolio.l3_login.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.RegexUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_login.R;
import com.norrolio.l3_login.model.ApiLoginService;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class BindPhoneAlertDialog extends DialogFragment implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtSms;
    private EditText mEtInvitation;
    private Button mBtnSendSms;
    private Button mBtnCommit;

    private TimeCount timeCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Android requires window features such as no-title to be requested before content is
        // added, so this runs before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);

        // The timer spans 60000 ms and ticks every 1000 ms. A tick with 45000 ms left shows "45s"
        // on the send button.
        timeCount = new TimeCount(60000, 1000);
        return inflater.inflate(R.layout.dialog_alert_bind_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEtPhone = view.findViewById(R.id.et_phone);
        mEtSms = view.findViewById(R.id.et_sms);
        mEtInvitation = view.findViewById(R.id.et_invitation);
        mBtnSendSms = view.findViewById(R.id.btn_send_sms);
        mBtnCommit = view.findViewById(R.id.btn_commit);

        mBtnSendSms.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The rule is on length alone; for example 10 digits keep the button disabled.
                // This sets enabled, while the countdown sets clickable, so the two flags change
                // independently.
                if (sequence.length() >= 11) {
                    mBtnSendSms.setEnabled(true);
                } else
                    mBtnSendSms.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Without a listener, commit validates the SMS field and then does nothing.
     */
    public void setLoginListener(OnPreLoginListener loginListener) {
        this.mLoginListener = loginListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 90% of the screen, for example 1080 px gives 972 px, and the height wraps
        // the content.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops any further ticks from writing to a button whose view is gone.
        timeCount.cancel();
        // mDisposable stays null until a send request has subscribed, hence the check.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send_sms) {
            sendSms();
        } else if (id == R.id.btn_commit) {
            login();
        }
    }


    /**
     * Holds only the latest SMS request; each send overwrites it, so only that one is disposed in
     * onDestroyView.
     */
    private Disposable mDisposable;

    /**
     * The phone is not revalidated here. Only the SMS field is required, and the invitation code
     * may be empty.
     */
    private void login() {
        String phone = mEtPhone.getText().toString();
        String sms = mEtSms.getText().toString();
        String invitationCode = mEtInvitation.getText().toString();

        // the server checks the code at login
        if (TextUtils.isEmpty(sms)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        if (mLoginListener != null) {
            mLoginListener.onBindLogin(phone, sms, invitationCode);
        }
    }

    private void sendSms() {
        String phone = mEtPhone.getText().toString();

        // Numbers that fail the check never reach the network, and the countdown is not started.
        if (RegexUtils.isMobileSimple(phone)) {
            ApiLoginService loginService = API.getInstance(ApiLoginService.class);
            // The "2" argument is passed to smsVCode as given.
            loginService.smsVCode(phone, "2")
                    .compose(RxHelper.handleResult())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            // Keeping the disposable lets onDestroyView cancel the request if the
                            // dialog closes first.
                            mDisposable = disposable;
                        }

                        @Override
                        public void onNext(@NonNull String code) {
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                            if (e instanceof AradException) {
                                ToastUtils.showShort(e.getMessage());
                            } else {
                                ToastUtils.showShort("获取验证码失败");
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The countdown starts only on success, so after a failure the send
                            // button stays usable for a retry.
                            timeCount.start();
                        }
                    });
        } else {
            ToastUtils.showShort("手机号错误");
        }
    }


    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnSendSms.setText((millisUntilFinished / 1000) + "s");
            // Re-applied on every tick so the button cannot be tapped again while counting down.
            mBtnSendSms.setClickable(false);
        }

        @Override
        public void onFinish() {
            mBtnSendSms.setText("重新发送");
            // Once the countdown finishes, the button becomes clickable again with a resend label.
            mBtnSendSms.setClickable(true);
        }
    }

    /**
     * The dialog's only way to report the entered phone, code and invitation code back to its
     * host.
     */
    public interface OnPreLoginListener {
        void onBindLogin(String phone, String sms, String invitationCode);
    }
    private OnPreLoginListener mLoginListener;
}
