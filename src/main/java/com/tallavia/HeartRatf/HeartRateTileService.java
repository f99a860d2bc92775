/*
 * Provides a Quick Settings tile that is set to active whenever it starts listening. Tapping it
 * opens MainActivity in a fresh task, with an extra naming the tile as the source.
 */
package com.tallavia.HeartRatf;

import android.content.Intent;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

/**
 * QuickSettings Tile.<br><br>
 */
public class HeartRateTileService extends TileService {

    @Override
    public void onClick() {
        super.onClick();

            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction("MainActivity");
            intent.putExtra("from", "HeartRateTileService");
            // A failed launch is caught and handed on rather than thrown from the tap.
            try {
                startActivityAndCollapse(intent);
            } catch (Throwable e) {
                ya.g_2.a().b(e);
            }
    }

    @Override public void onStartListening () {
        super.onStartListening();
        Tile tile = getQsTile();
        if(tile != null) {
            tile.setState(Tile.STATE_ACTIVE);
            // Any failure while refreshing the tile is ignored, and the tile is set active again
            // on the next listening start.
            try {
                tile.updateTile();
            } catch (Throwable ignored) {
            }
        }
    }
}
