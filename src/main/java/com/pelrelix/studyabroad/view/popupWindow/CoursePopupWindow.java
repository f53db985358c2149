/*
 * Shows a popup menu of one to four icon-and-text rows next to a parent view, as soon as the
 * object is constructed. Rows beyond the length of the text array are hidden together with the
 * divider above them. A tap on any visible row hands that row's view to the registered listener
 * and closes the popup.
 */
package com.pelrelix.studyabroad.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.PopWindowPos;
import com.pelrelix.studyabroad.utils.PopWindowPosUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;

public class CoursePopupWindow implements View.OnClickListener {
    @BindView(R.id.line_pop_window_course1)
    View mLine1;
    private PopupWindow popupWindow;
    private OnCoursePopupClickListener onCoursePopupClickListener;

    /**
     * The window is already on screen when this returns; the caller then attaches a click listener
     * to the returned object.
     */
    public static CoursePopupWindow showPopupWindow(Context context, View parent, String[] text, int[] icon) {
        return new CoursePopupWindow(context, parent, text, icon);
    }


    public CoursePopupWindow(Context context, View parent, String[] text, int[] icon) {
        // With an empty array nothing is inflated or shown, and popupWindow stays null.
        if (text.length == 0) return;
        View holderView = LayoutInflater.from(context).inflate(R.layout.pop_window_course, null);
        popupWindow = new PopupWindow(holderView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // The returned array holds x at index 0 and y at index 1, which are later passed to
        // showAtLocation.
        PopWindowPos popWindowPosUtils = PopWindowPosUtils.PopWindowPosAndisUp(parent, holderView);
        int[] ypos = popWindowPosUtils.getWindowPos();

        popupWindow.setTouchable(true);
        // A background together with outside-touchable lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().measure(0, 0);

        // Shifts the popup 10dp left and 5dp up from the computed spot; for example, x = 300px
        // becomes 300 minus the pixel value of 10dp.
        ypos[0] = ypos[0] - ScreenUtils.dip2px(context,10);
        ypos[1] = ypos[1] - ScreenUtils.dip2px(context,5);
        findPopView(holderView, text, icon);

        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.START, ypos[0], ypos[1]);
    }

    /**
     * Row 1 is always filled, since the constructor rejects empty arrays. icon needs at least as
     * many entries as the number of rows filled, and entries past the fourth are ignored.
     */
    private void findPopView(View view, String[] text, int[] icon) {
        LinearLayout layout1 = view.findViewById(R.id.ll_pop_window_course1);
        TextView tv1 = view.findViewById(R.id.tv_pop_window_course1);
        ImageView iv1 = view.findViewById(R.id.iv_pop_window_course1);
        tv1.setText(text[0]);
        iv1.setImageResource(icon[0]);

        LinearLayout layout2 = view.findViewById(R.id.ll_pop_window_course2);
        TextView tv2 = view.findViewById(R.id.tv_pop_window_course2);
        ImageView iv2 = view.findViewById(R.id.iv_pop_window_course2);
        View lineView1 = view.findViewById(R.id.line_pop_window_course1);
        // For example, with text.length == 2, rows 1 and 2 are shown, while rows 3 and 4 are
        // hidden together with dividers 2 and 3.
        if (text.length >= 2) {
            tv2.setText(text[1]);
            iv2.setImageResource(icon[1]);
        } else {
            layout2.setVisibility(View.GONE);
            lineView1.setVisibility(View.GONE);
        }

        LinearLayout layout3 = view.findViewById(R.id.ll_pop_window_course3);
        TextView tv3 = view.findViewById(R.id.tv_pop_window_course3);
        ImageView iv3 = view.findViewById(R.id.iv_pop_window_course3);
        View lineView2 = view.findViewById(R.id.line_pop_window_course2);
        if (text.length >= 3) {
            tv3.setText(text[2]);
            iv3.setImageResource(icon[2]);
        } else {
            layout3.setVisibility(View.GONE);
            lineView2.setVisibility(View.GONE);
        }

        LinearLayout layout4 = view.findViewById(R.id.ll_pop_window_course4);
        TextView tv4 = view.findViewById(R.id.tv_pop_window_course4);
        ImageView iv4 = view.findViewById(R.id.iv_pop_window_course4);
        View lineView3 = view.findViewById(R.id.line_pop_window_course3);
        if (text.length >= 4) {
            tv4.setText(text[3]);
            iv4.setImageResource(icon[3]);
        } else {
            layout4.setVisibility(View.GONE);
            lineView3.setVisibility(View.GONE);
        }

        // Rows hidden with GONE cannot be tapped, so only visible rows reach onClick.
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
    }

    public void setOnCoursePopupClickListener(OnCoursePopupClickListener onCoursePopupClickListener) {
        this.onCoursePopupClickListener = onCoursePopupClickListener;
    }

    @Override
    public void onClick(View v) {
        // The popup closes only when a listener is set; without one, a tap leaves it open.
        if (onCoursePopupClickListener != null) {
            onCoursePopupClickListener.onCoursePopupClick(v);
            popupWindow.dismiss();
        }
    }

    public interface OnCoursePopupClickListener {
        void onCoursePopupClick(View v);
    }
}
