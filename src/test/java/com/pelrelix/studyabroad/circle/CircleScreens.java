package com.pelrelix.studyabroad.circle;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;

import org.junit.After;
import org.junit.Before;

/** Signed in as the demo user, on the dynamics tab; the tables put back after each test. */
public abstract class CircleScreens {

    protected StubBackend backend;
    protected MainActivity main;
    /** The discover feed's list. */
    protected RecyclerView square;

    @Before
    public void setUp() {
        backend = Circles.start("u1");
        main = Circles.circleTab();
        square = Circles.list(Circles.feed(main, 1));
    }

    @After
    public void tearDown() {
        Circles.finish();
    }
}
