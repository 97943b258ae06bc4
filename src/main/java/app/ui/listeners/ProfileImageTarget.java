package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import a.t.UIUtils;

import com.facebook.ccgram.activity.MainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Receives the current profile's picture: caches it in the user's profile picture file, shows it
 * as the header image and takes the theme colours from it.
 */
public class ProfileImageTarget implements Target {
    public final MainActivity activity;

    public ProfileImageTarget(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The file is written before the header check, so the picture is cached even when the
        // drawer does not exist yet.
        UIUtils.writeBitmap(UIUtils.profilePictureFile(activity, activity.currentProfile.credentials.userId), bitmap);
        // A picture from Picasso's memory cache arrives at once, before the drawer is built.
        if (activity.accountHeader != null) {
            activity.accountHeader.a.c.setImageBitmap(bitmap);
            // The palette comes from the bitmap just shown, so the header and the theme colours
            // match.
            activity.applyPaletteFrom(bitmap);
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
