package com.pelrelix.studyabroad.ui.mine.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.ui.mine.notice.interact.InteractListFragment;
import com.pelrelix.studyabroad.ui.mine.notice.push.PushListFragment;

/**
 * 消息中心: shows the interaction notices (likes, comments, replies, follows), or with isPush the
 * official push messages. Each list brings its own title bar, whose back button closes this
 * screen.
 */
public class NoticeActivity extends BaseActivity {

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean isPush) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra("isPush", isPush);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        // The hosted list sizes its own status-bar spacer above its title bar.
    }

    @Override
    protected void init() {
        // A recreated activity gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_notice) != null) {
            return;
        }
        Fragment fragment = getIntent().getBooleanExtra("isPush", false)
                ? PushListFragment.newInstance()
                : InteractListFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_notice, fragment).commit();
    }
}
