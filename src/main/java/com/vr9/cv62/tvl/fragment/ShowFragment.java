/*
 * Hosts an incoming-call display screen and supplies its CallingShowView with two permission
 * listeners. Each forwards the view's request to PermissionHelper under its own request code; when
 * the user allows it, the supplied PermissionGrantCallback resumes the view, and on refusal only a
 * toast is shown.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;

import com.raldator.calling_show.ui.CallingShowView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import shared.app.main.core.util.PermissionHelper;
import shared.library.callshow.api.PermissionGrantCallback;
import shared.library.callshow.api.PermissionRequestListener;

/**
 * 来电秀
 */
@SuppressLint("NonConstantResourceId")
public class ShowFragment extends BaseFragment {

    @BindView(R.id.scv_call_show)
    public CallingShowView scv_call_show;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    public void finishCreateView(Bundle state) {
        scv_call_show.init("YOUR_APP_KEY", new PermissionRequestListener() {
            @Override
            public void onRequestPermission(BFYBaseActivity activity, String permissionText, String permissionDescription, String[] permission, PermissionGrantCallback callback) {
                // Code 101 separates this result from the second listener's 102; the activity the
                // view passes in is forwarded unchanged.
                PermissionHelper.requestPermission(activity, permissionText, 101, permissionDescription, permission, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean allow) {
                        // Only an allowed result calls onGranted, so the view proceeds solely
                        // after a grant.
                        if (allow) {
                            callback.onGranted();
                        } else {
                            // requireActivity throws IllegalStateException if the fragment is
                            // detached by the time the result arrives.
                            Toast.makeText(requireActivity(), "请到系统设置开启存储权限！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, new PermissionRequestListener() {
            @Override
            public void onRequestPermission(BFYBaseActivity activity, String permissionText, String permissionDescription, String[] permission, PermissionGrantCallback callback) {
                // Same flow as the first listener under code 102; its refusal toast names camera
                // and audio-recording permission instead of storage.
                PermissionHelper.requestPermission(activity, permissionText, 102, permissionDescription, permission, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean allow) {
                        if (allow) {
                            callback.onGranted();
                        } else {
                            Toast.makeText(requireActivity(), "请到系统设置开启相机、录音权限！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
