/*
 * Main screen with five tabs, each showing one fragment in a shared container. Tab ids and
 * fragments are paired by index, and the fragments are made once with the activity and reused on
 * every switch. The first tab is shown at start; clicking a tab swaps its fragment in and
 * highlights its label.
 */
package com.vr9.cv62.tvl;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.fragment.CountdownFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.ShowFragment;
import com.vr9.cv62.tvl.fragment.TextFragment;
import com.vr9.cv62.tvl.fragment.UseFragment;

import ad.InterstitialAd;

public class MainActivity extends BFYBaseActivity {

    public final int[] tabIds = {R.id.tab_countdown, R.id.tab_use, R.id.tab_show, R.id.tab_text, R.id.tab_setting};
    public final Fragment[] fragments = {new CountdownFragment(), new UseFragment(), new ShowFragment(), new TextFragment(), new SettingFragment()};

    @Override
    public int getBaseLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        for (int i = 0; i < tabIds.length; i++) {
            int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    @Override
    public void initAnylayerShow() {

    }

    public void showTab(int index) {
        // commitNow applies the swap at once instead of queueing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragments[index]).commitNow();
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(i == index ? Color.parseColor("#2196F3") : Color.GRAY);
        }
    }

    public void handleInterClick() {
        // A toast tells the user when show reports false.
        if (!InterstitialAd.show(this)) {
            Toast.makeText(this, "暂无广告", Toast.LENGTH_SHORT).show();
        }
    }
}
