package app.callbacks2;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the file manager's screens (VideoActivityWhats, AppActionBar); FileActions shares from it. */
public abstract class BaseActivity extends AppCompatActivity {
}
