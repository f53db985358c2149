// Stand-in for Android-PickerView (not served): only the members the app calls.
package com.bigkoo.pickerview.listener;

/** Told the wheel positions whenever a wheel is turned. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
