/*
 * Renders one entry of a recommender row: a string made only of digits becomes a "+N" count label,
 * and any other string is loaded as an image into the avatar view. It also removes the outer
 * margins of the first entry so the row starts flush, and restores the layout's own margins on
 * every other position.
 */
package com.pelrelix.studyabroad.ui.home.easy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class EasyHeadImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public EasyHeadImageAdapter() {
    super(R.layout.item_easy_info_recommender);
  }

  @Override protected void convert(BaseViewHolder helper, String item) {
    ImageView iconView =
        helper.getView(R.id.iv_recommender_icon);
    TextView tvTotal = helper.getView(R.id.iv_recommender_total);
    LinearLayout linearLayout = helper.getView(R.id.ll_recommender);
    // matches() must cover the whole string, so "12" shows "+12" while an image address containing
    // any non-digit is loaded as a picture.
    if (item.matches("[0-9]+")){
      iconView.setVisibility(View.GONE);
      tvTotal.setVisibility(View.VISIBLE);
      tvTotal.setText("+"+item);
    }else {
      iconView.setVisibility(View.VISIBLE);
      tvTotal.setVisibility(View.GONE);
      GlideUtils.loadCenterCrop(mContext, item, iconView);
    }
    //判断是不是第一个元素，第一个的话去除左外边距
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
    // The margins from the layout are saved in a view tag on the first bind, before anything
    // changes them. A view zeroed at position 0 and later reused at position 3 can then get its
    // original margins back. Without the tag it would keep zero margins.
    if (linearLayout.getTag(R.id.ll_recommender) == null) {
      linearLayout.setTag(R.id.ll_recommender, new int[] {
          layoutParams.leftMargin, layoutParams.topMargin,
          layoutParams.rightMargin, layoutParams.bottomMargin });
    }
    int[] defaultMargins = (int[]) linearLayout.getTag(R.id.ll_recommender);
    if (helper.getAdapterPosition() == 0) {
      layoutParams.setMargins(0, 0, 0, 0);
    } else {
      layoutParams.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2],
          defaultMargins[3]);
    }
    // Changing the layout params alone does not re-measure the view, so a layout pass is requested
    // for the new margins to take effect.
    linearLayout.requestLayout();
  }
}
