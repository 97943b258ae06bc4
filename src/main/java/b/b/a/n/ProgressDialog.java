package b.b.a.n;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ccgram.R;

/**
 * The login's progress dialog: a spinner and an error line that shows only after a failure.
 */
public class ProgressDialog extends Dialog {
    public final ProgressBar progressBar;
    public final TextView errorText;

    public ProgressDialog(Context context) {
        super(context);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        progressBar = findViewById(R.id.pbProgressDialog);
        errorText = findViewById(R.id.tvProgressError);
        // The error line starts hidden, so a fresh dialog shows only the spinner.
        errorText.setVisibility(View.GONE);
    }

    public void hideProgress() {
        // Only the spinner is hidden; the dialog stays open so the error line can take its place.
        progressBar.setVisibility(View.GONE);
    }
}
