/*
 * Builds a bottom-anchored date dialog from three LoopView wheels filled with number strings.
 * Years run from MIN_YEAR to maxYear without looping. Months run 1-12, or only to maxMonth in
 * maxYear. Days follow the real month length, or stop at maxDay in the last selectable month. The
 * Builder keeps the limits, the 0-based start indexes and the wheels of the dialog it created
 * last, and wheel listeners refill the month and day lists whenever the year or month changes.
 * Confirm and cancel each report through one optional listener.
 */
package com.ps.zaq.polestartest.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ps.zaq.polestartest.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择对话框: year, month and day wheels at the bottom of the screen, with 取消 and 确定.
 */
public class DatePickerDialog extends Dialog {

    private DatePickerDialog(Context context) {
        super(context);
    }

    public interface OnDateSelectedListener {
        /**
         * @param dates {year, month 1-12, day}
         */
        void onDateSelected(int[] dates);

        void onCancel();
    }

    public static class Builder {
        private static final int MIN_YEAR = 1900;
        private final Context context;
        private OnDateSelectedListener onDateSelectedListener;
        /**
         * The date to open on, each field less one (the wheels' indexes count from 0): year 1990
         * comes as 1989, March as 2, the 7th as 6.
         */
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        /**
         * The latest date that can be picked.
         */
        private int maxYear;
        private int maxMonth;
        private int maxDay;
        private LoopView loopYear;
        private LoopView loopMonth;
        private LoopView loopDay;

        public Builder(Context context) {
            this.context = context;
            List<Integer> today = DateUtil.getDateForString(DateUtil.getToday());
            maxYear = today.get(0);
            maxMonth = today.get(1);
            maxDay = today.get(2);
            // The defaults open on today: month 5 and day 10 are stored as indexes 4 and 9.
            selectYear = maxYear - 1;
            selectMonth = maxMonth - 1;
            selectDay = maxDay - 1;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            onDateSelectedListener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            selectYear = year;
            return this;
        }

        /**
         * Takes a 0-based month index; an index past the month list is clamped when the wheel is
         * filled.
         */
        public Builder setSelectMonth(int month) {
            selectMonth = month;
            return this;
        }

        public Builder setSelectDay(int day) {
            selectDay = day;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        /**
         * Takes a 1-12 month number, used as the month count in maxYear, unlike the 0-based select
         * fields.
         */
        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public Dialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
            loopYear = view.findViewById(R.id.loop_year);
            loopMonth = view.findViewById(R.id.loop_month);
            loopDay = view.findViewById(R.id.loop_day);

            loopYear.setNotLoop();
            loopYear.setArrayList(numbers(MIN_YEAR, maxYear));
            // Turns the stored year into a wheel index: selectYear 1989 gives 1989 + 1 - 1900 =
            // 90, which shows 1990. Values outside the list are pulled to its first or last year.
            loopYear.setCurrentItem(clamp(selectYear + 1 - MIN_YEAR, maxYear - MIN_YEAR + 1));
            // Months must be filled before days, since updateDays reads the selected year and
            // month from the wheels.
            updateMonths(selectMonth);
            updateDays(selectDay);
            // The month list follows the year (up to maxMonth in maxYear), the day list the month.
            loopYear.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int paramInt) {
                    // Each wheel's old index is kept and clamped to the new list: month 12 (index
                    // 11) moving into maxYear with maxMonth 3 lands on March.
                    updateMonths(loopMonth.getSelectedItem());
                    updateDays(loopDay.getSelectedItem());
                }
            });
            loopMonth.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int paramInt) {
                    // A month change only changes the day count: day 31 (index 30) moving to a
                    // 28-day February becomes day 28.
                    updateDays(loopDay.getSelectedItem());
                }
            });

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs; the month and day are sent
                    // 1-based.
                    dialog.dismiss();
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onDateSelected(new int[]{getYear(), getMonth(),
                                loopDay.getSelectedItem() + 1});
                    }
                }
            });
            // 取消 and the back key both end here.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onCancel();
                    }
                }
            });

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private int getYear() {
            return MIN_YEAR + loopYear.getSelectedItem();
        }

        private int getMonth() {
            return loopMonth.getSelectedItem() + 1;
        }

        private void updateMonths(int index) {
            // The month list is cut to maxMonth only in maxYear; every earlier year gets 12
            // months.
            int count = getYear() == maxYear ? maxMonth : 12;
            loopMonth.setArrayList(numbers(1, count));
            loopMonth.setCurrentItem(clamp(index, count));
        }

        private void updateDays(int index) {
            Calendar calendar = Calendar.getInstance();
            // clear drops the current time's fields, so only the year, the month and day 1 define
            // the date.
            calendar.clear();
            calendar.set(getYear(), getMonth() - 1, 1);
            // 28 to 31 days, leap years included.
            int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // In the last selectable month the day list stops at maxDay instead.
            if (getYear() == maxYear && getMonth() == maxMonth) {
                count = maxDay;
            }
            loopDay.setArrayList(numbers(1, count));
            loopDay.setCurrentItem(clamp(index, count));
        }

        private static int clamp(int index, int count) {
            // Keeps an index inside 0..count-1: clamp(30, 28) is 27, and a negative index gives 0.
            return Math.max(0, Math.min(index, count - 1));
        }

        /**
         * Both ends are inclusive, as decimal strings: numbers(1, 3) is 1, 2, 3, and a from above
         * to gives an empty list.
         */
        private static ArrayList<String> numbers(int from, int to) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                list.add(String.valueOf(i));
            }
            return list;
        }
    }
}
