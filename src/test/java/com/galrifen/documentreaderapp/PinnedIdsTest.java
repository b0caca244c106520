package com.galrifen.documentreaderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The raw resource ids the code names (anim type byte 0x01 too) find their resources at run time. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {
    @Test
    public void rawIdsLoadTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        // PdfPreviewClickListener: the controls' show animation; SwitchCallback: a fragment enter animator
        assertTrue(AnimationUtils.loadAnimation(context, 2130772041) instanceof AlphaAnimation);
        ObjectAnimator enter = (ObjectAnimator) AnimatorInflater.loadAnimator(context, 2130837538);
        assertEquals("alpha", enter.getPropertyName());
        assertEquals("com.galrifen.documentreaderapp:anim/nav_default_enter_anim",
                context.getResources().getResourceName(2130772030));
        assertEquals("com.galrifen.documentreaderapp:id/password_input",
                context.getResources().getResourceName(2131363159));
        // more_tools ActionClickListener 0: the merge screen's message for a single file
        assertEquals("Select at least two files to merge", context.getString(2132018204));
    }
}
