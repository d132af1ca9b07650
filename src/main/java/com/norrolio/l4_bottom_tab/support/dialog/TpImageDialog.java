/*
 * Shows an image in a dialog that opens a link when tapped. newInstance stores the values as
 * arguments and onCreate copies them into fields before onViewCreated uses them. onViewCreated
 * loads mImageUrl with Glide and wires two clicks: the image opens the link and then dismisses,
 * and the close icon only dismisses. open chooses by mType. Type 0 opens the url in the in-app
 * WebActivity, and type 3 sends an ACTION_VIEW intent; any other type, or an empty url, opens
 * nothing.
 */
package com.norrolio.l4_bottom_tab.support.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.ui.common.WebActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片对话框，点击图片打开链接
 */
public class TpImageDialog extends BaseLoadDialog {

    private String mTitle;
    private int mType;
    private String mUrl;
    private String mImageUrl;
    private String mObjectId;

    /**
     * Note the image url is stored under the key "image", which onCreate reads back.
     */
    public static TpImageDialog newInstance(String title, int type, String url, String objectId,
                                            String imageUrl) {
        TpImageDialog tpDialog = new TpImageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        bundle.putString("url", url);
        bundle.putString("objectId", objectId);
        bundle.putString("image", imageUrl);
        tpDialog.setArguments(bundle);
        return tpDialog;
    }

    /**
     * Reading the arguments here, before onViewCreated, ensures mImageUrl is set when Glide loads
     * it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mType = bundle.getInt("type");
            mUrl = bundle.getString("url");
            mImageUrl = bundle.getString("image");
            mObjectId = bundle.getString("objectId");
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_tp_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView ivTp = view.findViewById(R.id.iv_tp);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        // The background color is used both while loading and when the load fails, including a
        // null image url.
        Glide.with(this).load(mImageUrl)
                .apply(RequestOptions.placeholderOf(R.color.background).error(R.color.background))
                .into(ivTp);

        ivTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed after open returns, whether or not a link was actually
                // opened.
                open();
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 打开连接
     */
    private void open() {
        // Type 0 opens the link inside the app's WebActivity with mTitle as its title.
        if (mType == 0 &&
                !TextUtils.isEmpty(mUrl)) {
            WebActivity.startActivity(getContext(), mUrl, mTitle);
        } else if (mType == 3 &&
                !TextUtils.isEmpty(mUrl)) {

            Uri content_url = Uri.parse(mUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
            // With no app to handle the uri, the link is not opened.
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort("无法打开链接");
            }

        }
    }
}
