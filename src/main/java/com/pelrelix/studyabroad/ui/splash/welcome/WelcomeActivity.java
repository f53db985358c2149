/*
 * Shows the welcome images in a ViewPager and leads on to the sign-in screen. The images come from
 * one fixed resource array that both the pager adapter and the start-button logic read, so adding
 * an entry there extends the tour with no other change. The start button appears only on the last
 * page, and the skip control and the start button share one listener that ends the tour.
 */
package com.pelrelix.studyabroad.ui.splash.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.ui.login.LoginActivity;

/**
 * First-launch introduction: a few swipeable guide pages. Leaving it (start button on the last
 * page, or skip) records that the first launch is done, so SplashActivity routes straight to
 * sign-in or the main screen from then on.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Array order is page order, and the last entry is the page that shows the start button.
     */
    private static final int[] PAGES = {R.mipmap.welcome_1, R.mipmap.welcome_2, R.mipmap.welcome_3};

    private ViewPager mVpWelcome;
    private TextView mTvStart;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mVpWelcome = findViewById(R.id.vp_welcome);
        mTvStart = findViewById(R.id.tv_welcome_start);
        // init() runs only after both views are found, because the adapter and listeners it sets
        // up use mVpWelcome and mTvStart.
        init();
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void init() {
        mVpWelcome.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a view belongs
                // to a key exactly when they are the same object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(PAGES[position]);
                // The page must be added to the container here, because ViewPager does not add it
                // itself.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed here and rebuilt later through
                // instantiateItem.
                container.removeView((View) object);
            }
        });
        mVpWelcome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With the three images the button shows only at position 2 and hides again if the
                // user swipes back.
                mTvStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected does not fire for the first page, so the starting visibility is set here:
        // hidden for three pages, shown at once if there were only one.
        mTvStart.setVisibility(PAGES.length == 1 ? View.VISIBLE : View.GONE);
        View.OnClickListener enter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnter();
            }
        };
        mTvStart.setOnClickListener(enter);
        findViewById(R.id.tv_welcome_skip).setOnClickListener(enter);
    }

    private void onEnter() {
        // The flag is written before leaving, and finish() removes this screen so Back does not
        // return to the tour.
        mAppPreferencesHelper.setFirst(false);
        LoginActivity.start(getContext());
        finish();
    }
}
