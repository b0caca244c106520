/*
 * Runs text recognition on a real image in native graphics mode. The test draws black 48-point
 * text on a white 800x200 image, saves it as a PNG in the cache directory and opens the OCR tool.
 * It then passes the image's file Uri to the camera fragment's openOcrResult, which places the OCR
 * fragment in the activity container. The paste button starts recognition, and the test polls
 * until the text body shows. It then checks the recognised text, the hidden progress bar and the
 * clipboard after the share button.
 */
package com.example.more_tools.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import databinding.FragmentOcrBinding;

/** A picture of printed text is recognised, shown and copied to the clipboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {

    @Test
    public void printedTextIsRecognisedShownAndCopied() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "printed.png");
        BufferedImage image = new BufferedImage(800, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 800, 200);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        // A baseline at y=110 with a 48-point font keeps the glyphs inside the 200-pixel height.
        g.drawString("Invoice total paid", 40, 110);
        g.dispose();
        ImageIO.write(image, "png", picture);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("FRAGMENT TO OPEN", "OCR Reader");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        OCRCustomCameraFragment camera = (OCRCustomCameraFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        Bundle bundle = new Bundle();
        bundle.putParcelable("imageUri", Uri.fromFile(picture));
        // openOcrResult is given the "imageUri" parcelable directly, with no camera capture
        // involved.
        camera.openOcrResult(bundle);
        ShadowLooper.idleMainLooper();
        OCRFragment ocr = (OCRFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_fragment_container);
        FragmentOcrBinding binding = ocr.requireBinding();

        binding.paste.performClick();
        // Polls up to 1200 times at 50 ms, about a minute, until the body text becomes visible.
        for (int i = 0; i < 1200 && binding.bodyData.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        String shown = binding.bodyData.getText().toString();
        // contains rather than equals lets the recognised output carry extra whitespace or lines
        // around the phrase.
        assertTrue(shown, shown.contains("Invoice total paid"));
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        binding.shareButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share button must place exactly the shown text as the first item of the primary
        // clip.
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
