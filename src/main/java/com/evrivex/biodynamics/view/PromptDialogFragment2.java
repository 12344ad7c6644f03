package com.evrivex.biodynamics.view;

import android.content.Context;
import android.view.View;

import com.evrivex.biodynamics.R;

/**
 * Privacy notice before login: the update dialog's message form, telling where the policy is,
 * with decline on its down button and accept on its up button.
 */
public class PromptDialogFragment2 extends UpDataVersionDialog {

	public PromptDialogFragment2(Context context, int themeResId, String url, View.OnClickListener onClickListener_down,
	                             View.OnClickListener onClickListener_up) {
		super(context, themeResId, context.getString(R.string.privacy_message, url), onClickListener_down, onClickListener_up);
	}

}
