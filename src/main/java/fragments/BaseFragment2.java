package fragments;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import androidx.fragment.app.Fragment;

/**
 * A page filter screen: it holds the RenderScript objects of the latest filter applied.
 */
public class BaseFragment2 extends Fragment {
    public RenderScript renderScript;
    public Bitmap outputBitmap;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
}
