/*
 * Lets the user change their nickname. The field starts with the held user's name. Save trims the
 * input, rejects an empty value with a toast, and otherwise sends a map with only "name" to the
 * presenter. updateSuccess confirms with a toast and closes the screen, and the toolbar's left
 * button acts as back.
 */
package com.norrolio.l4_bottom_tab.ui.module5_my.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.mvp.contract.UserInfoContract;
import com.norrolio.l4_bottom_tab.mvp.model.UserInfoModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.UserInfoPresenterImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息: edits the logged-in user's nickname.
 */
public class UserInfoActivity extends BaseSDActivity<UserInfoPresenterImpl, UserInfoModelImpl>
        implements UserInfoContract.View {

    private EditText mEtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        mEtName = findViewById(R.id.et_name);
        // Reads the name from AppHolder's user once, when the screen is created. This screen does
        // not change the held user itself.
        mEtName.setText(AppHolder.getInstance().user.getName());
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces, such as "   ", becomes empty and
                // is rejected below.
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("name", name);
                // The map carries only the trimmed name, under the key "name".
                mPresenter.updateUserInfo(params);
            }
        });
    }

    @Override
    public void updateSuccess() {
        ToastUtils.showShort("保存成功");
        // The screen closes only once the presenter reports success.
        finish();
    }

    @Override
    public String setupToolBarTitle() {
        return "个人信息";
    }

    @Override
    public boolean setupToolBarLeftButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves the same as the system back key.
                onBackPressed();
            }
        });
        return true;
    }
}
