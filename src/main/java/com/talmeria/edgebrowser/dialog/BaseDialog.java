/*
 * Shared base for the app's dialogs: it applies the common dialog theme, keeps the owning activity
 * for subclasses, and resolves string resources through that activity.
 */
package com.talmeria.edgebrowser.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.talmeria.edgebrowser.R;

public abstract class BaseDialog extends Dialog {

    protected Activity activity;

    public BaseDialog(Activity activity, boolean cancelable) {
        super(activity, R.style.base_dialog_theme);
        this.activity = activity;
        setCanceledOnTouchOutside(cancelable);
    }

    protected final String getStringRes(int resId) {
        return activity.getString(resId);
    }

}
