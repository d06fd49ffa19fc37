/*
 * Drives a real ViewPager under Robolectric and records what the state and selection lambdas
 * receive, checking both what arrives and in what order. The three-page adapter gives the pager a
 * valid page 2 to select.
 */
package com.ql.moe.free.vpn.common.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The pager listener that addOnPageChangeListener builds hands each callback to its lambda.
 */
@RunWith(RobolectricTestRunner.class)
public class PageChangeListenerTest {

    @Test
    public void pageSelectionAndScrollStateReachTheirLambdas() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        // Plain views are matched by identity, and three pages make index 2 a valid target.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        List<String> heard = new ArrayList<>();
        // The lambdas are for state, scroll (position, offset, pixels) and selection. Scroll
        // records nothing, so only state and selection entries can appear, and Java lambdas for
        // Kotlin function types must return Unit.INSTANCE.
        ViewUtilsKt.addOnPageChangeListener(pager,
                state -> { heard.add("state " + state); return Unit.INSTANCE; },
                (position, offset, pixels) -> Unit.INSTANCE,
                position -> { heard.add("selected " + position); return Unit.INSTANCE; });

        // Selecting without smooth scroll fires only the selection, and beginFakeDrag then moves
        // the scroll state to dragging.
        pager.setCurrentItem(2, false);
        pager.beginFakeDrag();

        // The exact list proves the selection came first and that no other state change was
        // reported.
        assertEquals(List.of("selected 2", "state " + ViewPager.SCROLL_STATE_DRAGGING), heard);
    }
}
