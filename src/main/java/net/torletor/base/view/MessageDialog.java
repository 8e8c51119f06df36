/*
 * A themed Dialog that shows a message with confirm and cancel buttons, built from the
 * dialog_message layout. Views are looked up and click handlers set in the constructor, so
 * setMessage can be called before show(); the inflated view is only installed in onCreate. Clicks
 * are matched by id and forwarded to the MessageDialogListener if one is set, and onClick never
 * dismisses the dialog itself.
 */
package net.torletor.base.view;

import net.torletor.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class MessageDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private View confirmButton;
    private View cancelButton;
    private TextView titleView;
    private TextView messageView;
    private MessageDialogListener listener;

    public MessageDialog(Context context) {
        this(context, R.style.dialog);
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
        confirmButton = contentView.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = contentView.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(this);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        // The message text goes into the view whose id is dialog_input in this layout.
        messageView = (TextView) contentView.findViewById(R.id.dialog_input);
    }

    public void setMessage(String title) {
        messageView.setText(title);
    }

    public void setListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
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
