package ru.jalvetix.mobile.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import ru.jalvetix.mobile.R;

/**
 * Shows why the app needs some permissions and asks the system for them. The caller gets back
 * PERMISSIONS_GRANTED when at least one of them is granted, PERMISSIONS_DENIED when they are
 * refused (or the screen is left), and PERMISSIONS_NEVER_ASK when they are refused for good, so
 * only the system settings can grant them.
 */
public class PermissionsActivity extends AppCompatActivity {

    public static final int PERMISSIONS_GRANTED = 10;
    public static final int PERMISSIONS_DENIED = 20;
    public static final int PERMISSIONS_NEVER_ASK = 30;

    public static final String EXTRA_PERMISSIONS = "extra_permissions";
    public static final String EXTRA_HELP_TEXT = "extra_help_text";

    private static final int REQUEST_CODE = 1;

    public String[] permissions;

    public static void startActivityForResult(Activity activity, int requestCode, @StringRes int helpText, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_HELP_TEXT, helpText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        ((TextView) findViewById(R.id.text)).setText(getIntent().getIntExtra(EXTRA_HELP_TEXT, 0));
        setResult(PERMISSIONS_DENIED);
        // A recreated screen has its request still pending.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsChecker checker = new PermissionsChecker(this);
        boolean granted = false;
        for (String permission : this.permissions) {
            granted |= !checker.permissionsDenied(permission);
        }
        if (granted) {
            setResult(PERMISSIONS_GRANTED);
        } else {
            setResult(checker.clickedNeverAskAgain(this, this.permissions) ? PERMISSIONS_NEVER_ASK : PERMISSIONS_DENIED);
        }
        finish();
    }
}
