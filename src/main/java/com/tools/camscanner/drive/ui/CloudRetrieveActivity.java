package com.tools.camscanner.drive.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.localbackup.ui.LocalBackUpFragment;

import com.tools.camscanner.R;

/**
 * The local backup screen: the backup grid (LocalBackUpFragment) under a storage bar, with a
 * progress layout shown during a selection.
 */
public class CloudRetrieveActivity extends AppCompatActivity {

    /** The views of activity_cloud_retrieve. */
    public static final class Binding {
        public final View root;
        public final RelativeLayout progressLayout;
        public final ViewGroup storageContainer;

        public Binding(View root, RelativeLayout progressLayout, ViewGroup storageContainer) {
            this.root = root;
            this.progressLayout = progressLayout;
            this.storageContainer = storageContainer;
        }
    }

    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_cloud_retrieve, null);
        binding = new Binding(root, root.findViewById(R.id.cloud_progress_layout),
                root.findViewById(R.id.cloud_storage_container));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cloud_fragment_container, new LocalBackUpFragment())
                    .commit();
        }
    }

    /** The sign-in button: cloud sign-in is not available in this build, so nobody signs in. */
    public void onLoginClicked(View view) {
    }

    /** The account button: without a cloud account here, the screen closes. */
    public void onLogoutClicked(View view) {
        finish();
    }
}
