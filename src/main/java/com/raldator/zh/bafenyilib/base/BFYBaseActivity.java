/*
 * Base activity that runs a fixed setup sequence and forwards results from other activities and
 * permission answers. onCreate calls the hooks in order: onPrepareCreate before the layout exists,
 * then setContentView, then initBaseView, where views can be found, then initAnylayerShow.
 * Activity results go to the one registered listener. Permission results go to PermissionHelper,
 * which matches them to waiting callbacks by request code.
 */
package com.raldator.zh.bafenyilib.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import shared.app.main.core.util.PermissionHelper;

public abstract class BFYBaseActivity extends FragmentActivity {

    public interface ResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Set by a view that starts another activity for its result.
     */
    public ResultListener resultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while no listener is set are dropped.
        if (resultListener != null) {
            resultListener.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public abstract int getBaseLayout();

    public abstract void onPrepareCreate();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();
}
