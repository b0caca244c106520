package com.tools.camscanner.landing.ui;

/** The saved-PDF dialog for the standard PDF choice: the same as the premium one. */
public class BasicSaveDialog extends SaveDialog {

    public interface Listener extends SaveDialog.Listener {
    }

    public BasicSaveDialog(ShareDetailsActivity activity) {
        super(activity);
    }
}
