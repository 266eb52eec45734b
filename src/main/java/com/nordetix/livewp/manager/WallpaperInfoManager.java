/*
 * Holds a fixed, in-memory catalogue of wallpaper entries, each pairing a name, a drawable
 * resource id for a preview image and a share link. One instance is built when the class loads,
 * and its constructor fills the list once. Callers reach it through getInstance and then read
 * entries by position or take the whole list.
 */
package com.nordetix.livewp.manager;

import com.nordetix.lib.magiclight.R;

import java.util.ArrayList;

public class WallpaperInfoManager {

    /**
     * Because this is assigned during class initialisation, getInstance returns it without any
     * lazy setup.
     */
    public static WallpaperInfoManager wallpaperInfoManager=new WallpaperInfoManager();

    private ArrayList<WallpaperDetail> wpList;
    private WallpaperInfoManager(){
        wpList=new ArrayList<WallpaperDetail>();
        initData();
    }

    public static WallpaperInfoManager getInstance(){
        return wallpaperInfoManager;
    }

    /**
     * The order of these calls fixes each entry's index: the first is index 0 and the last of the
     * ten is index 9.
     */
    private void initData(){
        wpList.add(new WallpaperDetail("MagicLightWP20160623a", R.drawable.magic1_preview,"http://bit.ly/28R9Gss"));
        wpList.add(new WallpaperDetail("MagicLightWP20160623b", R.drawable.magic2_preview,"http://bit.ly/28SdOaP"));
        wpList.add(new WallpaperDetail("MagicLightWP20160623c", R.drawable.magic3_preview,"http://bit.ly/28TQgnK"));
        wpList.add(new WallpaperDetail("MagicLightWP20160623d", R.drawable.magic4_preview,"http://bit.ly/28UGfIc"));
        wpList.add(new WallpaperDetail("MagicLightWP20160623e", R.drawable.magic5_preview,"http://bit.ly/28RpMjg"));
        wpList.add(new WallpaperDetail("MagicLightWP20160623f", R.drawable.magic6_preview,"http://bit.ly/291h8kg"));
        wpList.add(new WallpaperDetail("MagicLightWP20160623g", R.drawable.magic7_preview,"http://bit.ly/28WR6Qo"));
        wpList.add(new WallpaperDetail("MagicLightWP20160623h", R.drawable.magic8_preview,"http://bit.ly/28QIPcu"));
        wpList.add(new WallpaperDetail("MagicLightWP20160623i", R.drawable.magic9_preview,"http://bit.ly/28R9Srw"));
        wpList.add(new WallpaperDetail("FantasyWP20160622h", R.drawable.fantacy3_preview,"http://bit.ly/291h6Ji"));
    }


    public WallpaperDetail getWallpaperDetail(int index){
        // An index at or past the size, such as 10 with ten entries, yields a placeholder with
        // null name, null link and resource id 0. A negative index reaches wpList.get, which
        // throws IndexOutOfBoundsException.
        return  index>=wpList.size()? new WallpaperDetail(null,0,null) : wpList.get(index);
    }

    /**
     * Returns the manager's own list, so any change a caller makes alters every later lookup.
     */
    public ArrayList<WallpaperDetail> getWpList(){
        return wpList;
    }

    /**
     * The values are readable both through these public fields and through the getters below.
     */
    public static class WallpaperDetail{
        public WallpaperDetail(String wpName, int wpPreviewPhotoID, String wpShareUri){
            this.wpName=wpName;
            this.wpPreviewPhotoID=wpPreviewPhotoID;
            this.wpShareUri=wpShareUri;
        }
        public String wpName;
        public String wpShareUri;
        public int wpPreviewPhotoID;

        public String getWpName() {
            return wpName;
        }

        public String getWpShareUri() {
            return wpShareUri;
        }

        public int getWpPreviewPhotoID() {
            return wpPreviewPhotoID;
        }
    }
}
