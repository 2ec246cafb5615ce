/*
 * Builds and shows the app's alert dialogs through one private builder that every public method
 * reaches, either directly or through the nine-argument showDialog. The public overloads differ
 * only in which arguments they fix for the caller: no title, the app's OK and Cancel texts from
 * StringRes2, cancelable true, or no dismiss listener. Many overloads are plain aliases with the
 * same arguments under another name. createDialog is the only method that returns the dialog
 * without showing it; the rest show it at once.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.event.StringRes2;

/**
 * Builds and shows the app's alert dialogs: a title and message with up to three buttons, each
 * with its own click listener, plus whether the dialog can be cancelled and a dismiss listener.
 * A button whose text is null is left out; the short forms use the app's "OK" / "Cancel" texts.
 */
public final class DialogUtils {

    /**
     * Only static helpers, so no instances are made.
     */
    private DialogUtils() {
    }

    /**
     * Positive and negative buttons are separate text and listener pairs; leaving a text null
     * drops that button even if its listener is set, and a null listener with a text gives a
     * button that only closes the dialog.
     */
    private static AlertDialog build(Context context, CharSequence title, CharSequence message,
                                     CharSequence positiveText, DialogInterface.OnClickListener positive,
                                     CharSequence negativeText, DialogInterface.OnClickListener negative,
                                     boolean cancelable, DialogInterface.OnDismissListener dismiss) {
        // The message is set even when null, which leaves the dialog without a message body, as
        // showThreeButtonDialog relies on.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable);
        // Both null and empty titles are skipped, so an empty string gives no title bar rather
        // than a blank one.
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positive);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negative);
        }
        if (dismiss != null) {
            builder.setOnDismissListener(dismiss);
        }
        return builder.create();
    }

    /**
     * Adapts a Runnable to a button listener; a null action still yields a listener, so the button
     * closes the dialog and runs nothing.
     */
    private static DialogInterface.OnClickListener run(Runnable action) {
        return (dialog, which) -> {
            if (action != null) {
                action.run();
            }
        };
    }

    /** Not shown yet: the caller shows it. */
    public static AlertDialog createDialog(Context context, CharSequence message, boolean cancelable,
                                           CharSequence positiveText, DialogInterface.OnClickListener positive) {
        // Only a positive button is possible here: no title, no negative button and no dismiss
        // listener.
        return build(context, null, message, positiveText, positive, null, null, cancelable, null);
    }

    public static void showDialog(Context context, CharSequence title, CharSequence message,
                                  CharSequence positiveText, DialogInterface.OnClickListener positive,
                                  CharSequence negativeText, DialogInterface.OnClickListener negative,
                                  boolean cancelable, DialogInterface.OnDismissListener dismiss) {
        // All showing overloads end here, so a change to how dialogs are shown belongs in this
        // method or in build.
        build(context, title, message, positiveText, positive, negativeText, negative, cancelable, dismiss).show();
    }

    /** Title, message and an "OK" button. */
    public static void showDialog(Context context, CharSequence title, CharSequence message,
                                  DialogInterface.OnClickListener positive) {
        // An OK button with cancelable true and no negative button; the title may be null to leave
        // it out.
        showDialog(context, title, message, context.getString(StringRes2.ok), positive, null, null, true, null);
    }

    /** Two buttons whose clicks run the given actions. */
    public static void showDialog(Context context, CharSequence message, boolean cancelable,
                                  CharSequence positiveText, Runnable positive,
                                  CharSequence negativeText, Runnable negative) {
        // Each Runnable is wrapped by run, so passing null for one of them still shows that button
        // as long as its text is not null.
        showDialog(context, null, message, positiveText, run(positive), negativeText, run(negative), cancelable, null);
    }

    /**
     * Same as the nine-argument showDialog with no title and no dismiss listener.
     */
    public static void show(Context context, CharSequence message, boolean cancelable,
                            CharSequence positiveText, DialogInterface.OnClickListener positive,
                            CharSequence negativeText, DialogInterface.OnClickListener negative) {
        showDialog(context, null, message, positiveText, positive, negativeText, negative, cancelable, null);
    }

    /**
     * Passes every argument straight through to the nine-argument showDialog.
     */
    public static void showTitledDialog(Context context, CharSequence title, CharSequence message,
                                        CharSequence positiveText, DialogInterface.OnClickListener positive,
                                        CharSequence negativeText, DialogInterface.OnClickListener negative,
                                        boolean cancelable, DialogInterface.OnDismissListener dismiss) {
        showDialog(context, title, message, positiveText, positive, negativeText, negative, cancelable, dismiss);
    }

    /**
     * Same as the four-argument showDialog: title, message and an OK button.
     */
    public static void showAlert(Context context, CharSequence title, CharSequence message,
                                 DialogInterface.OnClickListener positive) {
        showDialog(context, title, message, positive);
    }

    /**
     * The OK-only form with no title.
     */
    public static void showAlert(Context context, CharSequence message, DialogInterface.OnClickListener positive) {
        showDialog(context, null, message, positive);
    }

    /**
     * One button with caller-given text; cancelable is the caller's choice.
     */
    public static void showAlertWithButton(Context context, CharSequence message, boolean cancelable,
                                           CharSequence positiveText, DialogInterface.OnClickListener positive) {
        showDialog(context, null, message, positiveText, positive, null, null, cancelable, null);
    }

    /**
     * Same as showAlert(context, message, positive).
     */
    public static void showAlertDialog(Context context, CharSequence message, DialogInterface.OnClickListener positive) {
        showDialog(context, null, message, positive);
    }

    /**
     * Passes every argument straight through to the nine-argument showDialog.
     */
    public static void showAlertDialog(Context context, CharSequence title, CharSequence message,
                                       CharSequence positiveText, DialogInterface.OnClickListener positive,
                                       CharSequence negativeText, DialogInterface.OnClickListener negative,
                                       boolean cancelable, DialogInterface.OnDismissListener dismiss) {
        showDialog(context, title, message, positiveText, positive, negativeText, negative, cancelable, dismiss);
    }

    /**
     * Same as showAlert(context, message, positive).
     */
    public static void showMessageDialog(Context context, CharSequence message, DialogInterface.OnClickListener positive) {
        showDialog(context, null, message, positive);
    }

    /** "OK" and "Cancel" buttons. */
    public static void showConfirmDialog(Context context, CharSequence message,
                                         DialogInterface.OnClickListener positive,
                                         DialogInterface.OnClickListener negative) {
        // Both texts come from StringRes2; cancelable is fixed to true and there is no title.
        showDialog(context, null, message, context.getString(StringRes2.ok), positive,
                context.getString(StringRes2.cancel), negative, true, null);
    }

    /** "OK" and "Cancel" under an optional title; OK runs [confirm] as a click on no view. */
    public static void showConfirmDialog(Context context, CharSequence message, CharSequence title,
                                         View.OnClickListener confirm) {
        // The DialogInterface click is turned into a call of the View listener with a null view,
        // so confirm must not read its view argument; Cancel gets no listener and only closes the
        // dialog.
        showDialog(context, title, message, context.getString(StringRes2.ok), (dialog, which) -> confirm.onClick(null),
                context.getString(StringRes2.cancel), null, true, null);
    }

    /**
     * Same as showAlertWithButton.
     */
    public static void showConfirmDialog(Context context, CharSequence message, boolean cancelable,
                                         CharSequence positiveText, DialogInterface.OnClickListener positive) {
        // No negative button, because its text is passed as null.
        showDialog(context, null, message, positiveText, positive, null, null, cancelable, null);
    }

    /**
     * Same as show with the same arguments.
     */
    public static void showConfirmDialog(Context context, CharSequence message, boolean cancelable,
                                         CharSequence positiveText, DialogInterface.OnClickListener positive,
                                         CharSequence negativeText, DialogInterface.OnClickListener negative) {
        showDialog(context, null, message, positiveText, positive, negativeText, negative, cancelable, null);
    }

    /**
     * Passes every argument straight through to the nine-argument showDialog.
     */
    public static void showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                         CharSequence positiveText, DialogInterface.OnClickListener positive,
                                         CharSequence negativeText, DialogInterface.OnClickListener negative,
                                         boolean cancelable, DialogInterface.OnDismissListener dismiss) {
        showDialog(context, title, message, positiveText, positive, negativeText, negative, cancelable, dismiss);
    }

    /** Positive, neutral and negative buttons, in that order. */
    public static void showThreeButtonDialog(Context context, CharSequence title,
                                             CharSequence positiveText, DialogInterface.OnClickListener positive,
                                             CharSequence neutralText, DialogInterface.OnClickListener neutral,
                                             CharSequence negativeText, DialogInterface.OnClickListener negative,
                                             DialogInterface.OnDismissListener dismiss) {
        // The message is null, so the dialog shows only the title and buttons; cancelable is fixed
        // to true.
        AlertDialog dialog = build(context, title, null, positiveText, positive, negativeText, negative, true, dismiss);
        // build has no neutral parameter, so the neutral button is added on the created dialog;
        // this must come before show for the button to appear.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutral);
        dialog.show();
    }
}
