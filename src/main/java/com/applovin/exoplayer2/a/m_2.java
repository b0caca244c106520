/*
 * Packs a kind and three references for two roles. As a deferred listener call, invoke passes d as
 * an event time, e as a v_2 and f as an h_2 with the listener to a_2.C for kind 0, and to a_2.v
 * otherwise. As a dialog button handler, c(dialog) treats d as ImageScaleSettings, e as a Boolean
 * always-save flag and f as SharedPreferences. It sets the scale type from the radio group and
 * stores it under image_scale_type when the flag is set or the reminder box is ticked.
 */
package com.applovin.exoplayer2.a;

import app.files.ImageScaleSettings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.v_2;
import com.example.more_tools.R;

public final class m_2 implements p_2.a_2, MaterialDialog.SingleButtonCallback {

    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * The argument order differs from the field order: the kind comes second, the first argument
     * goes to d, and the last two go to e and f.
     */
    public m_2(Object first, int kind, Object second, Object third) {
        this.c = kind;
        this.d = first;
        this.e = second;
        this.f = third;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                a_2.C(
                        (b_2.a_2) this.d,
                        (v_2) this.e,
                        (com.applovin.exoplayer2.c.h_2) this.f,
                        (b_2) listener
                );
                return;
            default:
                a_2.v(
                        (b_2.a_2) this.d,
                        (v_2) this.e,
                        (com.applovin.exoplayer2.c.h_2) this.f,
                        (b_2) listener
                );
                return;
        }
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction which) {
        c(materialDialog);
    }

    public final void c(MaterialDialog materialDialog) {
        ImageScaleSettings settings = (ImageScaleSettings) this.d;
        Boolean alwaysSave = (Boolean) this.e;
        SharedPreferences sharedPreferences = (SharedPreferences) this.f;
        View view = materialDialog.getCustomView();
        RadioGroup radioGroup = view.findViewById(R.id.scaleTypeRadioGroup);
        // Only the maintainAspectRatio button gives maintain_aspect_ratio; any other checked
        // button, or none checked (-1), gives stretch_image.
        if (radioGroup.getCheckedRadioButtonId() == R.id.maintainAspectRatio) {
            settings.scaleType = "maintain_aspect_ratio";
        } else {
            settings.scaleType = "stretch_image";
        }
        CheckBox checkBox = view.findViewById(R.id.checkBoxDontRemindAgain);
        // alwaysSave is unboxed here, so e must be a non-null Boolean. When neither condition
        // holds, the new scale type lives only in settings and is not persisted.
        if (alwaysSave.booleanValue() || checkBox.isChecked()) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("image_scale_type", settings.scaleType);
            edit.apply();
        }
    }
}
