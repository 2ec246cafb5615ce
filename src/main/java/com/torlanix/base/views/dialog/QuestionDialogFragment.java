package com.torlanix.base.views.dialog;

/**
 * A question to confirm, kept across configuration changes: the same arguments and button
 * listeners as {@link AlertDialogFragment} ("title", "message", "positiveButtonText",
 * "negativeButtonText"), cancelable unless "cancelable" says otherwise.
 */
public class QuestionDialogFragment extends AlertDialogFragment {
}
