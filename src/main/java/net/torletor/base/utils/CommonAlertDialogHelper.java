/*
 * Shows app-styled dialogs through one static AlertDialog slot shared by every method. The three
 * kinds are a single-message dialog, a titled dialog with up to two buttons, and a non-cancelable
 * animated waiting dialog. Each show method builds a new dialog only when the slot is empty or its
 * dialog is not showing, so a request made while one is visible is dropped silently.
 * dismissDialog() closes whatever the slot currently holds. Both message dialogs set their window
 * to 80% of the screen width, with a minimum height of 60% of that width.
 */
package net.torletor.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.R;

/**
 * 弹出框工具类
 */
public class CommonAlertDialogHelper
{
	/**
	 * Holds the most recently created dialog, whether showing or not; because every method checks
	 * and replaces this one slot, this class shows at most one dialog at a time.
	 */
	static AlertDialog dialog;
	
	public static void creatDialog(Context context, Spanned spanned, DialogInterface.OnDismissListener onDismissListener)
	{
		// A new dialog is built only when none exists or the last one is hidden; while one is
		// showing the call returns and does nothing, even if the text differs.
		if (dialog == null || (dialog != null && !dialog.isShowing()))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View view = LayoutInflater.from(context).inflate(R.layout.single_button_dialog, null);
			TextView message = (TextView) view.findViewById(R.id.dialog_message);
			dialog = builder.create();
			dialog.setOnDismissListener(onDismissListener);
			// With a null listener, back presses and outside touches are ignored and this method
			// attaches no close action, so the dialog stays until something dismisses it.
			if (onDismissListener == null)
			{
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
			}
			else
			{
				dialog.setOnDismissListener(onDismissListener);
			}
			// show() runs first so the dialog can install its default content;
			// window.setContentView afterwards replaces that content with the inflated layout,
			// which the reverse order would not do.
			dialog.show();
			message.setText(spanned);
			Window window = dialog.getWindow();
			window.setContentView(view);
			android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
			// For a 1080-pixel-wide display the width becomes 864 and the minimum height 518 (864
			// × 0.6 = 518.4, truncated by the int cast).
			layoutParams.width = (int) (dm.widthPixels * 0.80);
			window.setAttributes(layoutParams);
			// The root layout can be found through the window only after setContentView has
			// attached the inflated view.
			LinearLayout dialogLayout = (LinearLayout) window.findViewById(R.id.dialog_root_layout);
			dialogLayout.setMinimumHeight((int) (layoutParams.width * 0.6));
		}
	}
	
	/**
	 * The title and each button are hidden only when their text is null; an empty string still
	 * shows them, blank. A null click listener still lets the button close the dialog.
	 */
	public static void creatDialog(Context context, String dialogTitle, String dialogInfoMessage, String cancelButtonName, String okButtonName,
			View.OnClickListener cancelButtonListener, View.OnClickListener okButtonListener, DialogInterface.OnDismissListener onDismissListener)
	{
		if (dialog == null || (dialog != null && !dialog.isShowing()))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
			TextView title = (TextView) view.findViewById(R.id.dialog_title);
			TextView message = (TextView) view.findViewById(R.id.dialog_message);
			Button cancelButton = (Button) view.findViewById(R.id.dialog_button1);
			Button okButton = (Button) view.findViewById(R.id.dialog_button2);
			
			if (dialogTitle == null)
			{
				title.setVisibility(View.GONE);
			}
			else
			{
				title.setText(dialogTitle);
			}
			
			if (cancelButtonName == null)
			{
				cancelButton.setVisibility(View.GONE);
			}
			else
			{
				cancelButton.setText(cancelButtonName);
			}
			
			if (okButtonName == null)
			{
				okButton.setVisibility(View.GONE);
			}
			else
			{
				okButton.setText(okButtonName);
			}
			
			dialog = builder.create();
			if (onDismissListener == null)
			{
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
			}
			else
			{
				dialog.setOnDismissListener(onDismissListener);
			}
			dialog.show();
			message.setText(dialogInfoMessage);
			
			cancelButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// This reads the static slot when the click happens, not the dialog built in
					// this call. Dismissing before the caller's listener runs means the slot no
					// longer reports showing, so the listener can open another dialog through this
					// helper.
					dialog.dismiss();
					if (cancelButtonListener != null)
					{
						cancelButtonListener.onClick(view);
					}
				}
			});
			okButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					dialog.dismiss();
					if (okButtonListener != null)
					{
						okButtonListener.onClick(view);
					}
				}
			});
			
			Window window = dialog.getWindow();
			window.setContentView(view);
			android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
			layoutParams.width = (int) (dm.widthPixels * 0.80);
			window.setAttributes(layoutParams);
			LinearLayout dialogLayout = (LinearLayout) window.findViewById(R.id.dialog_root_layout);
			dialogLayout.setMinimumHeight((int) (layoutParams.width * 0.6));
		}
	}
	
	/**
	 * Closes whatever dialog the slot holds; any exception from dismiss is printed and swallowed.
	 * The slot keeps its reference, which then reports not showing, so the next show call builds a
	 * fresh dialog.
	 */
	public static void dismissDialog()
	{
		if (dialog != null)
		{
			try
			{
				dialog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The dialog ignores back presses and outside touches, so it stays until dismissDialog() or
	 * another dismiss call. The layout's image drawable must be an AnimationDrawable, or the cast
	 * throws ClassCastException.
	 */
	public static void showWaitingDialog(Context context)
	{
		if (dialog == null || (dialog != null && !dialog.isShowing()))
		{
			dialog = new AlertDialog.Builder(context).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			Window window = dialog.getWindow();
			View view = LayoutInflater.from(context).inflate(R.layout.common_progress_layout, null);
			ImageView iv = (ImageView) view.findViewById(R.id.progress_anim);
			AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
			anim.start();
			window.setContentView(view);
		}
	}
}
