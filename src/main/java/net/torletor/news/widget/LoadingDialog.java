package net.torletor.news.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message, shown while work runs; it can end by showing the
 * outcome (showError, showSuccess), which closes it shortly after.
 */
public class LoadingDialog extends Dialog {
    /** How long an outcome stays on screen before the dialog closes, in ms. */
    private static final int OUTCOME_MS = 1500;

    private final ProgressBar progress;
    private final ImageView outcome;
    private final TextView text;

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 30, 40, 30);
        progress = new ProgressBar(context);
        layout.addView(progress);
        outcome = new ImageView(context);
        outcome.setVisibility(View.GONE);
        layout.addView(outcome);
        text = new TextView(context);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }

    /**
     * Builds the dialog without showing it; cancelListener may be null.
     */
    public static LoadingDialog create(Context context, CharSequence message, boolean cancelable,
                                       OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /**
     * Builds and shows the dialog; cancelListener may be null.
     */
    public static LoadingDialog show(Context context, CharSequence message, boolean cancelable,
                                     OnCancelListener cancelListener) {
        LoadingDialog dialog = create(context, message, cancelable, cancelListener);
        dialog.show();
        return dialog;
    }

    public void setMessage(CharSequence message) {
        text.setText(message);
    }

    /** Replaces the spinner with an error mark and the message, then closes. */
    public void showError(CharSequence message) {
        showOutcome(android.R.drawable.ic_dialog_alert, message);
    }

    /** Replaces the spinner with a tick and the message, then closes. */
    public void showSuccess(CharSequence message) {
        showOutcome(android.R.drawable.checkbox_on_background, message);
    }

    private void showOutcome(int icon, CharSequence message) {
        progress.setVisibility(View.GONE);
        outcome.setImageResource(icon);
        outcome.setVisibility(View.VISIBLE);
        setMessage(message);
        show();
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, OUTCOME_MS);
    }
}
