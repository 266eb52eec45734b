/*
 * Starts MainActivity under Robolectric and drives it as a person would. The tests read the
 * wallpaper list and coin label, tap a wallpaper, open the get-more dialog and press back. Checks
 * go through the screen texts, the started intent and the event log. Every test first idles one
 * simulated second, so the ad loads finish and the start-up back ad has shown.
 */
package com.nordetix.livewp;

import static com.nordetix.livewp.TestAds.dialogView;
import static com.nordetix.livewp.TestAds.events;
import static com.nordetix.livewp.TestAds.idle;
import static com.nordetix.livewp.TestAds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView wallpapers;

    @Before
    public void setUp() throws Exception {
        // Clears the static ad state before setup() runs onCreate, so every test starts with no
        // cached instance.
        TestAds.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        wallpapers = activity.findViewById(R.id.lv_wallpapers);
    }

    /** The README's start command runs this test: it prints what MainActivity shows. */
    @Test
    public void startsAndShowsTheWallpapersAndThePoints() {
        idle(1000);
        System.out.println("MainActivity: " + activity.getTitle());
        System.out.println(text(activity.getWindow().getDecorView(), R.id.tv_points));
        System.out.println("[" + text(activity.getWindow().getDecorView(), R.id.tv_more_coins) + "]");
        // Expects ten wallpapers, each row with a preview drawable on the left.
        assertEquals(10, wallpapers.getAdapter().getCount());
        for (int i = 0; i < wallpapers.getAdapter().getCount(); i++) {
            TextView row = (TextView) wallpapers.getAdapter().getView(i, null, wallpapers);
            assertNotNull(row.getCompoundDrawables()[0]);
            System.out.println("  " + row.getText());
        }
        assertEquals("Coins: 0", text(activity.getWindow().getDecorView(), R.id.tv_points));
        assertEquals("MagicLightWP20160623a", ((TextView) wallpapers.getAdapter().getView(0, null, wallpapers)).getText());
        System.out.println("ad events: " + events());
        // The only event is the back ad that RcAd shows once its first Smaato ad is ready.
        assertEquals(Collections.singletonList("Display_smaato_back"), events());
    }

    @Test
    public void tappingAWallpaperOpensTheUnlockDialogAndItsLink() {
        idle(1000);
        wallpapers.performItemClick(wallpapers.getAdapter().getView(1, null, wallpapers), 1, 1);
        // The unlock dialog shows the stored balance, which is 0 on a fresh run.
        assertEquals("0", text(dialogView(), R.id.tv_dialog_coins));
        dialogView().performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://bit.ly/28SdOaP", opened.getDataString());
        // The tapped position, 1, is what the click logs.
        assertTrue(events().contains("getCoinsByFullscreenAd 1"));
    }

    @Test
    public void moreCoinsOpensTheGetMoreDialogAndAGrantRaisesThePoints() {
        idle(1000);
        activity.findViewById(R.id.tv_more_coins).performClick();
        dialogView().findViewById(R.id.tv_ok).performClick();
        // Runs the pending ad callbacks that deliver the 25-coin grant to onCoinsGeted.
        idle(0);
        assertEquals("Coins: 25", text(activity.getWindow().getDecorView(), R.id.tv_points));
    }

    @Test
    public void backShowsTheHomeBackAdAndLeaves() {
        idle(1000);
        activity.onBackPressed();
        // Expects two displays: the one from start-up and the one that onBackPressed requests.
        assertEquals(2, Collections.frequency(events(), "Display_smaato_back"));
        assertTrue(activity.isFinishing());
    }
}
