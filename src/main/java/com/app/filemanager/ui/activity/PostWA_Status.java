/*
 * A screen with no UI of its own: onCreate turns the image path from its extras into a send intent
 * aimed at WhatsApp, then finishes at once, also when the path is missing or WhatsApp is absent.
 */
package com.app.filemanager.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Posts the image named by "_key_filepath" as a WhatsApp status: hands it to WhatsApp through the
 * app's ".provider" authority, then closes.
 */
public class PostWA_Status extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filePath = getIntent().getStringExtra("_key_filepath");
        if (filePath != null) {
            // A content URI under the package's provider authority; getUriForFile throws if the
            // file lies outside the provider's configured paths.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(filePath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant WhatsApp could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
