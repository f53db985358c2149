// Stand-in for Android-PickerView (not served): only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the selected positions of the wheels when the submit button is pressed. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
