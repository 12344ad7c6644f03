package com.evrivex.biodynamics.view;

import android.content.Context;
import android.view.View;

/**
 * Confirm/cancel prompt (delete a note, unbind an account): the update dialog's message form,
 * with cancel on its down button and confirm on its up button.
 */
public class PromptDialog extends UpDataVersionDialog {

	public PromptDialog(Context context, int themeResId, String msg, View.OnClickListener onClickListener_cancel,
	                    View.OnClickListener onClickListener_confirm) {
		super(context, themeResId, msg, onClickListener_cancel, onClickListener_confirm);
	}

}
