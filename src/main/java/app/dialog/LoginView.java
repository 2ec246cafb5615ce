/*
 * Callback contract that a login screen implements so that presentation logic can drive it. It
 * covers dialog and loading state, the verification outcome, display of account, member and
 * login-result data, and messages of several kinds.
 */
package app.dialog;

import androidx.annotation.NonNull;

import language.LangItem;
import logindata.TraceListAdapter;

public interface LoginView {
    void clearInput();

    void dismissDialog();

    void hideLoading();

    void navigateBack();

    void onVerifyFailure();

    void onVerifySuccess();

    void refresh();

    void showAccountInfo(@NonNull TraceListAdapter data, LangItem item);

    void showErrorMessage(String message);

    void showHint(String hint);

    void showLoginResult(@NonNull String result, @NonNull TraceListAdapter data, LangItem item);

    void showMemberInfo(@NonNull TraceListAdapter data, LangItem item);

    void showProgress();

    void showRetry();

    void showTitle(String title);

    void showToast(String message);

    void showWarning(String message);
}
