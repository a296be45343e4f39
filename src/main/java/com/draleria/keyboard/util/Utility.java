package com.draleria.keyboard.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers shared by the activities: opening links and mail, hiding the soft keyboard.
 */
public class Utility {

    // Starts an ACTION_VIEW of the url.
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // Opens the app with this package name in the store.
    public static void openGooglePlay(Context context, String packageName) {
        openUrl(context, "market://details?id=" + packageName);
    }

    // Starts a mailto: message to that address with that subject and body.
    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    // Hides the soft keyboard from the activity's window.
    public static void hideSoftKey(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
