/*
 * Handles the delete-history click in settings. If no Facebook update is in progress, it asks for
 * confirmation in a dialog and calls SettingsFragment.deleteUserData on yes. During an update it
 * only shows a short toast asking the user to wait.
 */
package app.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.facebook.ccgram.R;

import app.purchase.AccountStore;

public class DeleteHistoryClickListener implements View.OnClickListener {
  public final SettingsFragment settings;

  public DeleteHistoryClickListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public void onClick(View v) {
    AccountStore store = AccountStore.getInstance(settings.getActivity());

    boolean isUpdating        = store.isFacebookUpdateInProgress();

    // The update check runs once per click. An update that starts while the dialog is open is not
    // checked again before deletion.
    if (!isUpdating) {
      AlertDialog.Builder builder = new AlertDialog.Builder(settings.getActivity());
      // Because the dialog is not cancelable, back and outside taps do not close it, so the user
      // must press one of the two buttons.
      builder.setMessage(settings.getString(R.string.deleteHistoryDialogMessage))
          .setCancelable(false)
          .setPositiveButton(settings.getString(R.string.yes),
                             new DialogInterface.OnClickListener() {

        @Override
        public void onClick(final DialogInterface dialog, final int id) {
          SettingsFragment.deleteUserData(settings);
        }
      }).setNegativeButton(settings.getString(R.string.no), new DialogInterface.OnClickListener() {

        @Override
        public void onClick(final DialogInterface dialog, int id) {
          dialog.cancel();
        }
      });

      final AlertDialog alertDialog = builder.create();
      alertDialog.show();
    } else {
      Context      context = settings.getActivity();
      String       message = context.getString(R.string.waitToFinishUpdate);
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }
}
