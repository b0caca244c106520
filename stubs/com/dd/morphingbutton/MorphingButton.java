// Stands in for com.dd.morphingbutton.MorphingButton (the morphing button library, not served by the
// registries): a plain button, as the merge picker's layout only looks it up.
package com.dd.morphingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MorphingButton extends Button {
    public MorphingButton(Context context) {
        super(context);
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
