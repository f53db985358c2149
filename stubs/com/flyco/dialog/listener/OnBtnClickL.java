// Stand-in for FlycoDialog (com.flyco.dialog, not served): only the members the app calls.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
