/*
 * a() guesses a file name from the URL, Content-Disposition and MIME type and passes it, with the
 * prompt and button strings, to an AlertDialog builder using the confirmer's activity. Only the
 * positive button starts the download, through DownloadUtils.startDownload with the confirmer's
 * activity and cookie and the stored request values. The cancel button shares the listener, and
 * nothing runs for it. b() does nothing.
 */
package com.talmeria.edgebrowser.h;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.URLUtil;

import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.dialog.DialogUtils;

/**
 * A Task that is responsible for prompting the user a dialog to confirm that they want to
 * download a file or not.
 */
final class ConfirmDownloadTask extends com.anthonycr.b.c_2 {

    /**
     * Captured at construction and passed unchanged to startDownload when the user confirms.
     */
    final DownloadConfirmer confirmer;
    final String url;
    final String contentDisposition;
    final String mimeType;
    final String userAgent;

    ConfirmDownloadTask(DownloadConfirmer confirmer,
            String url,
            String contentDisposition,
            String mimeType,
            String userAgent) {
        super();
        this.confirmer = confirmer;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.userAgent = userAgent;
    }

    @Override
    public final void a() {
        // Uses the same three inputs as the download itself, so the name shown matches what the
        // platform would guess.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DialogInterface.OnClickListener downloadDialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_POSITIVE is handled, so a cancel click falls through without any
                // effect.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        DownloadUtils.startDownload(confirmer.activity,
                                confirmer.cookie,
                                url, userAgent,
                                contentDisposition,
                                mimeType);
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(confirmer.activity)
                .a(fileName)
                .b(confirmer.activity.getResources().getString(R.string.dialog_download))
                .a(confirmer.activity.getResources().getString(R.string.action_download), downloadDialogListener)
                .b(confirmer.activity.getResources().getString(R.string.action_cancel), downloadDialogListener)
                .e();

        // Applied after the builder has created the dialog, so the width setting acts on the built
        // dialog.
        DialogUtils.setDialogWidth(confirmer.activity, dialog);
    }

    @Override
    public final void b() {
    }
}
