/*
 * Shows whether the call permission is granted and whether the accessibility service is enabled,
 * each as a checkbox icon. The button to the code list is enabled only when both hold. Tapping a
 * description asks for the permission or opens the settings through SetupHelper. Both statuses are
 * read again on every resume and after a permission answer, so coming back from the settings
 * screen updates the icons without any other signal.
 */
package com.soltevel.ussd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltevel.ussd.R;
import com.soltevel.ussd.utils.SetupHelper;

public class SetupActivity extends Activity {

    /**
     * Package-private so the test can read the icons and the button directly.
     */
    ImageView ivPermissionStatus;
    ImageView ivAccessibilityStatus;
    TextView tvPermissionDescription;
    TextView tvAccessibilityDescription;
    Button bNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        tvPermissionDescription.setOnClickListener(view -> SetupHelper.requestPermissions(this));
        tvAccessibilityDescription.setOnClickListener(view -> SetupHelper.openAccessibilitySettings(this));
        bNext.setOnClickListener(view -> startActivity(new Intent(this, UssdListActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showStatus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the one the test sees from requestPermissions, triggers a refresh.
        // The grant arrays are not read; the status comes from SetupHelper again.
        if (requestCode == 1) {
            showStatus();
        }
    }

    private void showStatus() {
        boolean permissionGranted = SetupHelper.isPermissionGranted(this);
        boolean serviceEnabled = SetupHelper.isAccessibilityServiceEnabled(this);
        ivPermissionStatus.setImageResource(statusIcon(permissionGranted));
        ivAccessibilityStatus.setImageResource(statusIcon(serviceEnabled));
        // Both must be true, because dialling needs the permission and reading replies needs the
        // service.
        bNext.setEnabled(permissionGranted && serviceEnabled);
    }

    private static int statusIcon(boolean done) {
        return done ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background;
    }
}
