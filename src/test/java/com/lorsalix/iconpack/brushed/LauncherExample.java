/*
 * Plays a launcher's part against this app. It starts the activity that answers the main launcher
 * intent, finds the package behind the ADW theme action, and loads that package's resources. It
 * then maps each appfilter component to its drawable, prints the icon found for each app named in
 * the apps system property, and prints how many icons the picker array holds.
 */
package com.lorsalix.iconpack.brushed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Not a test: an example that does a launcher's part, as no launcher can be had here (see README). */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void run() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityInfo start = pm.queryIntentActivities(home, 0).get(0).activityInfo;
        // The activity is started with the launch intent aimed at its own class, as a launcher
        // would send it.
        Robolectric.buildActivity(Class.forName(start.name).asSubclass(Activity.class),
                home.setClassName(start.packageName, start.name)).setup();
        System.out.println("started " + start.name);

        String pack = pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0).get(0).activityInfo.packageName;
        Resources res = pm.getResourcesForApplication(pack);
        Map<String, String> icons = new HashMap<>();
        XmlResourceParser parser = res.getXml(res.getIdentifier("appfilter", "xml", pack));
        for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlResourceParser.START_TAG) {
                // The map keeps the last drawable for a repeated component; elements without a
                // component are stored under a null key.
                icons.put(parser.getAttributeValue(null, "component"), parser.getAttributeValue(null, "drawable"));
            }
        }
        // The apps property holds package/class names separated by commas; unset, it yields one
        // empty name, looked up as ComponentInfo{}.
        for (String app : System.getProperty("apps", "").split(",")) {
            String icon = icons.get("ComponentInfo{" + app + "}");
            // A component with no entry is reported as falling back to the pack's icon back.
            System.out.println(app + ": " + (icon == null ? "iconback fallback" : icon + " #" + res.getIdentifier(icon, "drawable", pack)));
        }
        System.out.println("picker lists " + res.getStringArray(res.getIdentifier("icon_pack", "array", pack)).length + " icons");
    }
}
