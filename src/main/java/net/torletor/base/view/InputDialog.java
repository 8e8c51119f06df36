/*
 * A themed Dialog with a title, a text field and confirm and cancel buttons, built from the
 * dialog_input layout. The views are inflated and wired in the constructor, so setTitle,
 * clearInput and getInputText work before show(), while the content view is only attached in
 * onCreate. Button clicks are routed by view id to the registered InputDialogListener; onClick
 * never dismisses the dialog, so the listener must do that.
 */
package net.torletor.base.view;

import net.torletor.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class InputDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private View confirmButton;
    private View cancelButton;
    private TextView titleView;
    private EditText inputView;
    private InputDialogListener listener;

    public InputDialog(Context context) {
        // Uses the app's R.style.dialog theme when none is given.
        this(context, R.style.dialog);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent, so the view has no parent until onCreate passes it to
        // setContentView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input, null);
        confirmButton = contentView.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = contentView.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(this);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        inputView = (EditText) contentView.findViewById(R.id.dialog_input);
    }

    public String getInputText() {
        // Returns the current text, or null when the layout has no view with the dialog_input id.
        return inputView != null ? inputView.getText().toString() : null;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public void clearInput(String title) {
        inputView.setText("");
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled; with no listener set, clicks do nothing.
        switch (v.getId()) {
            case R.id.dialog_confirm:
                if (listener != null) {
                    listener.onConfirmClick(v);
                }
                break;
            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.onCancelClick(v);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

}
