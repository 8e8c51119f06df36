/*
 * A themed Dialog with a title, a text field, an extra line of text and confirm and cancel
 * buttons, built from the dialog_message_input layout. The constructor inflates the layout and
 * wires the buttons, so the setters and getInputText can be used before show(); onCreate then
 * installs the inflated view. Clicks are dispatched by view id to the MessageInputDialogListener
 * when one is set, and onClick never dismisses the dialog, leaving that to the listener.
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

public class MessageInputDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private View confirmButton;
    private View cancelButton;
    private TextView titleView;
    private TextView extraView;
    private EditText inputView;
    private MessageInputDialogListener listener;

    public MessageInputDialog(Context context) {
        this(context, R.style.dialog);
    }

    public MessageInputDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the view has none until onCreate passes it to
        // setContentView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message_input, null);
        confirmButton = contentView.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = contentView.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(this);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        inputView = (EditText) contentView.findViewById(R.id.dialog_input);
        // The extra text view is separate from the input, so setExtraText never changes what
        // getInputText returns.
        extraView = (TextView) contentView.findViewById(R.id.dialog_input_extra);
    }

    public String getInputText() {
        // Returns the typed text, or null when the layout has no view with the dialog_input id.
        return inputView != null ? inputView.getText().toString() : null;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setListener(MessageInputDialogListener listener) {
        this.listener = listener;
    }

    public void clearInput(String title) {
        inputView.setText("");
    }

    public void setExtraText(String text) {
        extraView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the two buttons is ignored.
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
