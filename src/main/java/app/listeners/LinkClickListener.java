/*
 * Click handler that passes its stored context and link to AppHelper's profile-opening method.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import app.purchase.AppHelper;

public class LinkClickListener implements View.OnClickListener {

    public String link;

    public Context context;

    public LinkClickListener(Context context, String link) {
        this.link = link;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openFacebookProfile(context, link);
    }
}
