/*
 * Serves a ViewPager one professor detail fragment per entry of the teach list, passing each
 * fragment its entry, the shared data record and its index. Because getItemPosition returns
 * POSITION_NONE, every notifyDataSetChanged makes the pager drop and rebuild all pages rather than
 * reuse them.
 */
package com.pelrelix.studyabroad.ui.home.easy.info;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.ui.home.easy.info.professor.EasyProfessorInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class EasyInfoPagerAdapter extends FragmentStatePagerAdapter {

    private List<EasyaInfoRep.DataBean.TeachListBean> teach_list = new ArrayList<>();

    public EasyInfoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return EasyProfessorInfoFragment.newInstance(teach_list.get(position), dataBean, position);
    }

    @Override
    public int getCount() {
        return teach_list.size();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    public List<EasyaInfoRep.DataBean.TeachListBean> getTeach_list() {
        return teach_list;
    }

    /**
     * Only this setter refreshes the pager; setDataBean does not, so set the data record first or
     * new pages are built with the old one.
     */
    public void setTeach_list(List<EasyaInfoRep.DataBean.TeachListBean> teach_list) {
        this.teach_list = teach_list;
        notifyDataSetChanged();
    }

    public EasyaInfoRep.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(EasyaInfoRep.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    private EasyaInfoRep.DataBean dataBean;

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
