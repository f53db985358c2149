/*
 * Computes screen coordinates for showing a measured content view as a popup beside an anchor
 * view. The popup is always right-aligned to the screen edge. Vertically it goes just below the
 * anchor, or just above it when the space below is smaller than the popup height. The first two
 * methods make that choice themselves and differ only in returning either the coordinate pair or a
 * PopWindowPos that also carries the choice. The third takes the direction from the caller.
 */
package com.pelrelix.studyabroad.utils;

import android.view.View;

import com.pelrelix.studyabroad.data.PopWindowPos;

public class PopWindowPosUtils {

    /**
     * Returns {x, y} for the popup's top-left corner. Example: screen 1080x1920, anchor top at
     * 1700 with height 100, popup 400x300. The space below is 120, which is less than 300, so it
     * shows up at y 1400 and x 680.
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView){
        final int pos[] =new int[2];
        final int anchorLoc[]=new int[2];

        //获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);

        final int anchorHeight=anchorView.getHeight();

        //获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());

        //测量contentView
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);

        final int popHeight = contentView.getMeasuredHeight();
        final int popWidth = contentView.getMeasuredWidth();

        //判断需要向上弹出还是向下弹出显示，anchorView锚点
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        if(isNeedShowUp){
            pos[0] = screenWidth - popWidth;
            pos[1] = anchorLoc[1] - popHeight;
        }else {
            pos[0] = screenWidth - popWidth;
            pos[1] = anchorLoc[1] + anchorHeight;
        }

        return pos;

    }


    /**
     * Same placement rule as calculatePopWindowPos, but it also returns the up or down decision so
     * callers know which side was chosen.
     */
    public static PopWindowPos PopWindowPosAndisUp(final View anchorView, final View contentView){
        PopWindowPos popWindowPos = new PopWindowPos();
        final int[] pos =new int[2];
        final int anchorLoc[]=new int[2];

        //获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);

        final int anchorHeight=anchorView.getHeight();

        //获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());

        //测量contentView
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);

        final int popHeight = contentView.getMeasuredHeight();
        final int popWidth = contentView.getMeasuredWidth();

        //判断需要向上弹出还是向下弹出显示，anchorView锚点
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        if(isNeedShowUp){
            pos[0] = screenWidth - popWidth;
            pos[1] = anchorLoc[1] - popHeight;
        }else {
            pos[0] = screenWidth - popWidth;
            pos[1] = anchorLoc[1] + anchorHeight;
        }
        popWindowPos.setWindowPos(pos);
        popWindowPos.setNeedShowUp(isNeedShowUp);
        return popWindowPos;
    }



    /**
     * isShowUp fixes the side without checking the available space, so placement is entirely the
     * caller's choice. x is still right-aligned.
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView,boolean isShowUp){

        final int pos[] =new int[2];
        final int anchorLoc[]=new int[2];

        //获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);

        final int anchorHeight=anchorView.getHeight();

        //获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());

        //测量contentView
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);

        final int popHeight = contentView.getMeasuredHeight();
        final int popWidth = contentView.getMeasuredWidth();

        //判断需要向上弹出还是向下弹出显示，anchorView锚点
        if(isShowUp){
            pos[0] = screenWidth - popWidth;
            pos[1] = anchorLoc[1] - popHeight;
        }else {
            pos[0] = screenWidth - popWidth;
            pos[1] = anchorLoc[1] + anchorHeight;
        }

        return pos;
    }

}
