/*
 * An entry for the options dialog: a title string resource, an enabled flag that decides whether
 * the entry is listed, and the action run when it is tapped.
 */
package com.talmeria.edgebrowser.dialog;

import com.talmeria.edgebrowser.R;

public abstract class DialogItem {

    final int titleRes;
    boolean enabled;

    public DialogItem(int titleRes) {
        this.enabled = true;
        this.titleRes = titleRes;
    }

    // "Open in incognito tab" item, listed only when enabled
    public DialogItem(boolean enabled) {
        this(R.string.dialog_open_incognito_tab);
        this.enabled = enabled;
    }

    public abstract void onSelected();

}
