/*
 * Exercises the app's main screen under Robolectric by tapping its bottom tabs and entries, then
 * checking the views, started intents, toasts, notifications and files that result. The `main`
 * field gives each test a freshly started activity. The helper `tap` moves the shadow clock
 * forward before each click and pops the next started intent. `answerDialog` and `systemAnswers`
 * answer the latest dialog and the permission request it leads to. Started intents wait in a queue
 * that each `getNextStartedActivity` call empties by one, so tests read them in the order the
 * clicks produced them.
 */
package com.vr9.cv62.tvl;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldator.barrage.ui.BarrageActivity;
import com.raldator.calculator.ui.CalculatorActivity;
import com.raldator.calling_show.ui.CallingShowView;
import com.raldator.countdown.ui.CountdownDayView;
import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.raldator.settings.ui.SettingsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own activity that
     * `setup()` has already taken through create, start and resume.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Taps a view after the fast-click window and returns the activity it started, if any.
     */
    private Intent tap(int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(id).performClick();
        // Gives null when the click started nothing. A non-null intent is removed from the queue,
        // so the next call sees only later starts.
        return shadowOf(main).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work the click posted to the main thread before the caller checks toasts or
        // started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Confirms the permission dialog and gives the system's answer to the request it makes.
     */
    private String[] systemAnswers(int result) {
        // The positive button on the explanation dialog leads to a permission request, which
        // Robolectric records as a started intent carrying the requested names.
        answerDialog(BUTTON_POSITIVE);
        Intent request = shadowOf(main).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Every requested name gets the same answer. For example, a request for CAMERA and
        // RECORD_AUDIO answered with PERMISSION_DENIED gets {DENIED, DENIED}.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // Delivering this as the result of the request intent lets the screen react as if the user
        // had answered the system prompt.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // The names are returned so a test can check which permissions were asked for, and in what
        // order.
        return names;
    }

    @Test
    public void startsOnHomeTabAndEachTabShowsItsFragment() {
        // The countdown tab's view is present before any tap, so it is the starting tab.
        assertTrue(main.findViewById(R.id.countdownDayView) instanceof CountdownDayView);
        tap(R.id.tab_use);
        // The countdown view is gone from the hierarchy rather than hidden, so finding it gives
        // null.
        assertNull(main.findViewById(R.id.countdownDayView));
        assertNotNull(main.findViewById(R.id.iv_calculation));
        // The tab just chosen is drawn in a colour other than gray, while the tab that was left
        // turns gray.
        assertNotEquals(Color.GRAY, ((TextView) main.findViewById(R.id.tab_use)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) main.findViewById(R.id.tab_countdown)).getCurrentTextColor());
        tap(R.id.tab_show);
        assertTrue(main.findViewById(R.id.scv_call_show) instanceof CallingShowView);
        tap(R.id.tab_text);
        assertTrue(main.findViewById(R.id.educationOfficialDocView) instanceof EducationOfficialDocView);
        tap(R.id.tab_setting);
        assertTrue(main.findViewById(R.id.settingView) instanceof SettingsView);
    }

    @Test
    public void useEntriesStartTheirScreensAndDropQuickSecondTaps() {
        tap(R.id.tab_use);
        Intent calculator = tap(R.id.iv_calculation);
        assertEquals(CalculatorActivity.class.getName(), calculator.getComponent().getClassName());
        // Both the calculator and barrage screens must receive this exact value in their
        // `security` extra.
        assertEquals("YOUR_APP_KEY", calculator.getStringExtra("security"));
        Intent barrage = tap(R.id.iv_pop_ups);
        assertEquals(BarrageActivity.class.getName(), barrage.getComponent().getClassName());
        assertEquals("YOUR_APP_KEY", barrage.getStringExtra("security"));
        Intent guide = tap(R.id.iv_mountain);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The default of -1 makes a missing `page` extra fail the test instead of passing as 0.
        assertEquals(0, guide.getIntExtra("page", -1));
        // This entry starts no screen, and only the expected toast is checked.
        tap(R.id.tv_inter);
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertNotNull(tap(R.id.iv_calculation));
        // This click is made without advancing the clock, right after a tap that did start the
        // calculator, so it must be ignored and leave the queue empty.
        main.findViewById(R.id.iv_calculation).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void barrageScrollsTypedTextAndRefusesEmptyText() {
        tap(R.id.tab_use);
        // The barrage screen is built from the intent the use tab produced, so it sees the same
        // extras as in the app.
        BarrageActivity barrage = Robolectric.buildActivity(BarrageActivity.class, tap(R.id.iv_pop_ups)).setup().get();
        assertEquals(View.VISIBLE, barrage.findViewById(R.id.tvSecurity).getVisibility());
        // With the input still empty, starting shows a toast and never creates the animator.
        barrage.findViewById(R.id.tv_start).performClick();
        assertEquals("请输入弹幕内容", ShadowToast.getTextOfLatestToast());
        assertNull(barrage.animator);
        barrage.etBarrage.setText("生日快乐");
        barrage.findViewById(R.id.tv_start).performClick();
        assertEquals("生日快乐", barrage.tvBarrage.getText().toString());
        // One second of main-looper time must change the horizontal scroll, which shows that the
        // animation moves the text.
        int scrollX = barrage.tvBarrage.getScrollX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(scrollX, barrage.tvBarrage.getScrollX());
    }

    @Test
    public void guideMovesPageByPageAndClosesOnTheLast() {
        tap(R.id.tab_use);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, tap(R.id.iv_mountain)).setup().get();
        // On page i the guide text is `texts[i]`. Only the last page labels the button
        // differently, so with three texts the clicks on pages 0 and 1 move on and the click on
        // page 2 closes the screen.
        for (int i = 0; i < guide.texts.length; i++) {
            assertEquals(guide.texts[i], ((TextView) guide.findViewById(R.id.tv_guide)).getText().toString());
            assertEquals(i == guide.texts.length - 1 ? "完成" : "下一步", guide.tvNext.getText().toString());
            assertFalse(guide.isFinishing());
            guide.tvNext.performClick();
        }
        assertTrue(guide.isFinishing());
    }

    /**
     * Types a name, picks today plus `daysAhead` in the date dialog, confirms it, saves, and
     * returns the resulting days label.
     */
    private String saveEvent(String name, int daysAhead) {
        ((EditText) main.findViewById(R.id.et_name)).setText(name);
        main.findViewById(R.id.tv_date).performClick();
        LocalDate date = LocalDate.now().plusDays(daysAhead);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        answerDialog(BUTTON_POSITIVE);
        main.findViewById(R.id.tv_save).performClick();
        return text(R.id.tv_days);
    }

    @Test
    public void countdownCountsDaysAndKeepsTheEvent() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvSecurity).getVisibility());
        // Five days ahead must produce the future wording with 5.
        assertEquals("距离考试还有5天", saveEvent("考试", 5));
        // Leaving the tab and coming back must still show the saved event, so it survives the
        // tab's view being rebuilt.
        tap(R.id.tab_use);
        tap(R.id.tab_countdown);
        assertEquals("距离考试还有5天", text(R.id.tv_days));
        // A date three days past switches to the elapsed wording, still counting 3.
        assertEquals("开学已经过去3天", saveEvent("开学", -3));
        // A name of only a space is refused. The label keeps the previous event and a toast asks
        // for a name.
        assertEquals("开学已经过去3天", saveEvent(" ", 1));
        assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowsTheAppAndTogglesTheKeepAliveNotification() {
        tap(R.id.tab_setting);
        assertEquals("实用工具箱", text(R.id.tv_app_name));
        assertEquals("版本 1.0", text(R.id.tv_version));
        ShadowNotificationManager notifications = shadowOf(main.getSystemService(NotificationManager.class));
        // The first switch click must post one ongoing notification with the expected text.
        main.findViewById(R.id.sw_keep_alive).performClick();
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("保活文案", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The second click must remove it, leaving no notifications.
        main.findViewById(R.id.sw_keep_alive).performClick();
        assertEquals(0, notifications.size());
    }

    @Test
    public void callShowAsksPermissionsThenKeepsAndPlaysTheVideo() {
        tap(R.id.tab_show);
        // Without storage permission, choosing a video asks first. A denied answer must use
        // request code 101 and show the settings toast.
        main.findViewById(R.id.tv_choose).performClick();
        systemAnswers(PERMISSION_DENIED);
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals("请到系统设置开启存储权限！", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tv_record).performClick();
        // Declining the camera and audio dialog shows a toast without ever reaching the system
        // request.
        answerDialog(BUTTON_NEGATIVE);
        assertEquals("请到系统设置开启相机、录音权限！", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tv_record).performClick();
        // Camera is asked for before audio under code 102. Once both are granted, the next started
        // intent after the consumed request is the video capture.
        assertArrayEquals(new String[]{CAMERA, RECORD_AUDIO}, systemAnswers(PERMISSION_GRANTED));
        assertEquals(102, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());

        // With the permission already granted, choosing goes straight to the system picker with no
        // dialog.
        shadowOf(main.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        Intent pick = tap(R.id.tv_choose);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/7")));
        // Switching away and back rebuilds the view, which must still preview the chosen video, so
        // the choice is kept.
        tap(R.id.tab_use);
        tap(R.id.tab_show);
        CallingShowView view = main.findViewById(R.id.scv_call_show);
        assertEquals("content://media/video/7", shadowOf(view.vvPreview).getVideoURIString());
    }

    @Test
    public void officialDocSavesTheChosenTemplateBehindStoragePermission() throws Exception {
        tap(R.id.tab_text);
        EducationOfficialDocView view = main.findViewById(R.id.educationOfficialDocView);
        ((ListView) main.findViewById(R.id.lv_docs)).performItemClick(null, 1, 1);
        assertEquals(view.texts[1], text(R.id.tv_doc_content));
        main.findViewById(R.id.tv_save).performClick();
        systemAnswers(PERMISSION_DENIED);
        // A denied write permission must use request code 1033 and show a toast pointing to the
        // settings.
        assertEquals(1033, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
        shadowOf(main.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.tv_save).performClick();
        // After permission is granted, saving writes the template text to a file named after the
        // chosen title with `.txt` in the public Documents folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), view.titles[1] + ".txt");
        assertEquals(view.texts[1], Files.readString(file.toPath()));
    }
}
