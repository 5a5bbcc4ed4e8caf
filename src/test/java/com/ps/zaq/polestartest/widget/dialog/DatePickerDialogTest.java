package com.ps.zaq.polestartest.widget.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The birthday picker as PerCenterActivity builds it: it opens on the stored date, offers no day
 * after the max date, and its wheels settle on the nearest item when a scroll stops.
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

    @Test
    public void opensOnTheStoredDate() {
        Dialog dialog = picker(1990, 3, 7, 2024, 2, 15);
        LoopView day = (LoopView) dialog.findViewById(R.id.loop_day);
        assertEquals(31, day.arrayList.size());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertArrayEquals(new int[]{1990, 3, 7}, picked);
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

        // Drag the year wheel one item on, to the max year, and let it stop there.
        year.totalScrollY = (int) (year.l * year.h);
        year.handler.sendEmptyMessage(2000);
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
        float itemHeight = loopView.l * loopView.h;

        // 1.6 items on from item 3: nearest is item 5, reached by MyTimerTask on its timer.
        loopView.setCurrentItem(3);
        loopView.totalScrollY = (int) (1.6F * itemHeight);
        loopView.handler.sendEmptyMessage(2000);
        assertTrue(AppTestSupport.idleUntil(() -> selected[0] != -1));
        assertEquals(5, selected[0]);
        assertEquals((int) (2 * itemHeight), loopView.totalScrollY);

        // 1.3 items back from item 3: it settles back to item 2.
        selected[0] = -1;
        loopView.setCurrentItem(3);
        loopView.totalScrollY = (int) (-1.3F * itemHeight);
        loopView.handler.sendEmptyMessage(2000);
        assertTrue(AppTestSupport.idleUntil(() -> selected[0] != -1));
        assertEquals(2, selected[0]);
        assertEquals("item 2", items.get(loopView.getSelectedItem()));
    }
}
