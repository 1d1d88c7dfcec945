package com.zalnonix.ui.dialog.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog with a date picker above a 24-hour time picker. Confirming hands the picked moment,
 * formatted as "yyyy-MM-dd HH:mm", to the {@link OnTimePickListener} and writes it into the
 * target view when one was given.
 */
public class DateTimePickDialog {

    public static final String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Receives the picked time as "yyyy-MM-dd HH:mm".
     */
    public interface OnTimePickListener {
        void onTimePick(String time);
    }

    private final Activity activity;
    private final String initDateTime;
    private final TextView target;
    private OnTimePickListener onTimePickListener;

    /**
     * @param initDateTime the time shown first, as "yyyy-MM-dd HH:mm"; empty or unparsable means now
     * @param target       the view that also receives the picked time; may be null
     */
    public DateTimePickDialog(Activity activity, String initDateTime, TextView target) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        this.target = target;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    /**
     * Builds and shows the dialog.
     */
    public AlertDialog dateTimePickDialog() {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(initDateTime)) {
            try {
                calendar.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(initDateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        DatePicker datePicker = new DatePicker(activity);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(timePicker);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(format(calendar))
                .setView(scrollView)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute(), 0);
                    String time = format(picked);
                    if (target != null) {
                        target.setText(time);
                    }
                    if (onTimePickListener != null) {
                        onTimePickListener.onTimePick(time);
                    }
                })
                .setNegativeButton("取消", null)
                .create();

        // The title follows the current choice.
        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                (view, year, month, day) -> dialog.setTitle(format(datePicker, timePicker)));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> dialog.setTitle(format(datePicker, timePicker)));
        dialog.show();
        return dialog;
    }

    private static String format(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        return format(calendar);
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(calendar.getTime());
    }
}
