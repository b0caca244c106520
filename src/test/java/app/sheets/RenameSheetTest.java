/*
 * A Robolectric test of RenameSheet's validation. The sheet receives fileName doc.pdf in its
 * arguments, is shown over MainActivity, and has its confirm button pressed three times.
 */
package app.sheets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.example.more_tools.activity.MainActivity;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sheet offers the name without its extension and refuses the same name or a blank one. */
@RunWith(RobolectricTestRunner.class)
public class RenameSheetTest {
    @Test
    public void renameSheetValidates() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        RenameSheet sheet = new RenameSheet();
        Bundle args = new Bundle();
        args.putString("fileName", "doc.pdf");
        sheet.setArguments(args);
        AtomicReference<String> got = new AtomicReference<>();
        // Records the accepted name, which stays null while the sheet refuses; as a Kotlin
        // callback it must return Unit.INSTANCE.
        sheet.setOnRename(n -> { got.set(n); return kotlin.Unit.INSTANCE; });
        sheet.show(activity.getSupportFragmentManager(), "r");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("doc", sheet.getBinding().inputField.getText().toString());
        // Confirming the unchanged name doc is refused, with an error set on the field.
        sheet.getBinding().confirmButton.performClick();
        assertNull(got.get());
        assertNotNull(sheet.getBinding().inputField.getError());
        // Input of whitespace only counts as blank and is refused too.
        sheet.getBinding().inputField.setText("   ");
        sheet.getBinding().confirmButton.performClick();
        assertNull(got.get());
        // A different, non-blank name reaches the callback exactly as typed.
        sheet.getBinding().inputField.setText("new name");
        sheet.getBinding().confirmButton.performClick();
        assertEquals("new name", got.get());
    }
}
