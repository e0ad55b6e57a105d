/*
 * Under Robolectric, these tests load the application's own context and resources and check that
 * packaged resources resolve and load: the manifest's application attributes, the ad layouts and
 * their views, the notification drawables and sound, the file-paths XML, and the typed boolean,
 * integer and string values. The context and resources fields are created for each test instance,
 * and every test reads through them. Two helpers keep the tests short: assertHasViews inflates a
 * layout and looks up each id in it, and nextStartTag moves an XML parser to its next element.
 */
package com.evdavik.leo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void manifestGivesTheApplicationItsLabelIconBannerAndTheme() {
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel resolves the manifest label through the package manager, so comparing it with
        // app_name checks which string the manifest uses, not just that an id exists.
        assertEquals(resources.getString(R.string.app_name), info.loadLabel(context.getPackageManager()));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void adScreensInflateWithEveryViewThatRNames() {
        assertHasViews(R.layout.unityads_button_audio_toggle,
                R.id.unityAdsMuteButtonSpeakerWaves, R.id.unityAdsMuteButtonSpeakerX);
        assertHasViews(R.layout.unityads_button_pause, R.id.unityAdsPauseButton);
        // Called with no ids, only inflation is checked, since the loop in assertHasViews has
        // nothing to look up.
        assertHasViews(R.layout.unityads_view_video_paused);
        assertHasViews(R.layout.unityads_view_video_play, R.id.unityAdsVideoView,
                R.id.unityAdsVideoSkipText, R.id.unityAdsVideoBufferingText, R.id.unityAdsVideoCountDown,
                R.id.unityAdsVideoTimeLeftPrefix, R.id.unityAdsVideoTimeLeftText, R.id.unityAdsVideoTimeLeftSuffix,
                R.id.unityAdsAudioToggleView, R.id.unityAdsMuteButtonSpeakerWaves, R.id.unityAdsMuteButtonSpeakerX);
    }

    private void assertHasViews(int layout, int... ids) {
        View root = LayoutInflater.from(context).inflate(layout, null);
        for (int id : ids) {
            // The failure message is the id's entry name, so a missing view is reported by name;
            // findViewById searches the whole inflated tree, root included.
            assertNotNull(resources.getResourceEntryName(id), root.findViewById(id));
        }
    }

    @Test
    public void notificationIconsAndSoundLoad() throws Exception {
        assertNotNull(context.getDrawable(R.drawable.ic_notification));
        assertNotNull(context.getDrawable(R.drawable.ic_notification_large));
        try (InputStream sound = resources.openRawResource(R.raw.sound_notification)) {
            // read returns -1 only at end of stream, so a result of at least zero proves the raw
            // file holds at least one byte; try-with-resources closes the stream even if the
            // assertion fails.
            assertTrue(sound.read() >= 0);
        }
    }

    @Test
    public void filePathsNameASharedPath() throws Exception {
        XmlPullParser parser = resources.getXml(R.xml.file_paths);
        assertEquals("paths", nextStartTag(parser).getName());
        // The second start tag is the first child of paths; only its path attribute is checked.
        assertNotNull(nextStartTag(parser).getAttributeValue(null, "path"));
    }

    private static XmlPullParser nextStartTag(XmlPullParser parser) throws Exception {
        while (parser.next() != XmlPullParser.START_TAG) {
            // Reaching end of document before any start tag fails here, so the loop cannot run
            // past the end.
            assertNotEquals(XmlPullParser.END_DOCUMENT, parser.getEventType());
        }
        return parser;
    }

    @Test
    public void serviceSettingsReadAsTheirTypes() throws Exception {
        assertTrue(resources.getBoolean(R.bool.ga_autoActivityTracking));
        assertTrue(resources.getBoolean(R.bool.ga_reportUncaughtExceptions));
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // metaData.get returns an Object, so equality holds only if the manifest value was stored
        // as an integer.
        assertEquals(resources.getInteger(R.integer.google_play_services_version),
                info.metaData.get("com.google.android.gms.version"));
        for (Field field : R.string.class.getFields()) {
            // getInt(null) reads each static id of R.string, and the field name labels any string
            // that resolves to empty text.
            assertFalse(field.getName(), resources.getString(field.getInt(null)).isEmpty());
        }
    }
}
