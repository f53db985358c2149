package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelix.studyabroad.data.version.VersionIndexRep;

/**
 * Announces a newer app version with its notes. "立即更新" opens the download address in the
 * browser; a forced update (is_force 1) has no "以后再说" and cannot be dismissed otherwise.
 */
public class AppUpdateDialog extends Dialog {

    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvLater;
    private VersionIndexRep.DataBean mDataBean;

    public AppUpdateDialog(Context context) {
        super(context);
        LinearLayout card = DialogViews.card(context);
        mTvTitle = DialogViews.title(context, "发现新版本");
        mTvContent = DialogViews.text(context, "", 14, DialogViews.COLOR_TEXT);
        mTvLater = DialogViews.button(context, "以后再说", DialogViews.COLOR_HINT);
        TextView update = DialogViews.button(context, "立即更新", DialogViews.COLOR_ACCENT);
        card.addView(mTvTitle);
        card.addView(mTvContent);
        card.addView(DialogViews.buttonRow(context, mTvLater, update));
        DialogViews.install(this, card);
        mTvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownload();
            }
        });
    }

    public void setDataBean(VersionIndexRep.DataBean dataBean) {
        mDataBean = dataBean;
        String version = dataBean.getVersion();
        mTvTitle.setText(version == null || version.isEmpty() ? "发现新版本" : "发现新版本 v" + version);
        mTvContent.setText(dataBean.getContent());
        boolean force = dataBean.getIs_force() == 1;
        mTvLater.setVisibility(force ? View.GONE : View.VISIBLE);
        setCancelable(!force);
    }

    private void openDownload() {
        String url = mDataBean == null ? null : mDataBean.getUrl();
        if (url == null || url.isEmpty()) {
            Toast.makeText(getContext(), "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "未找到可用的浏览器", Toast.LENGTH_SHORT).show();
            return;
        }
        // A forced update keeps the dialog up, so the old version cannot be used meanwhile.
        if (mDataBean.getIs_force() != 1) {
            dismiss();
        }
    }
}
