/*
 * Checks the wallpaper list from the WallpaperInfoManager singleton: that it holds ten entries,
 * the name, preview drawable and share link of the first and last, and what comes back for an
 * index past the end.
 */
package com.nordetix.livewp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nordetix.lib.magiclight.R;
import com.nordetix.livewp.manager.WallpaperInfoManager.WallpaperDetail;

import org.junit.Test;

public class WallpaperInfoManagerTest {

    @Test
    public void listsTheTenWallpapersInOrderAndAPlaceholderPastTheEnd() {
        WallpaperInfoManager manager = WallpaperInfoManager.getInstance();
        assertEquals(10, manager.getWpList().size());

        WallpaperDetail first = manager.getWallpaperDetail(0);
        assertEquals("MagicLightWP20160623a", first.getWpName());
        assertEquals(R.drawable.magic1_preview, first.getWpPreviewPhotoID());
        assertEquals("http://bit.ly/28R9Gss", first.getWpShareUri());
        WallpaperDetail last = manager.getWallpaperDetail(9);
        assertEquals("FantasyWP20160622h", last.getWpName());
        assertEquals(R.drawable.fantacy3_preview, last.getWpPreviewPhotoID());

        // Index 10 is one past the last entry, yet a detail object still comes back, with no name
        // or share link and a preview id of zero, so this call must not throw.
        WallpaperDetail placeholder = manager.getWallpaperDetail(10);
        assertNull(placeholder.getWpName());
        assertNull(placeholder.getWpShareUri());
        assertEquals(0, placeholder.getWpPreviewPhotoID());
    }
}
