package app.folder;

import androidx.fragment.app.Fragment;

/** The Fragment base of the file manager's folder screens. */
public class BaseFragment2 extends Fragment {
}
