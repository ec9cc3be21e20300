/*
 * Handles the result of the password-retrieval request. Either outcome first clears the view
 * model's loading flag, so the progress bar goes away. On success the response message is logged
 * and then shown in a dialog. On failure no message is shown.
 */
package com.elrinix.app.podcast.ui.forgetpwd;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.CommonBean;
import com.orhanobut.logger.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ForgetPwdResponseCallback extends HttpCallback<CommonBean> {
    final ForgetPwdVM viewModel;
    final Context dialogContext;

    /**
     * dialogContext builds the dialog, while context goes only to the superclass.
     */
    ForgetPwdResponseCallback(ForgetPwdVM viewModel, Context dialogContext, Context context) {
        super(context);
        this.viewModel = viewModel;
        this.dialogContext = dialogContext;
    }

    @Override
    public void onSuccess(@NotNull CommonBean commonBean) {
        Intrinsics.checkParameterIsNotNull(commonBean, "commonBean");
        // Cleared before the dialog is built, so the spinner is gone by the time the message
        // appears.
        this.viewModel.getLoading().setValue(false);
        Logger.d("commenbean = %s", commonBean.toString());
        // The dialog text is the response's own message, and the OK button uses the shared dismiss
        // listener, so the dialog needs no state of its own.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.dialogContext).setMessage(commonBean.getMsg()).setPositiveButton(android.R.string.ok, DismissDialogListener.INSTANCE);
        builder.create().show();
    }

    @Override
    public void onFailure(@NotNull String error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // The error string is checked for null and then dropped; the user sees only the spinner
        // stop.
        this.viewModel.getLoading().setValue(false);
    }
}
