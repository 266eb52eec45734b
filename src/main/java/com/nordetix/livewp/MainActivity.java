/*
 * Starts the two ad managers, then fills a list from WallpaperInfoManager and a label with the
 * stored coin balance. Tapping a wallpaper remembers its share link and opens RcAd's unlock
 * dialog, and the more-coins label opens RcAd's get-more dialog. Both dialogs call back into this
 * activity. It adds granted coins to ShareAndDownLoad and redraws the label, or opens the
 * remembered link.
 */
package com.nordetix.livewp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetix.livewp.coins.GetCoinsListener;
import com.nordetix.livewp.coins.RcAd;
import com.nordetix.livewp.coins.RcAdHome;
import com.nordetix.livewp.coins.ShareAndDownLoad;
import com.nordetix.livewp.manager.WallpaperInfoManager;
import com.nordetix.livewp.manager.WallpaperInfoManager.WallpaperDetail;

/**
 * The start: starts the ads, shows the coins and the wallpapers, and keeps the coins that the ad
 * dialogs grant.
 */
public class MainActivity extends Activity implements GetCoinsListener {
    private TextView pointsView;
    /**
     * Holds the link of the most recently tapped wallpaper; it is set before the dialog opens, so
     * onDialogClicked opens that same wallpaper's link.
     */
    private String shareUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // RcAd is created first, and once its first Smaato ad is ready it shows that ad as the
        // home back ad, logged as Display_smaato_back.
        RcAd.getInstance(this);
        RcAdHome.getInstance(this, 0);

        pointsView = findViewById(R.id.tv_points);
        // Needs pointsView assigned first; it shows the balance as stored, for example Coins: 0 on
        // a fresh run.
        showPoints();
        findViewById(R.id.tv_more_coins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RcAd.getMoreCoins(MainActivity.this, MainActivity.this);
            }
        });

        ListView wallpaperList = findViewById(R.id.lv_wallpapers);
        wallpaperList.setAdapter(new ArrayAdapter<WallpaperDetail>(this, android.R.layout.simple_list_item_1,
                WallpaperInfoManager.getInstance().getWpList()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The root of simple_list_item_1 is a TextView, so the cast holds; the row shows
                // getWpName rather than the item's toString.
                TextView row = (TextView) super.getView(position, convertView, parent);
                WallpaperDetail detail = getItem(position);
                row.setText(detail.getWpName());
                // Puts the preview image on the left; the zeros leave the other sides empty.
                row.setCompoundDrawablesWithIntrinsicBounds(detail.getWpPreviewPhotoID(), 0, 0, 0);
                return row;
            }
        });
        wallpaperList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WallpaperDetail detail = WallpaperInfoManager.getInstance().getWallpaperDetail(position);
                shareUri = detail.getWpShareUri();
                RcAd.getCoins(MainActivity.this, MainActivity.this, true, position, shareUri, detail.getWpName());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back ad is requested before super.onBackPressed finishes the activity.
        RcAdHome.getInstance(this, 0).showBackInterstitial(this, true, 2);
        super.onBackPressed();
    }

    @Override
    public void onCoinsGeted(int coins, int type) {
        // The type is ignored: a balance of 0 plus a 25-coin grant stores 25, and the label then
        // reads Coins: 25.
        ShareAndDownLoad.buildInstance(this).addPoints(coins);
        showPoints();
    }

    @Override
    public void onDialogClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareUri)));
    }

    private void showPoints() {
        pointsView.setText(getString(R.string.points, ShareAndDownLoad.buildInstance(this).getCurrentPoints()));
    }
}
