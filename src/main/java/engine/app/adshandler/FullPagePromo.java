package engine.app.adshandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrifen.documentreaderapp.R;

/**
 * Cross-promotion page (type "cp_start"): the campaign picture ("src") with a close control; a tap
 * on the picture opens the campaign link ("link") and closes the page.
 */
public class FullPagePromo extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engine_full_page_promo);
        ImageView image = findViewById(R.id.engine_promo_image);
        Glide.with(this).load(getIntent().getStringExtra("src")).into(image);
        findViewById(R.id.engine_promo_close).setOnClickListener(v -> finish());
        String link = getIntent().getStringExtra("link");
        image.setOnClickListener(v -> {
            if (link != null) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
        });
    }
}
