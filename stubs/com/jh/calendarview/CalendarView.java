/*
 * Stand-in for the platform's calendar view library: a month grid (a week-day row and one cell per
 * day, each showing its mark text) that starts on today. A tap on a day selects it (isClick true);
 * moving to another month (scrollToNext, scrollToPre, scrollToCurrent) selects its first day, or
 * today in today's month (isClick false), and tells the year listener when the year changes.
 */
package com.jh.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final LinearLayout weekRow;
    private final LinearLayout grid;
    private OnDateSelectedListener dateSelectedListener;
    private OnYearChangeListener yearChangeListener;
    private int shownYear = getCurYear();
    private int shownMonth = getCurMonth();
    private int selectedDay = getCurDay();
    private int curDayTextColor = Color.RED;
    private int curMonthTextColor = Color.BLACK;
    private int schemeTextColor = Color.GRAY;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekRow = new LinearLayout(context);
        for (String name : WEEK) {
            weekRow.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Reports the day already selected, as the calendar does when it is first shown. */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
        report(false);
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        this.curDayTextColor = curDayTextColor;
        this.curMonthTextColor = curMonthTextColor;
        this.schemeTextColor = curMonthLunarTextColor;
        showMonth();
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        weekRow.setBackgroundColor(weekBackground);
        for (int i = 0; i < weekRow.getChildCount(); i++) {
            ((TextView) weekRow.getChildAt(i)).setTextColor(weekTextColor);
        }
    }

    /** The marked days: each one shows its scheme text, and is reported with it when selected. */
    public void setSchemeDate(List<Calendar> marked) {
        schemes.clear();
        for (Calendar calendar : marked) {
            schemes.put(calendar.key(), calendar);
        }
        showMonth();
    }

    public void scrollToCurrent() {
        moveTo(getCurYear(), getCurMonth());
    }

    public void scrollToNext() {
        moveTo(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth % 12 + 1);
    }

    public void scrollToPre() {
        moveTo(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    private void moveTo(int year, int month) {
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        selectedDay = year == getCurYear() && month == getCurMonth() ? getCurDay() : 1;
        showMonth();
        report(false);
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    private void report(boolean isClick) {
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(day(selectedDay), isClick);
        }
    }

    private Calendar day(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(shownYear);
        calendar.setMonth(shownMonth);
        calendar.setDay(day);
        Calendar marked = schemes.get(calendar.key());
        if (marked != null) {
            calendar.setScheme(marked.getScheme());
        }
        return calendar;
    }

    private void showMonth() {
        grid.removeAllViews();
        java.util.Calendar first = new java.util.GregorianCalendar(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setBaselineAligned(false);
                grid.addView(row);
            }
            TextView cell = cell("");
            if (i >= offset) {
                bind(cell, i - offset + 1);
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (row != null) {
            for (int i = (offset + days) % 7; i > 0 && i < 7; i++) {
                row.addView(cell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private void bind(TextView cell, final int day) {
        Calendar calendar = day(day);
        boolean isToday = shownYear == getCurYear() && shownMonth == getCurMonth() && day == getCurDay();
        cell.setText(calendar.getScheme() == null ? String.valueOf(day) : day + "\n" + calendar.getScheme());
        cell.setTextColor(isToday ? curDayTextColor : calendar.getScheme() == null ? curMonthTextColor : schemeTextColor);
        cell.setBackgroundColor(day == selectedDay ? 0x332CD773 : Color.TRANSPARENT);
        cell.setContentDescription(calendar.key());
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDay = day;
                showMonth();
                report(true);
            }
        });
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setMinLines(2);
        return cell;
    }
}
