/*
 * Loads drawer images into ImageViews with Picasso and cancels loads for a view.
 */
package com.facebook.ccgram.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import b.d.c.a0.AbstractDrawerImageLoader;

import com.squareup.picasso.Picasso;

public class PicassoImageLoader extends AbstractDrawerImageLoader {

    /**
     * The activity argument is ignored.
     */
    public PicassoImageLoader(MainActivity activity) {
    }

    @Override
    public void a(ImageView view) {
        // Cancelling stops a pending load from later filling a view that has been reused.
        Picasso.with(view.getContext()).cancelRequest(view);
    }

    @Override
    public void a(ImageView view, Uri uri, Drawable placeholder) {
        // The placeholder shows until the image loads.
        Picasso.with(view.getContext()).load(uri).placeholder(placeholder).into(view);
    }
}
