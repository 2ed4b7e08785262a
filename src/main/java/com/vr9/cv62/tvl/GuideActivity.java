/*
 * Steps through guide pages, each a text from a resource array and a picture from a fixed list at
 * the same index. The start page comes from the intent and is 0 by default. The next button
 * advances one page and, on the last page, closes the activity.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class GuideActivity extends BFYBaseActivity {

    private static final String pageKey = "page";
    private static final int[] pictures = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    public String[] texts;
    public int page;
    public TextView tvNext;

    public static void startActivity(Activity activity, int page) {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra(pageKey, page);
        activity.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        texts = getResources().getStringArray(R.array.guide_texts);
        page = getIntent().getIntExtra(pageKey, 0);
        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(v -> {
            // The length of the text array sets the last page, so the picture list needs at least
            // as many entries. With three pages and a start at page 1, one tap shows page 2 and a
            // second tap finishes.
            if (page == texts.length - 1) {
                finish();
            } else {
                page++;
                showPage();
            }
        });
        showPage();
    }

    public void showPage() {
        ((TextView) findViewById(R.id.tv_guide)).setText(texts[page]);
        ((ImageView) findViewById(R.id.iv_guide)).setImageResource(pictures[page]);
        tvNext.setText(page == texts.length - 1 ? "完成" : "下一步");
    }

    @Override
    public void initAnylayerShow() {

    }
}
