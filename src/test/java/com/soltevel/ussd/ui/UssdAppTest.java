/*
 * Drives both activities, the repository, the executor and the accessibility service together
 * under Robolectric, checking what a user would see. Each test gets a fresh application plus a
 * SetupActivity and a UssdListActivity, both created and resumed in field initializers. Helpers
 * read icon resource ids, fake an enabled accessibility service, type and add codes, and render
 * list rows. Codes are stored in the real "ussd" preferences, so anything added through the screen
 * can be read back by a new repository.
 */
package com.soltevel.ussd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltevel.ussd.R;
import com.soltevel.ussd.UssdApplication;
import com.soltevel.ussd.UssdResponseService;
import com.soltevel.ussd.data.PreferencesUssdRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UssdAppTest {

    /**
     * The resource ids that statusIcon returns for done and not done.
     */
    private static final int ON = android.R.drawable.checkbox_on_background;
    private static final int OFF = android.R.drawable.checkbox_off_background;

    private final UssdApplication application = (UssdApplication) RuntimeEnvironment.getApplication();
    private final ActivityController<SetupActivity> setup = Robolectric.buildActivity(SetupActivity.class).setup();
    private final SetupActivity activity = setup.get();
    private final ActivityController<UssdListActivity> list = Robolectric.buildActivity(UssdListActivity.class).setup();
    private final ListView rows = list.get().findViewById(R.id.list);

    private static int icon(ImageView status) {
        // The shadow records which resource the drawable was created from, so an icon can be
        // compared with ON or OFF.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /**
     * Registers one enabled service whose package is this app's own. That is enough for the setup
     * screen to report the service as on, as the tests assert.
     */
    private void enableService() {
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setResolveInfo(new ResolveInfo());
        info.getResolveInfo().serviceInfo = new ServiceInfo();
        info.getResolveInfo().serviceInfo.packageName = application.getPackageName();
        shadowOf(application.getSystemService(AccessibilityManager.class)).setEnabledAccessibilityServiceList(List.of(info));
    }

    private void add(String... codes) {
        for (String code : codes) {
            ((EditText) list.get().findViewById(R.id.code)).setText(code);
            list.get().findViewById(R.id.add).performClick();
        }
    }

    private String row(int position) {
        // The ListView is not laid out in the test, so populateItems creates the child rows before
        // they are read.
        shadowOf(rows).populateItems();
        ViewGroup row = (ViewGroup) rows.getChildAt(position);
        // The row's first and second TextViews hold the code and the reply, joined by one space.
        return ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText();
    }

    @Test
    public void setupShowsEachStatusAndNextOpensTheListOnceBothAreDone() {
        assertEquals(OFF, icon(activity.ivPermissionStatus));
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        // A pause and resume calls onResume again, which reads both statuses.
        setup.pause().resume();
        assertEquals(ON, icon(activity.ivPermissionStatus));
        assertEquals(OFF, icon(activity.ivAccessibilityStatus));
        assertFalse(activity.bNext.isEnabled());
        enableService();
        setup.pause().resume();
        // checkedPerformClick returns false for a disabled view, so true proves that both
        // conditions enabled the button.
        assertTrue(shadowOf(activity.bNext).checkedPerformClick());
        assertEquals(UssdListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionTapAsksWithCodeOneAndTheAnswerRefreshes() {
        activity.tvPermissionDescription.performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        // 0 is PERMISSION_GRANTED. The activity ignores the arrays and reads the real grant made
        // just above.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        assertEquals(ON, icon(activity.ivPermissionStatus));
    }

    @Test
    public void accessibilityTapOpensSettingsAndComingBackRefreshes() {
        activity.tvAccessibilityDescription.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        enableService();
        // The full stop and restart cycle of returning from the settings screen ends in onResume,
        // which refreshes the icon.
        setup.pause().stop().restart().start().resume();
        assertEquals(ON, icon(activity.ivAccessibilityStatus));
    }

    @Test
    public void addedCodesShowAsRowsWithTheDefaultReply() {
        add("*100#", "*101#");
        assertEquals(2, rows.getCount());
        // A code with a null reply shows this default text.
        assertEquals("*100# No reply yet", row(0));
        assertEquals("*101# No reply yet", row(1));
    }

    @Test
    public void anEmptyCodeIsNotAdded() {
        add("");
        assertEquals(0, rows.getCount());
    }

    @Test
    public void aNewRepositoryReadsTheCodesBack() {
        add("*100#", "*101#");
        // 0 is MODE_PRIVATE, and this is the same file name the application uses, so it reads what
        // the screen saved.
        PreferencesUssdRepository repository = new PreferencesUssdRepository(application.getSharedPreferences("ussd", 0));
        assertEquals(2, repository.getUssdList().size());
        // Codes keep the order in which they were added.
        assertEquals("*101#", repository.getUssdList().get(1).getCode());
    }

    @Test
    public void tappingARowDialsItsEncodedCode() {
        add("*100#");
        shadowOf(rows).performItemClick(0);
        Intent call = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // CallUssdExecutor encoded '#' as %23.
        assertEquals("tel:*100%23", call.getDataString());
    }

    @Test
    public void theReplyToTheDialledCodeIsStoredAndShown() {
        add("*100#", "*101#");
        // Dials the second row, so the executor now holds *101#.
        shadowOf(rows).performItemClick(1);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.getText().add("Balance: 5.00");
        // setupService attaches the service to this application, so it reaches the same executor
        // that dialled.
        Robolectric.setupService(UssdResponseService.class).onAccessibilityEvent(event);
        // updateUssd replaced the entry whose code matched, leaving *100# without a reply.
        assertEquals("Balance: 5.00", application.getRepository().getUssdList().get(1).getResponse());
        // The resume reloads the adapter from the repository, which is the only way the new reply
        // reaches the rows.
        list.pause().resume();
        assertEquals("*100# No reply yet", row(0));
        assertEquals("*101# Balance: 5.00", row(1));
    }
}
