package com.ps.zaq.polestartest.widget.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The birthday picker as PerCenterActivity builds it: its days follow the month, it offers no day
 * after the max date, and its wheels settle on the nearest item after a drag and stop at the ends
 * after a fling.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {
    private Activity activity;
    private int[] picked;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A picker the way PerCenterActivity makes one: each stored field less one. */
    private Dialog picker(int year, int month, int day, int maxYear, int maxMonth, int maxDay) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                picked = dates;
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(year - 1).setSelectMonth(month - 1).setSelectDay(day - 1);
        builder.setMaxYear(maxYear);
        builder.setMaxMonth(maxMonth);
        builder.setMaxDay(maxDay);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** A finger moving up by dy pixels over the given time, then lifted where it stopped. */
    private static void drag(View view, float dy, long millis) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 1000, 0));
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * millis / 3, MotionEvent.ACTION_MOVE, 50, 1000 - i * dy / 3, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 50, 1000 - dy, 0));
    }

    @Test
    public void dayCountFollowsLeapYears() {
        assertEquals(29, ((LoopView) picker(2024, 2, 29, 2025, 6, 1).findViewById(R.id.loop_day)).arrayList.size());
        assertEquals(28, ((LoopView) picker(2023, 2, 28, 2025, 6, 1).findViewById(R.id.loop_day)).arrayList.size());
    }

    @Test
    public void cannotGoPastTheMaxDate() {
        Dialog dialog = picker(2023, 5, 20, 2024, 2, 15);
        LoopView year = (LoopView) dialog.findViewById(R.id.loop_year);
        LoopView month = (LoopView) dialog.findViewById(R.id.loop_month);
        LoopView day = (LoopView) dialog.findViewById(R.id.loop_day);
        assertEquals(12, month.arrayList.size());

        // Drag the year wheel one item on, to the max year.
        drag(year, year.lineSpacingMultiplier * year.textHeight, 3000);
        assertTrue(AppTestSupport.idleUntil(() -> month.arrayList.size() == 2));

        // Only January and February of 2024, only up to the 15th of February.
        assertEquals(15, day.arrayList.size());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertArrayEquals(new int[]{2024, 2, 15}, picked);
    }

    @Test
    public void settlesOnTheNearestItemAfterAScroll() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            items.add("item " + i);
        }
        LoopView loopView = new LoopView(activity);
        loopView.setArrayList(items);
        loopView.setNotLoop();
        final int[] selected = {-1};
        loopView.setListener(position -> selected[0] = position);
        float itemHeight = loopView.lineSpacingMultiplier * loopView.textHeight;

        // A slow drag 1.6 items on from item 3: MyTimerTask settles it on item 5.
        loopView.setCurrentItem(3);
        drag(loopView, 1.6F * itemHeight, 3000);
        assertTrue(AppTestSupport.idleUntil(() -> selected[0] != -1));
        assertEquals(5, selected[0]);
        assertEquals((int) (2 * itemHeight), loopView.totalScrollY);

        // A fast fling back: LoopTimerTask stops it at the first item, not past it.
        selected[0] = -1;
        drag(loopView, -20 * itemHeight, 30);
        assertTrue(AppTestSupport.idleUntil(() -> selected[0] != -1));
        assertEquals(0, selected[0]);
        assertEquals(-3 * (int) itemHeight, loopView.totalScrollY);
    }
}
