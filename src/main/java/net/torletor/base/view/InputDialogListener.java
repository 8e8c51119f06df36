/*
 * Callbacks for InputDialog's confirm and cancel buttons, each given the clicked view.
 */
package net.torletor.base.view;

import android.view.View;

public interface InputDialogListener {

    void onConfirmClick(View confirmView);

    void onCancelClick(View cancelView);

}
