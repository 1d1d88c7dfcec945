// Stand-in for BottomSheetPickers' DatePickerDialog: a support DialogFragment showing Android's date
// picker, limited to the min/max dates and the year range; the picked date goes to the
// OnDateSetListener (month 0-11, as Calendar.MONTH). Of the colours, the accent colour is applied to
// the buttons and the dark flag picks the dark theme; the header colours are accepted and not used.
package com.philliphsu.bottomsheetpickers.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Copies the Builder's settings into fields of a DialogFragment and, when the dialog is created,
 * wraps the platform android.app.DatePickerDialog. It narrows the picker's range to the later of
 * minDate and January 1 of minYear, and to the earlier of maxDate and the last second of maxYear;
 * a year of 0 or less sets no bound. Unlike BottomSheetPickers, whose picker is its own
 * bottom-sheet calendar, this stub shows the framework picker in an ordinary dialog, and
 * setBackgroundColor ignores its argument, as the header colour setters do.
 */
public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callback;
    private int year;
    private int month;
    private int day;
    private Calendar minDate;
    private Calendar maxDate;
    private int minYear;
    private int maxYear;
    private boolean themeDark;
    private Integer accentColor;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callback = callback;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        callback = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int theme = themeDark ? android.R.style.Theme_Material_Dialog : android.R.style.Theme_Material_Light_Dialog;
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), theme, this, year, month, day);
        DatePicker picker = dialog.getDatePicker();
        long min = Long.MIN_VALUE;
        long max = Long.MAX_VALUE;
        if (minDate != null) {
            min = minDate.getTimeInMillis();
        }
        if (maxDate != null) {
            max = maxDate.getTimeInMillis();
        }
        if (minYear > 0) {
            Calendar start = Calendar.getInstance();
            start.clear();
            start.set(minYear, Calendar.JANUARY, 1);
            min = Math.max(min, start.getTimeInMillis());
        }
        if (maxYear > 0) {
            Calendar end = Calendar.getInstance();
            end.clear();
            end.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
            max = Math.min(max, end.getTimeInMillis());
        }
        if (min != Long.MIN_VALUE) {
            picker.setMinDate(min);
        }
        if (max != Long.MAX_VALUE) {
            picker.setMaxDate(max);
        }
        if (accentColor != null) {
            final int color = accentColor;
            dialog.setOnShowListener(d -> {
                Button positive = ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
                Button negative = ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE);
                if (positive != null) positive.setTextColor(color);
                if (negative != null) negative.setTextColor(color);
            });
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (callback != null) {
            callback.onDateSet(this, year, month, dayOfMonth);
        }
    }

    public static class Builder {

        private final OnDateSetListener listener;
        private final int year;
        private final int month;
        private final int day;
        private Calendar minDate;
        private Calendar maxDate;
        private int minYear;
        private int maxYear;
        private boolean themeDark;
        private Integer accentColor;

        public Builder(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            this.listener = listener;
            this.year = year;
            this.month = monthOfYear;
            this.day = dayOfMonth;
        }

        public Builder setMinDate(Calendar calendar) {
            minDate = calendar;
            return this;
        }

        public Builder setMaxDate(Calendar calendar) {
            maxDate = calendar;
            return this;
        }

        public Builder setYearRange(int startYear, int endYear) {
            minYear = startYear;
            maxYear = endYear;
            return this;
        }

        public Builder setThemeDark(boolean dark) {
            themeDark = dark;
            return this;
        }

        public Builder setAccentColor(int color) {
            accentColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            return this;
        }

        public Builder setHeaderColor(int color) {
            return this;
        }

        public Builder setHeaderTextColorSelected(int color) {
            return this;
        }

        public Builder setHeaderTextColorUnselected(int color) {
            return this;
        }

        public Builder setDayOfWeekHeaderTextColorSelected(int color) {
            return this;
        }

        public Builder setDayOfWeekHeaderTextColorUnselected(int color) {
            return this;
        }

        public DatePickerDialog build() {
            DatePickerDialog dialog = newInstance(listener, year, month, day);
            dialog.minDate = minDate;
            dialog.maxDate = maxDate;
            dialog.minYear = minYear;
            dialog.maxYear = maxYear;
            dialog.themeDark = themeDark;
            dialog.accentColor = accentColor;
            return dialog;
        }
    }
}
