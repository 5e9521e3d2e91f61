/*
 * Builds and shows AlertDialogs at once on the given activity, so callers need a live Activity and
 * keep no dialog reference.
 */
package com.bririrex.bririrex.Helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.bririrex.bririrex.R;

/**
 * The app's dialogs: the help shown from Home and the yes / no confirmation of the settings.
 */
public class AppDialogManager {

    /**
     * The OK button has a null listener, so tapping it only dismisses the dialog.
     */
    public static void showsupportDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.help_title)
                .setMessage(R.string.help_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Labels come from the yes and no string resources; a null listener leaves that button only
     * closing the dialog.
     */
    public static void showSuccessDialog(Activity activity, String title, String message,
                                         DialogInterface.OnClickListener positive,
                                         DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, positive)
                .setNegativeButton(R.string.no, negative)
                .show();
    }
}
