/*
 * Full-screen picture viewer started with a list of image URLs, optionally matching thumbnail
 * URLs, a start position and a delete button. It pages through one PictureViewFragment per URL and
 * keeps a current/total counter in step with the page. A delete removes the current URL, and its
 * thumbnail when present, from the same lists the adapter reads, then refreshes the pager. Every
 * call to finish returns the remaining URL list under PICTUREVIEW_URLLIST with result code
 * PICTUREVIEW_RESULTCODE. That includes the back icon, the last deletion and a tap inside a page.
 */
package com.pelrelix.studyabroad.ui.pictureview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.view.MTouchViewPager;

import java.util.ArrayList;

public class PictureViewActivity extends BaseActivity {


    public static final String PICTUREVIEW_URLLIST = "PICTUREVIEW_URLLIST";
    public static final String PICTUREVIEW_THUMB_URL_LIST = "PICTUREVIEW_THUMB_URL_LIST";
    public static final String PICTUREVIEW_POSITION = "PICTUREVIEW_POSITION";
    public static final String PICTUREVIEW_ISDELETE = "PICTUREVIEW_ISDELETE";

    /**
     * Passed to setResult as the result code, so the caller must compare against this value rather
     * than RESULT_OK.
     */
    public static final int PICTUREVIEW_RESULTCODE =10021;
    @BindView(R.id.iv_pictureview_back)
    ImageView mIvPictureviewBack;
    @BindView(R.id.tv_pictureview_num)
    TextView mTvPictureviewNum;
    @BindView(R.id.iv_pictureview_delete)
    ImageView mIvPictureviewDelete;
    @BindView(R.id.vp_pictureview)
    MTouchViewPager mVpPictureview;

    private PictureViewPagerAdapter mPagerAdapter;
    private ArrayList<String>mUrls ;
    private ArrayList<String>mThumbList;
    private boolean mIsDelete ;
    private int mPosition ;


    /**
     * Builds the launch intent without thumbnails. The thumbnail extra stays absent, so setUp
     * reads it as null and each page loads the full image directly.
     */
    public static Intent getStartIntent(Context context, ArrayList<String>list,boolean isDelete,int position){
        Intent intent = new Intent(context,PictureViewActivity.class);
        intent.putExtra(PICTUREVIEW_URLLIST,list);
        intent.putExtra(PICTUREVIEW_ISDELETE,isDelete);
        intent.putExtra(PICTUREVIEW_POSITION,position);
        return intent;

    }

    /**
     * The adapter reads the thumbnail list by the same index as the URL list, so it needs at least
     * one entry per URL.
     */
    public static Intent getStartIntent(Context context, ArrayList<String>list,ArrayList<String>mThumbList,boolean isDelete,int position){
        Intent intent = new Intent(context,PictureViewActivity.class);
        intent.putExtra(PICTUREVIEW_URLLIST,list  );
        intent.putExtra(PICTUREVIEW_THUMB_URL_LIST,mThumbList);
        intent.putExtra(PICTUREVIEW_ISDELETE,isDelete);
        intent.putExtra(PICTUREVIEW_POSITION,position);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictureview);
        // Views are bound before setUp because setUp reads the bound fields.
        setUnBinder(ButterKnife.bind(this));
        setUp();

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initStatusBar() {

    }

    protected void setUp() {
        mUrls = getIntent().getStringArrayListExtra(PICTUREVIEW_URLLIST);
        mThumbList = getIntent().getStringArrayListExtra(PICTUREVIEW_THUMB_URL_LIST);

        mIsDelete = getIntent().getBooleanExtra(PICTUREVIEW_ISDELETE,false);
        mPosition = getIntent().getIntExtra(PICTUREVIEW_POSITION,0);
        if (mUrls.size()==0){
            finish();
        }

        mIvPictureviewDelete.setVisibility(mIsDelete?View.VISIBLE:View.GONE);
        // The adapter holds references to mUrls and mThumbList, not copies. After
        // notifyDataSetChanged it therefore shows the removals that onDelete makes.
        mPagerAdapter = new PictureViewPagerAdapter(getSupportFragmentManager(),mUrls,mThumbList);

        mVpPictureview.setAdapter(mPagerAdapter);
        // The offscreen limit equals the picture count, so all pages are kept alive rather than
        // rebuilt while swiping.
        mVpPictureview.setOffscreenPageLimit(mUrls.size());
        mVpPictureview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based and the counter is one-based, so page index 2 of 5
                // shows 3/5.
                setNum(position+1);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected when the requested item is already current, as
        // with position 0. The counter is therefore set directly afterwards.
        mVpPictureview.setCurrentItem(mPosition);
        setNum(mPosition+1);


    }


    private void setNum(int i){
        mTvPictureviewNum.setText(i+"/"+mUrls.size());

    }

    /**
     * With one picture left, the URL is removed and the screen finishes, so the caller gets an
     * empty list. Otherwise the thumbnail is removed first, only if one exists at that index, then
     * the URL, and the pager refreshes. For example, deleting index 1 of three pictures leaves
     * two, with the pager on index 1 showing the old third picture and the counter reading 2/2.
     */
    private void onDelete(){
        if (mPagerAdapter.getCount()==1){
            mUrls.remove(mVpPictureview.getCurrentItem());
            finish();


        }else {
            // keep the thumbnails aligned with the remaining pictures
            if (mThumbList!=null && mVpPictureview.getCurrentItem()<mThumbList.size()){
                mThumbList.remove(mVpPictureview.getCurrentItem());
            }
            mUrls.remove(mVpPictureview.getCurrentItem());
            // Because the adapter answers POSITION_NONE, this rebuilds every page from the
            // shortened lists, so no page keeps a removed picture.
            mPagerAdapter.notifyDataSetChanged();
            setNum(mVpPictureview.getCurrentItem()+1);
        }
    }

    @OnClick({R.id.iv_pictureview_back, R.id.iv_pictureview_delete})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_pictureview_back:
                finish();
                break;
            case R.id.iv_pictureview_delete:
                onDelete();
                break;
        }
    }

    @Override
    public void finish() {
        // The list sent back is mUrls after any deletions, so the caller can replace its own list
        // with it.
        Intent intent = new Intent();
        intent.putExtra(PICTUREVIEW_URLLIST,mUrls);
        setResult(PICTUREVIEW_RESULTCODE,intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
