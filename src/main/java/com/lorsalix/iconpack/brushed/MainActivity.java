/*
 * Shows the activity_main layout and adds an options menu with two actions. About opens a dialog
 * with the developer name and the installed version name; Share sends a text with the theme title
 * and a store link built from this package's name through a chooser. Any other menu item is passed
 * to the superclass.
 */
package com.lorsalix.iconpack.brushed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_about:
            String version;
            try {
                version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // An empty version still lets the dialog show the developer name, followed by an
                // empty line.
                version = "";
            }
            new AlertDialog.Builder(this).setTitle(R.string.app_name)
                    .setMessage(getString(R.string.developer_name) + "\n" + version).show();
            return true;
        case R.id.action_share:
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.theme_title)
                            + " https://play.google.com/store/apps/details?id=" + getPackageName());
            // The chooser wraps the share intent, so the user picks the receiving app; a null
            // title leaves the system's default.
            startActivity(Intent.createChooser(share, null));
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
