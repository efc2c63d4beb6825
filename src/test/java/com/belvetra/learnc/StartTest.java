/*
 * Boots the app the way a launcher does and saves a picture of the first screen. The test checks
 * that the application object is PALApplication, asks the package manager for the package's launch
 * intent, starts the activity that intent names, and checks it has signup and login views.
 */
package com.belvetra.learnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as Android does: PALApplication, then the manifest's launcher activity; pictures the screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void startsAtTheLauncherThroughPALApplication() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(PALApplication.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails with ClassCastException if the launcher component is not an Activity.
        Activity screen = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        assertNotNull(screen.findViewById(R.id.signup));
        assertNotNull(screen.findViewById(R.id.login));

        View root = screen.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so an unmeasured view still gets at
        // least a 1x1 bitmap.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes draw produce real pixels; the PNG is written to
        // target/start.png, which needs that directory to exist, and the quality 100 is ignored
        // for lossless PNG.
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
