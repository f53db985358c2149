package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.widget.ImageView;

import com.pelrelix.studyabroad.data.index.IndexRep;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the home banner pages, whose items are IndexRep banner beans. The empty placeholder item
 * added when the school has no banner shows the default picture.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        IndexRep.DataBean.BannerListBean bean = (IndexRep.DataBean.BannerListBean) path;
        GlideUtils.loadCenterCrop(context, bean.getImg(), imageView);
    }
}
