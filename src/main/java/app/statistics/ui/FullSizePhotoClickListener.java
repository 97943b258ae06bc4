package app.statistics.ui;

import android.content.Context;

import app.listeners.ImagePreviewListener;

/**
 * Click listener that passes the context and the full-size image URL on to ImagePreviewListener.
 */
public class FullSizePhotoClickListener extends ImagePreviewListener {

    public FullSizePhotoClickListener(PhotoStatsAdapter adapter, Context context, String imageUrl) {
        super(context, imageUrl);
    }
}
