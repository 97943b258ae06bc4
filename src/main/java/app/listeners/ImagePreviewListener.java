/*
 * When the attached view is clicked, opens a dialog showing the image at imageUrl, loaded with
 * Picasso.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ccgram.R;
import com.squareup.picasso.Picasso;

public abstract class ImagePreviewListener implements View.OnClickListener {

    public String imageUrl;

    public Context context;

    public ImagePreviewListener(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle("");

        dialog.setContentView(R.layout.media_view_dialog);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height are both set to the screen width, giving a square window as wide as the
        // display.
        dialog.getWindow().setLayout(metrics.widthPixels, metrics.widthPixels);

        ImageView ivImage = dialog.findViewById(R.id.ivMediaViewDialog);
        Picasso.with(context).load(imageUrl).into(ivImage);

        // The animation style is set on the window attributes before show, so it applies when the
        // dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.show();
    }

}
