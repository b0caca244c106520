/*
 * RecyclerView adapter that shows PreviewItem entries as an image drawable and a label. Only the
 * image is clickable, and the action depends on the adapter position. Position 0 opens
 * RearrangeImages with the hosting activity's image paths for a result. Position 1 shows a
 * MaterialDialog built from app resources and a CallbackAdapter. Other positions do nothing. The
 * listener passed in must be a PreviewActivity, because the click handler casts it.
 */
package app.media.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PreviewItem;
import app.ui.callback.PathBuilder;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.more_tools.activity.PreviewActivity;
import com.example.more_tools.activity.RearrangeImages;
import com.galrifen.documentreaderapp.R;

import java.util.ArrayList;

import app.callbacks3.CallbackAdapter;

public final class PreviewAdapter extends RecyclerView.Adapter {
    public final PreviewListener callback;
    public final ArrayList<PreviewItem> items;

    public final Context context;

    public PreviewAdapter(PreviewListener callback, ArrayList<PreviewItem> items, Context context) {
        this.callback = callback;
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        PreviewAdapter.PreviewViewHolder viewHolder = (PreviewAdapter.PreviewViewHolder) holder;
        // imageId must be a drawable resource id, or getDrawable throws
        // Resources.NotFoundException.
        int image = this.items.get(pos).imageId;
        Drawable drawable = this.context.getDrawable(image);
        viewHolder.image.setImageDrawable(drawable);
        String label = this.items.get(pos).label;
        viewHolder.label.setText(label);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = PathBuilder.inflate(parent, R.layout.list_image_collection, parent, false);
        return (RecyclerView.ViewHolder) (new PreviewAdapter.PreviewViewHolder(view));
    }

    /**
     * Declares no methods; the adapter only stores it and casts it to PreviewActivity on click.
     */
    public interface PreviewListener {
    }

    public final class PreviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final TextView label;

        public PreviewViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.collage_image);
            this.label = (TextView) view.findViewById(R.id.collage_label);
            // The listener sits on the image alone, so taps on the label or row background do
            // nothing.
            this.image.setOnClickListener(this);
        }

        @Override
        public final void onClick( View view) {
            PreviewAdapter.PreviewListener listener = PreviewAdapter.this.callback;
            // If the holder has no position yet, this is NO_POSITION (-1), which matches neither
            // branch below, so the tap is ignored.
            int index = this.getAdapterPosition();
            // Throws ClassCastException at click time if the listener is not a PreviewActivity.
            PreviewActivity activity = (PreviewActivity) listener;
            if (index != 0) {
                activity.getClass();
                if (index == 1) {
                    // Index 1 builds and shows a dialog from the app name, the preview_label
                    // array, a CallbackAdapter and the hmu string resource.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    int titleRes = R.string.app_name;
                    builder.j(titleRes);
                    int itemsRes = R.array.preview_label;
                    builder.e(itemsRes);
                    builder.y = new CallbackAdapter(activity, 9);

                    int buttonRes = R.string.hmu;
                    builder.f(buttonRes);
                    builder.i();
                }
            } else {
                ArrayList<String> images = activity.imagePaths;
                int launchCode = RearrangeImages.launchCode;
                Intent intent = new Intent(activity, RearrangeImages.class);
                // The receiving activity reads the paths under the "preview_images" key.
                intent.putExtra("preview_images", images);
                // The result comes back to the activity's onActivityResult with request code 1.
                activity.startActivityForResult(intent, 1);
            }
        }
    }
}
