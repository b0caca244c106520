/*
 * Launches the app under Robolectric as a device would, and reports what the user ends up seeing.
 * It first prepares the host: it maps the app's uid to its package, optionally grants all-files
 * access, mounts shared storage and creates the manifest's content providers. It then builds the
 * start intent from system properties and follows the chain of activities, each started by the
 * previous one. When the chain stops, print walks the visible view tree of the last activity
 * shown, and the window is drawn into a PNG.
 */
package com.galrifen.documentreaderapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, as a user does (the README's start command; not part of the
 * test suite). -Dapp.start=launcher (default) or an activity class; -Dapp.action, -Dapp.data and
 * -Dapp.extras=key=value,key2=true (true/false become booleans) make the intent. Follows the
 * activities each one starts, lets the main looper run, prints the activity shown and its views
 * and saves the screen to target/app-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // the host: the app's uid owns its package, as on a device; -Dapp.allFiles=true grants all-files access
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Registers the app's uid as owning its package, so that checks matching a calling uid to
        // the package name succeed.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        // Boolean.getBoolean reads a system property, not a string; if the property is absent,
        // all-files access stays off.
        if (Boolean.getBoolean("app.allFiles")) {
            shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                    android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                    app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        }
        // A device has its shared storage mounted (Robolectric lists no external directory until one is added),
        // with the public folders (Documents, Download ...) under its root.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // Makes the external storage root the parent of the public Documents folder, so paths
        // built from either place agree.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
        // The host creates the manifest's providers as the app's process starts (Picasso's keeps the app's context).
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            // Each provider class named in the manifest is built and created with its
            // ProviderInfo, as the process start would do.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        // Without app.action the intent uses ACTION_MAIN.
        Intent intent = new Intent(System.getProperty("app.action", Intent.ACTION_MAIN));
        String start = System.getProperty("app.start", "launcher");
        // In launcher mode the intent is narrowed to the app's MAIN/LAUNCHER activities, and the
        // first match becomes the explicit target.
        if (start.equals("launcher")) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        } else {
            intent.setClassName(RuntimeEnvironment.getApplication(), start);
        }
        if (System.getProperty("app.data") != null) intent.setData(Uri.parse(System.getProperty("app.data")));
        // Parses extras such as "mode=dark,fast=true" into the String "dark" and the boolean true.
        // The split happens at the first '=', so "a=b=c" gives key a the value "b=c". Pieces
        // without '=', such as the empty default, are skipped.
        for (String pair : System.getProperty("app.extras", "").split(",")) {
            if (!pair.contains("=")) continue;
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        Activity shown = null;
        // Each pass starts the activity the last intent names, then takes the next intent that
        // activity started; the loop ends when none was started.
        while (intent != null) {
            ComponentName name = intent.getComponent();
            Class<? extends Activity> type;
            try {
                // If the class is not found, the loop stops and shown keeps the last activity that
                // did start.
                type = Class.forName(name.getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("started " + name.getClassName() + ", which is not in this build; " + intent.getExtras());
                break;
            }
            System.out.println("start " + name.getClassName() + " " + intent.getExtras());
            shown = Robolectric.buildActivity(type, intent).setup().get();
            // Waits for up to 20 rounds of a 100 ms sleep plus one second of looper time, for the
            // activity to start the next one, as a splash screen would.
            for (int i = 0; i < 20 && shadowOf(shown).peekNextStartedActivity() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            intent = shadowOf(shown).getNextStartedActivity();
            // An intent with no component was resolved outside the app, so it cannot be built here
            // and following stops.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("started outside the app: " + intent);
                intent = null;
            }
        }
        System.out.println("shown: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root, "");
        // Width and height are at least 1, because createBitmap rejects a zero size, which an
        // unlaid-out window has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File png = new File("target/app-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only positive ids are looked up, because views without an id have none to name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            // Children are indented two more spaces per level, so the printed tree mirrors the
            // view hierarchy.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
