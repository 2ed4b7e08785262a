/*
 * Lets the user pick or record a video for the calling show and plays the last chosen one in a
 * preview. init must run first, because it sets up the preferences and preview that play uses and
 * registers the activity's result listener. Both buttons ask for permissions through the caller's
 * listener and, once granted, start another activity. Any result that comes back with a URI is
 * saved under one preference key and then played.
 */
package com.raldator.calling_show.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.raldator.calculator.base.CalculatorBaseConstraintLayout;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;

import shared.library.callshow.api.PermissionRequestListener;

public class CallingShowView extends CalculatorBaseConstraintLayout {

    public static final int REQUEST_PICK = 201;
    public static final int REQUEST_RECORD = 202;

    public VideoView vvPreview;
    public SharedPreferences preferences;

    public CallingShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.view_calling_show;
    }

    public void init(String key, PermissionRequestListener storage, PermissionRequestListener cameraAndRecord) {
        // The view must sit in a BFYBaseActivity, since results arrive through that activity's
        // single resultListener slot, which this replaces.
        BFYBaseActivity activity = (BFYBaseActivity) getContext();
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), key) ? GONE : VISIBLE);
        vvPreview = findViewById(R.id.vv_preview);
        preferences = activity.getSharedPreferences("calling_show", Context.MODE_PRIVATE);
        activity.resultListener = (requestCode, resultCode, data) -> {
            // Picks and recordings share one path; cancelled results, or results without a URI,
            // leave the saved video unchanged.
            if ((requestCode == REQUEST_PICK || requestCode == REQUEST_RECORD) && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                preferences.edit().putString("video", data.getData().toString()).apply();
                play();
            }
        };
        findViewById(R.id.tv_choose).setOnClickListener(v -> storage.onRequestPermission(activity, "存储权限", "选择来电秀视频需要读取存储",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                () -> activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK)));
        findViewById(R.id.tv_record).setOnClickListener(v -> cameraAndRecord.onRequestPermission(activity, "相机、录音权限", "录制来电秀视频需要相机和录音权限",
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                () -> activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD)));
        // Plays any video saved in an earlier session right away.
        play();
    }

    public void play() {
        String video = preferences.getString("video", null);
        // Nothing plays until a video has been saved at least once.
        if (video != null) {
            vvPreview.setVideoURI(Uri.parse(video));
            vvPreview.start();
        }
    }
}
