/*
 * Spells a non-negative int as a Chinese numeral, with explicit branches for one to four digits.
 * It writes the leading digit and its unit, returns early when every remaining digit is zero, and
 * otherwise fills the rest with 零 and 十 rules. For four digits it recurses on the three-digit
 * remainder.
 */
package com.pelrelix.studyabroad.utils;

import android.text.SpannableStringBuilder;

public class NumberToChineseUtil {
    public static String intToChinese(int number){
        String numStr = String.valueOf(number);
        SpannableStringBuilder sps = new SpannableStringBuilder();
        int digit = numStr.length();
        if(digit>1) {
            // For example, 4 digits gives 1000, so number/digitX is the leading digit and
            // number%digitX is the rest.
            int digitX = (int)Math.pow(10d,(digit-1d));
            sps.append(getChinese(number/digitX,digit)).append(getUnitChinese(digit));
            // Trailing zeros stop here, so 300 gives "三百" and 20 gives "二十". getChinese(1, 2)
            // returns "", so 15 starts as "十" and becomes "十五".
            if(number%digitX==0)
                return sps.toString();
        }
        if(digit==1){
            sps.append(getChinese(number,1));
        }
        if(digit==2){
            sps.append(getChinese(number%10,0));
        }
        if(digit==3){
            int val = number%100;
            // A zero tens digit needs 零: 305 gives "三百零五".
            if(val<10){
                sps.append("零").append(getChinese(val,3));
            }else{
                // Passing 3 makes a tens digit of 1 read "一", so 315 gives "三百一十五". A units digit
                // of 0 yields "", so 310 gives "三百一十".
                sps.append(getChinese(val/10,3))
                        .append("十")
                        .append(getChinese(number%10,0));
            }
        }
        if(digit==4){
            int val = number%1000;
            // 1005 gives "一千零五" and 1050 gives "一千零五十".
            if(val<10){
                sps.append("零").append(getChinese(val,3));
            }else if(val<100){
                sps.append("零")
                        .append(getChinese(val/10,3))
                        .append("十")
                        .append(getChinese(number%10,0));
            }else{
                // A remainder of 100 or more reuses the three-digit path: 1500 gives "一千" + "五百",
                // and 1234 gives "一千" + "二百三十四".
                sps.append(intToChinese(val));
            }
        }

        return sps.toString();
    }
    /**
     * The position argument only matters for 1, where position 2 gives "" so teens read as 十x, and
     * for 0, where only position 1 gives "零". Values outside 0 to 9 give "".
     */
    public static String getChinese(int s,int digit) {
        switch (s)
        {
            case 1:
                return digit == 2 ? "" : "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 0:
            {
                if (digit == 1)
                    return "零";
                else
                    return "";
            }

            default:
                return "";
        }
    }
    public static String getUnitChinese(int digit){
        switch (digit)
        {
            case 4:
                return "千";
            case 3:
                return "百";
            case 2:
                return "十";
            case 1:
                return "";
            default:
                return "";
        }
    }

}
