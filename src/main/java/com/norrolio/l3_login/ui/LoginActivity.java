/*
 * Runs the phone-and-SMS-code login screen; the phone number typed here is also sent as the open
 * uid. The send-code button requests a code on its own, and the login button checks the phone and
 * the code before asking the presenter to pre-login. bindPhone, a callback of the view contract,
 * picks one of two login paths: a direct login with the screen's own fields, or a login with the
 * values entered in the bind dialog. loginSuccess posts a login event on the shared bus and closes
 * the screen, and loginFailed only shows the message it is given.
 */
package com.norrolio.l3_login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.RegexUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l3_login.R;
import com.norrolio.l3_login.model.ApiLoginService;
import com.norrolio.l3_login.mvp.contract.LoginContract;
import com.norrolio.l3_login.mvp.model.LoginModelImpl;
import com.norrolio.l3_login.mvp.presenter.LoginPresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 手机号 + 短信验证码登录. The phone is the open uid: a phone that has an account logs in with the
 * code entered here; a new phone is bound through BindPhoneAlertDialog (with an optional
 * invitation code) and then logs in.
 */
public class LoginActivity extends ToolBarActivity<LoginPresenterImpl, LoginModelImpl> implements LoginContract.View {

    /**
     * Login type of the phone path (no third-party sign-in here).
     */
    private static final int LOGIN_TYPE_PHONE = 0;

    /**
     * Both fields are read again on every use, through phone() and getText(), so each request
     * sends whatever text the fields hold at that moment.
     */
    private EditText mEtPhone;
    private EditText mEtSms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mEtPhone = findViewById(R.id.et_phone);
        mEtSms = findViewById(R.id.et_sms);
        // The SMS request does not depend on the login path; it only needs a phone number that
        // passes the same check the login button uses.
        findViewById(R.id.btn_send_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: phone format first, then a non-empty code. A bad phone
                // number shows only the phone error, even when the code is also empty.
                if (!RegexUtils.isMobileSimple(phone())) {
                    ToastUtils.showShort("手机号错误");
                } else if (TextUtils.isEmpty(mEtSms.getText())) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    // The phone number serves as the open uid; LoginModelImpl sends only that
                    // value to the server and drops the login type.
                    mPresenter.preLogin(phone(), LOGIN_TYPE_PHONE);
                }
            }
        });
    }

    /**
     * The text is returned untrimmed, so any spaces in the field reach the format check and the
     * requests as they are.
     */
    private String phone() {
        return mEtPhone.getText().toString();
    }

    /**
     * The server keeps the code it sends and checks it at login.
     */
    private void sendSms() {
        // The phone number is checked again here because the send button can be tapped before any
        // login attempt.
        if (!RegexUtils.isMobileSimple(phone())) {
            ToastUtils.showShort("手机号错误");
            return;
        }
        // The second argument is sent as the literal string "1" on every request.
        API.getInstance(ApiLoginService.class).smsVCode(phone(), "1")
                .compose(RxHelper.<String>handleResult())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    // The returned string is dropped; only the code typed into mEtSms is sent at
                    // login.
                    @Override
                    public void onNext(String code) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An AradException shows its own message; any other error shows the
                        // generic failure text.
                        ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "获取验证码失败");
                    }

                    @Override
                    public void onComplete() {
                        // The sent notice appears only on completion, so an erroring request shows
                        // only the error toast.
                        ToastUtils.showShort("验证码已发送");
                    }
                });
    }

    @Override
    public void bindPhone(boolean isBind) {
        if (isBind) {
            // The login uses the screen's own phone and code with no invitation code; the phone is
            // passed again as the open uid, and the four third-party fields are null.
            mPresenter.login(phone(), mEtSms.getText().toString(), null, phone(), LOGIN_TYPE_PHONE,
                    null, null, null, null);
            return;
        }
        // In this path the phone, code and invitation code come from the dialog's listener, not
        // from this screen's fields.
        BindPhoneAlertDialog dialog = new BindPhoneAlertDialog();
        dialog.setLoginListener(new BindPhoneAlertDialog.OnPreLoginListener() {
            @Override
            public void onBindLogin(String phone, String sms, String invitationCode) {
                mPresenter.login(phone, sms, invitationCode, phone, LOGIN_TYPE_PHONE, null, null, null, null);
            }
        });
        dialog.show(getSupportFragmentManager(), "bind");
    }

    @Override
    public void loginFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void loginSuccess() {
        // Other screens learn of the login through this bus event, which is posted before the
        // screen closes.
        Arad.bus.post(new EventModel.LoginEvent());
        finish();
    }

    @Override
    public String setupToolBarTitle() {
        return "登录";
    }

    @Override
    public boolean setupToolBarLeftButton(View button) {
        // The toolbar's left button does the same as the system back action.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
