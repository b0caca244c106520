/*
 * Holds the OCR camera layout's root, the CameraX preview surface and the back and capture
 * buttons. inflate is its only factory: it inflates fragment_ocr_camera, adds the root to the
 * parent when asked and finds the three children once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;

import com.example.more_tools.R;

/** The OCR camera: the preview, back and capture. */
public final class OcrCameraBinding {
    public final RelativeLayout rootView;
    public final PreviewView previewView;
    public final ImageView backButton;
    public final Button captureButton;

    private OcrCameraBinding(RelativeLayout rootView, PreviewView previewView, ImageView backButton, Button captureButton) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.backButton = backButton;
        this.captureButton = captureButton;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static OcrCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ocr_camera, parent, false);
        if (attachToParent) {
            // With attachToParent true, the parent must be non-null.
            parent.addView(root);
        }
        // Child lookups are not checked, so an id absent from fragment_ocr_camera leaves that
        // field null.
        return new OcrCameraBinding((RelativeLayout) root, root.findViewById(R.id.previewView),
                root.findViewById(R.id.backButton), root.findViewById(R.id.captureButton));
    }
}
