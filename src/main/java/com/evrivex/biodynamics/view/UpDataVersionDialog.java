/*
 * Shows a dialog with an optional version label, a scrollable message and two clickable text views
 * whose listeners the caller passes to the constructors. The constructors only store fields, and
 * onCreate inflates the layout and applies them, so every value must be given before the dialog is
 * first shown. When IS_UpDate is true, tvDown is hidden and an outside touch no longer cancels the
 * dialog.
 */
package com.evrivex.biodynamics.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evrivex.biodynamics.R;

public class UpDataVersionDialog extends Dialog {
	
	private View.OnClickListener onClickListener_down;
	private View.OnClickListener onClickListener_up;
	private boolean IS_UpDate;
	private String msg;
	private String version;
	
	/**
	 * Leaves both listeners null, so neither text view gets a click handler.
	 */
	public UpDataVersionDialog(Context context) {
		super(context);
	}
	
	public UpDataVersionDialog(Context context, int themeResId, View.OnClickListener onClickListener_down,
	                           View.OnClickListener onClickListener_up) {
		super(context, themeResId);
		this.onClickListener_down = onClickListener_down;
		this.onClickListener_up = onClickListener_up;
	}
	
	public UpDataVersionDialog(Context context, int themeResId, String msg, View.OnClickListener onClickListener_down,
	                           View.OnClickListener onClickListener_up) {
		super(context, themeResId);
		this.onClickListener_down = onClickListener_down;
		this.onClickListener_up = onClickListener_up;
		this.msg = msg;
	}
	
	public UpDataVersionDialog(Context context, int themeResId, String version, String msg, boolean IS_UpDate, View.OnClickListener onClickListener_down, View.OnClickListener onClickListener_up) {
		super(context, themeResId);
		this.onClickListener_down = onClickListener_down;
		this.onClickListener_up = onClickListener_up;
		this.msg = msg;
		this.version = version;
		this.IS_UpDate = IS_UpDate;
	}
	
	protected UpDataVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_up_data_version);
		
		TextView tvDown = findViewById(R.id.tv_dlg_down_text);
		TextView tvUp = findViewById(R.id.tv_dlg_up_text);
		TextView tv_version = findViewById(R.id.tv_version);
		TextView tvMessage = findViewById(R.id.tv_dlg_message_text);
		
		tvUp.setOnClickListener(onClickListener_up);
		tvDown.setOnClickListener(onClickListener_down);
		// Lets a long message scroll inside its TextView instead of being cut off.
		tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		// A given version also centres the message vertically. A null version leaves the layout's
		// own text and gravity in place.
		if (version != null) {
			tv_version.setText(version);
			tvMessage.setGravity(Gravity.CENTER_VERTICAL);
		}
		
		
		// A null msg keeps whatever text the layout defines.
		if (msg != null) tvMessage.setText(msg);
		
		// The flag also sets outside-touch cancelling each time onCreate runs, so both branches
		// set it explicitly instead of relying on the dialog default.
		if (IS_UpDate) {
			tvDown.setVisibility(View.GONE);
			setCanceledOnTouchOutside(false);
		} else {
			tvDown.setVisibility(View.VISIBLE);
			setCanceledOnTouchOutside(true);
		}
		
	}
	
}
