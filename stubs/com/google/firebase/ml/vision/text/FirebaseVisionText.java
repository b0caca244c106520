/* Stand-in for Firebase ML Vision's result (not served): the recognised text in blocks (paragraphs). */
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the text into blocks at blank lines, trimmed, with empty ones dropped, rather than the
 * regions the library's recogniser finds.
 */
public class FirebaseVisionText {
    private final String text;
    private final List<TextBlock> textBlocks = new ArrayList<>();

    public FirebaseVisionText(String text) {
        this.text = text;
        for (String block : text.split("\\n\\s*\\n")) {
            if (!block.trim().isEmpty()) {
                textBlocks.add(new TextBlock(block.trim()));
            }
        }
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final String text;

        TextBlock(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
