/*
 * Robolectric tests that load the packaged resources and the activity. They check that every R id
 * maps back to its own type and name, that the screen and both menu actions behave, that each
 * theme action resolves to MainActivity, and that every icon name in appfilter, drawable and the
 * icon_pack array names a real drawable. The private attribute helper reads one attribute from
 * each XML element in order, and the icon test relies on that order.
 */
package com.lorsalix.iconpack.brushed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdOfRNamesAPackagedResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // R's nested classes hold static int ids, so the fields are read with no instance.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void startShowsTheDescriptionAndTheMenuAboutAndShare() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(res.getString(R.string.theme_description),
                ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.action_about);
        // About's message holds the developer name string, so the check is against its text.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Lorsalix"));
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // The started activity is the chooser; the share intent sits inside it as EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.lorsalix.iconpack.brushed"));
    }

    @Test
    public void everyThemeActionResolvesToMainActivity() {
        for (String action : new String[] {"org.adw.launcher.THEMES", "com.novalauncher.THEME",
                "com.anddoes.launcher.THEME", "com.gau.go.launcherex.theme"}) {
            // The first matching activity must be MainActivity; an action with no match makes
            // get(0) throw.
            assertEquals(action, MainActivity.class.getName(), RuntimeEnvironment.getApplication()
                    .getPackageManager().queryIntentActivities(new Intent(action), 0).get(0).activityInfo.name);
        }
    }

    @Test
    public void launchersFindADrawableForEveryNameAndTheIconOfAKnownApp() throws Exception {
        List<String> components = attribute(R.xml.appfilter, "component");
        List<String> icons = attribute(R.xml.appfilter, "drawable");
        // Both lists come from the same elements in the same order, so an index into components
        // selects that element's drawable; a missing component gives -1 and get throws.
        assertEquals("chrome", icons.get(components.indexOf("ComponentInfo{com.android.chrome/com.google.android.apps.chrome.Main}")));
        icons.addAll(attribute(R.xml.appfilter, "img1"));
        icons.addAll(attribute(R.xml.drawable, "drawable"));
        icons.addAll(Arrays.asList(res.getStringArray(R.array.icon_pack)));
        for (String name : icons) {
            // Elements without the attribute add null, which is skipped here.
            if (name != null) {
                // getIdentifier returns 0 when no drawable has that name.
                assertNotEquals(name, 0, res.getIdentifier(name, "drawable", "com.lorsalix.iconpack.brushed"));
            }
        }
    }

    /** The attribute on each element in order, null where it has none. */
    private List<String> attribute(int xml, String name) throws Exception {
        List<String> values = new ArrayList<>();
        XmlResourceParser parser = res.getXml(xml);
        // Every start tag, the root included, adds one entry, which keeps lists from one file
        // aligned.
        for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlResourceParser.START_TAG) {
                values.add(parser.getAttributeValue(null, name));
            }
        }
        return values;
    }
}
