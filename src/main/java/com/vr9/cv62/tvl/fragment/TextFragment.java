/*
 * Hosts an official-document screen: on creation it adjusts iv_screen via setStatusHeight, then
 * starts the bound EducationOfficialDocView with the host activity, an app key and a permission
 * listener that resumes the view through DocumentPermissionCallback only when the user allows the
 * request.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import shared.app.main.core.util.MessageHelper;
import shared.app.main.core.util.PermissionHelper;
import shared.library.document.api.DocumentPermissionCallback;
import shared.library.document.api.DocumentPermissionListener;

public class TextFragment extends BaseFragment {

    @BindView(R.id.educationOfficialDocView)
    public EducationOfficialDocView educationOfficialDocView;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // The cast throws ClassCastException unless the host is a BFYBaseActivity.
        educationOfficialDocView.init((BFYBaseActivity) requireActivity(),"YOUR_APP_KEY", new DocumentPermissionListener() {
            @Override
            public void onRequestPermission(BFYBaseActivity activity, String permissionText, String permissionDescription, String[] permission, DocumentPermissionCallback callback) {
                // Unlike ShowFragment's listeners, this one passes the fragment's own context
                // rather than the activity argument, under request code 1033.
                PermissionHelper.requestPermission(requireContext(), permissionText, 1033, permissionDescription, permission, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean allow) {
                        if (allow){
                            callback.onGranted();
                        } else {
                            // On refusal the callback is left uncalled and a message about storage
                            // permission is shown instead.
                            MessageHelper.show(requireContext(),"请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
            }
        });
    }
}
