// Stand-in for Banner 1.4 (com.youth.banner, not served): only the members the app calls.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging image banner: start() builds one page per image through the ImageLoader and turns the
 * pages automatically every few seconds (wrapping around) while attached to a window.
 */
public class Banner extends FrameLayout {
    private static final long DELAY_MS = 2000;

    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mPages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private List<?> mImages = new ArrayList<>();
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // Going from the last page back to 0 scrolls the pager back through every page in
                // this stub, while the library's Banner adds an extra page at each end so the loop
                // looks seamless.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
                mHandler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // Only the pager is added, so this stub draws no page indicator or title, while the
        // library's Banner shows a circle indicator by default.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        if (mImageLoader == null) {
            throw new IllegalStateException("setImageLoader must be called before start");
        }
        mPages.clear();
        for (Object image : mImages) {
            View page = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), image, page);
            mPages.add(page);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        restartAutoPlay();
        return this;
    }

    private void restartAutoPlay() {
        mHandler.removeCallbacks(mTurnPage);
        if (isAttachedToWindow() && mPages.size() > 1) {
            mHandler.postDelayed(mTurnPage, DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }
}
