/*
 * ViewPager adapter that pages through image files given as path strings. Each page inflates a
 * layout, loads the file into an ImageView with Picasso and shows the file name. Page titles show
 * the 1-based page number and the total. editImage and shareImage turn a page's path into a
 * FileProvider content Uri and launch a chooser. With the no-arg constructor, context and paths
 * must be assigned before the pager uses the adapter; the inflater is then created lazily.
 */
package app.media.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.app.filemanager.utils.FileUtils;
import com.galrifen.documentreaderapp.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * Must be non-null whenever the pager asks for the count, a title or a page.
     */
    public ArrayList<String> paths;
    public LayoutInflater inflater;

    /** The image viewer sets context and paths itself. */
    public ImagePagerAdapter() {
    }

    public ImagePagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.inflater = layoutInflater;
    }

    @Override
    public final void destroyItem( ViewGroup container, int position,  Object object) {
        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String format = this.context.getResources().getString(R.string.abc_320);
        // Example: position 0 of 5 paths formats the string with arguments 1 and 5.
        Object[] args = new Object[]{position + 1, null};
        args[1] = this.paths.size();
        String title = String.format(format, args);
        return (CharSequence) title;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Covers the no-arg constructor, which leaves the inflater null; context must already be
        // set.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false because the view is added to the container by hand below.
        View view = this.inflater.inflate(R.layout.item_search_images, container, false);
        ImageView image = view.findViewById(R.id.image);

        String path = this.paths.get(position);
        File file = new File(path);
        Picasso picasso = Picasso.get();
        picasso.load(file).into(image);

        TextView title = view.findViewById(R.id.image_title);
        String name = file.getName();
        title.setText(name);

        container.addView(view, 0);

        return view;
    }

    @Override
    public final boolean isViewFromObject( View view,  Object object) {
        // Pages are keyed by identity: instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }

    /** The content Uri of image position, through the app's ".provider" authority. */
    private Uri uriOf(int position) {
        // Authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException if no matching provider is declared or the file lies outside
        // its configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(paths.get(position)));
    }

    /** Opens image position in an editor app. */
    public final void editImage(int position) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(uriOf(position), FileUtils.getMimeType(new File(paths.get(position))));
        // setFlags replaces any existing flags and grants the receiving app read and write access
        // to the content Uri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Shares image position. */
    public final void shareImage(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(position));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser is given a null title, and the grant flag lets the target app read the
        // shared Uri.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
