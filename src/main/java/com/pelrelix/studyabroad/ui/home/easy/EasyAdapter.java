/*
 * Binds each course row in the course list: its number, a difficulty label, and a horizontal row
 * of recommender avatars drawn by EasyHeadImageAdapter. The like count is added as the last string
 * of the item's avatar list, and the inner adapter shows it as a "+N" badge instead of an image.
 */
package com.pelrelix.studyabroad.ui.home.easy;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;

public class EasyAdapter extends BaseQuickAdapter<EasyaListRep.DataBean, BaseViewHolder> {

  public EasyAdapter() {
    super(R.layout.item_esay_a);
  }

  @Override protected void convert(BaseViewHolder helper, EasyaListRep.DataBean item) {
    TextView recommend =
        helper.getView(R.id.tv_easy_recommend_count);
    helper.setText(R.id.tv_easy_number,item.getNumber());
    helper.setText(R.id.tv_easy_difficulty,"难度:"+item.getDifficulty());
    initRecyclerView( helper.getView(R.id.rv_easy_header_img), item,recommend);
  }

  /**
   * 初始化链接人RecylerView
   */
  private void initRecyclerView(RecyclerView recyclerView, EasyaListRep.DataBean bean,TextView tv) {
    // A new layout manager and inner adapter are made on every bind, so a recycled row never shows
    // the avatars of the item it held before.
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(manager);
    EasyHeadImageAdapter imageAdapter = new EasyHeadImageAdapter();
    recyclerView.setAdapter(imageAdapter);
    // Appending is skipped when the last entry already equals the like count, so binding the same
    // item again does not add it twice; e.g. images [a, b] with 5 likes become [a, b, "5"] and
    // stay that way.
    if (bean.getHeader_img().size() != 0) {
      if (!bean.getHeader_img()
          .get(bean.getHeader_img().size() - 1)
          .equals(bean.getLike_num() + "")) {
        bean.getHeader_img().add(bean.getLike_num() + "");
      }
      imageAdapter.setNewData(bean.getHeader_img());
      tv.setText("人推荐");
    } else {
      tv.setText("该课程暂无人推荐");
    }
  }



}
