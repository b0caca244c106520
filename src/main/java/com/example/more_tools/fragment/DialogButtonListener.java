package com.example.more_tools.fragment;

import android.app.Dialog;
import android.view.View;

import app.rewarded.RewardedPromptCallback;

/** Kind 3: the feature-gate prompt's "use it" button: closes the prompt and runs the feature as a free use. */
public class DialogButtonListener implements View.OnClickListener {
    private final int kind;
    private final Dialog dialog;
    private final Object owner;

    public DialogButtonListener(int kind, Dialog dialog, Object owner) {
        this.kind = kind;
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (kind == 3) ((RewardedPromptCallback) owner).useFeature();
    }
}
