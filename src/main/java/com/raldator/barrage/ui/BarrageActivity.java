/*
 * Shows text typed by the user as a single line that scrolls across the screen without end. It is
 * launched with a key in its intent, and the key decides whether a notice view is shown. Each tap
 * on start replaces any running animation with a new one for the current text, and destroying the
 * activity cancels it.
 */
package com.raldator.barrage.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;

public class BarrageActivity extends BFYBaseActivity {

    private static final String securityKey = "security";

    public EditText etBarrage;
    public TextView tvBarrage;
    public ObjectAnimator animator;

    /**
     * Puts the key under the extra name that initBaseView reads back.
     */
    public static void startActivity(Context context, String securityStr) {
        Intent intent = new Intent(context, BarrageActivity.class);
        intent.putExtra(securityKey, securityStr);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_barrage;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        String securityStr = getIntent().getStringExtra(securityKey);
        // The notice is hidden only when SecurityVerify accepts the key for this app's package
        // name.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityStr) ? View.GONE : View.VISIBLE);
        etBarrage = findViewById(R.id.et_barrage);
        tvBarrage = findViewById(R.id.tv_barrage);
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            String text = etBarrage.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入弹幕内容", Toast.LENGTH_SHORT).show();
                return;
            }
            tvBarrage.setText(text);
            // Cancelling the old animation first keeps two animators from driving the same scroll
            // position.
            if (animator != null) {
                animator.cancel();
            }
            // Scrolls the single line in from the right edge until all of it has left on the left,
            // over and over.
            animator = ObjectAnimator.ofInt(tvBarrage, "scrollX", -getResources().getDisplayMetrics().widthPixels, (int) tvBarrage.getPaint().measureText(text));
            animator.setDuration(5000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        });
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation repeats forever, so it has to be stopped here; it is null when start was
        // never tapped.
        if (animator != null) {
            animator.cancel();
        }
    }
}
