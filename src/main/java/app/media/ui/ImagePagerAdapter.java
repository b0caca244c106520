package app.media.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.pager.BasePagerAdapter;
import com.galrifen.documentreaderapp.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per image path. Each page's view is also its key object.
 */
public final class ImagePagerAdapter extends BasePagerAdapter {
    public final Context context;
    public final ArrayList<String> paths;
    public final LayoutInflater inflater;


    public ImagePagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.inflater = layoutInflater;
    }

    /**
     * Removes the view returned by instantiateItem, which is the same object.
     */
    @Override
    public final void destroyItem( ViewGroup container, int position,  Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    /**
     * Formats with a 1-based page number and the total. Example: position 0 of 5 paths passes 1
     * and 5.
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        String format = this.context.getResources().getString(R.string.abc_320);
        Object[] args = new Object[]{position + 1, null};
        args[1] = this.paths.size();
        String title = String.format(format, args);
        return (CharSequence) title;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = this.inflater.inflate(R.layout.item_search_images, container, false);
        ImageView image = view.findViewById(R.id.image);

        String path = this.paths.get(position);
        File file = new File(path);
        Picasso picasso = Picasso.get();
        // Picasso loads the file asynchronously, so the image may appear after the page is shown.
        picasso.load(file).into(image);

        TextView title = view.findViewById(R.id.image_title);
        String name = file.getName();
        title.setText(name);

        container.addView(view, 0);

        return view;
    }

    /**
     * Works by identity because instantiateItem returns the view itself as the key.
     */
    @Override
    public final boolean isViewFromObject( View view,  Object object) {
        return view == object;
    }
}
