package com.pelrelix.studyabroad.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Runs the "get code" countdown on a TextView: while counting it is disabled and shows the
 * remaining seconds followed by the counting text (or the counting text formatted with them when
 * it holds a %d/%s); at the end it is enabled again with the normal text.
 */
public class CountDownHelper {

    private final TextView mView;
    private final String mNormalText;
    private final String mCountingText;
    private final CountDownTimer mTimer;

    public CountDownHelper(TextView view, String normalText, String countingText, int max, int interval) {
        mView = view;
        mNormalText = normalText;
        mCountingText = countingText;
        mTimer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                show((int) Math.round(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                mView.setEnabled(true);
                mView.setText(mNormalText);
            }
        };
    }

    public void start() {
        mView.setEnabled(false);
        mTimer.start();
    }

    private void show(int seconds) {
        if (mCountingText.contains("%d")) {
            mView.setText(String.format(mCountingText, seconds));
        } else if (mCountingText.contains("%s")) {
            mView.setText(String.format(mCountingText, String.valueOf(seconds)));
        } else {
            mView.setText(seconds + mCountingText);
        }
    }
}
