/*
 * A Robolectric test that drives the app from SplashActivity through the screens it starts,
 * printing each screen's class and texts and, for a React Native root view, its component name and
 * launch props. Steps run in a fixed order: TestHost.startServer first, then the splash setup,
 * then the dialog if one is showing, then a loop that follows the activities that get started.
 */
package com.eldatia.oa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.eldatia.oa.module.splash.SplashActivity;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TreeSet;

/**
 * The start (README): launches the app's launcher intent in its host, lets the screens run and
 * prints each screen that opens. On a fresh install the privacy dialog shows first; the example
 * agrees to it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        TestHost.startServer();
        // The intent matches what a launcher sends, so the splash sees a MAIN/LAUNCHER start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.eldatia.oa", SplashActivity.class.getName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        print(screen);
        // getLatestDialog gives the last dialog Robolectric saw, or null if none was made;
        // isShowing skips one already dismissed.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("  dialog: " + TestHost.texts(privacy));
            // Clicks checkbox and then tv_sure, in the order a user would.
            privacy.findViewById(R.id.checkbox).performClick();
            privacy.findViewById(R.id.tv_sure).performClick();
        }
        // At most five more screens are followed, so a chain that never reaches
        // ReactNativeMainActivity still ends.
        for (int i = 0; i < 5; i++) {
            screen = TestHost.launch(TestHost.waitForStarted());
            print(screen);
            if (screen.getClass().getName().endsWith("ReactNativeMainActivity")) {
                break;
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getName() + " " + TestHost.texts(screen));
        // The first child of the content frame is the view the activity set as its content.
        View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        if (root instanceof ReactRootView) {
            Bundle props = ((ReactRootView) root).getAppProperties();
            System.out.println("  React Native component " + ((ReactRootView) root).getJSModuleName());
            // A TreeSet sorts the prop keys, so the printout is in the same order on every run.
            for (String key : new TreeSet<>(props.keySet())) {
                System.out.println("    " + key + " = " + props.get(key));
            }
        }
    }
}
