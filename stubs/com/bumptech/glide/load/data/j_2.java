// Stand-in for the image library's asset path fetcher j_2: keeps the asset manager and path it reads.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public final class j_2 implements e {
    public final AssetManager assetManager;
    public final String path;
    public final int kind;

    public j_2(AssetManager assetManager, String path, int kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}
