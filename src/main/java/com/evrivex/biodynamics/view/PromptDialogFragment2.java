package com.evrivex.biodynamics.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrivex.biodynamics.R;

/**
 * Privacy notice before login: the policy's address, decline (onClickListener_down) and accept
 * (onClickListener_up).
 */
public class PromptDialogFragment2 extends Dialog {

	private View.OnClickListener onClickListener_down;
	private View.OnClickListener onClickListener_up;
	private String url;

	public PromptDialogFragment2(Context context, int themeResId, String url, View.OnClickListener onClickListener_down,
	                             View.OnClickListener onClickListener_up) {
		super(context, themeResId);
		this.onClickListener_down = onClickListener_down;
		this.onClickListener_up = onClickListener_up;
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_privacy);
		((TextView) findViewById(R.id.tv_privacy_message)).setText(getContext().getString(R.string.privacy_message, url));
		findViewById(R.id.tv_privacy_disagree).setOnClickListener(onClickListener_down);
		findViewById(R.id.tv_privacy_agree).setOnClickListener(onClickListener_up);
		setCanceledOnTouchOutside(false);
	}
}
