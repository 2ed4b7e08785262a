/*
 * Lets the user name an event and pick its date, saves both to preferences, and shows how many
 * days remain or have passed. The picked date is kept in a field that both the date dialog and the
 * save button read. Only save writes it to storage, as an epoch day number, and showDays reads
 * that number back.
 */
package com.raldator.countdown.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.calculator.base.CalculatorBaseConstraintLayout;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;

import java.time.LocalDate;

public class CountdownDayView extends CalculatorBaseConstraintLayout {

    public LocalDate pickedDate = LocalDate.now();
    public SharedPreferences preferences;

    public CountdownDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.view_countdown_day;
    }

    public void init(BFYBaseActivity activity, String key) {
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), key) ? GONE : VISIBLE);
        preferences = activity.getSharedPreferences("countdown_day", Context.MODE_PRIVATE);
        EditText etName = findViewById(R.id.et_name);
        TextView tvDate = findViewById(R.id.tv_date);
        tvDate.setText(pickedDate.toString());
        tvDate.setOnClickListener(v -> new DatePickerDialog(activity, (picker, year, month, day) -> {
            // The dialog counts months from 0 while LocalDate counts from 1, hence the +1 here and
            // the -1 when the dialog is opened.
            pickedDate = LocalDate.of(year, month + 1, day);
            tvDate.setText(pickedDate.toString());
        }, pickedDate.getYear(), pickedDate.getMonthValue() - 1, pickedDate.getDayOfMonth()).show());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(activity, "请输入事件名称", Toast.LENGTH_SHORT).show();
                return;
            }
            // Name and date are written in one edit, so they are stored together.
            preferences.edit().putString("name", name).putLong("day", pickedDate.toEpochDay()).apply();
            showDays();
        });
        // Shows any countdown saved earlier; with nothing saved it changes nothing.
        showDays();
    }

    /**
     * Days left until the saved date, or days passed once it is behind; today counts as 0.
     */
    public void showDays() {
        String name = preferences.getString("name", null);
        if (name == null) {
            return;
        }
        // Both sides are epoch day numbers, so the difference is in whole days. A date three days
        // ahead gives 3; one two days behind gives -2, which is shown as two days passed.
        long days = preferences.getLong("day", 0) - LocalDate.now().toEpochDay();
        ((TextView) findViewById(R.id.tv_days)).setText(days >= 0 ? "距离" + name + "还有" + days + "天" : name + "已经过去" + -days + "天");
    }
}
