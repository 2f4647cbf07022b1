/*
 * Builds absolute paths for game images under the app's private files directory. One process-wide
 * instance holds the root and is created from the application context, so no activity is held.
 */
package com.hm.iou.game;

import android.content.Context;

import java.io.File;

/** Where the game's downloaded images lie: files/game/<type>/<key>_<name>.png. */
public class GameImageManager {

    public enum ImageType {
        DATE, GOODS, BANK, HOUSE
    }

    private static GameImageManager sInstance;

    private final File mRoot;

    private GameImageManager(Context context) {
        mRoot = new File(context.getApplicationContext().getFilesDir(), "game");
    }

    public static synchronized GameImageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GameImageManager(context);
        }
        return sInstance;
    }

    public String getImagePath(ImageType type, String key, String name) {
        // The folder is the type's name in lower case; for example BANK with key 3 and name logo
        // ends in game/bank/3_logo.png. Nothing here checks that the file exists.
        File dir = new File(mRoot, type.name().toLowerCase());
        return new File(dir, key + "_" + name + ".png").getAbsolutePath();
    }
}
