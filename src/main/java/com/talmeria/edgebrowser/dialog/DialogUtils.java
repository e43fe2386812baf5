/*
 * Builds a list dialog of options and sizes dialog windows to fit the display. Enabled items are
 * gathered into a list, and the tapped row picks the item whose onSelected runs before the dialog
 * is dismissed. The width helper caps a window at the configured maximum or the display width less
 * padding, whichever is smaller. The options dialog applies that helper to itself.
 */
package com.talmeria.edgebrowser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public final class DialogUtils {

    /**
     * Resolves the title resource through the activity and delegates to the String overload.
     */
    public static void showOptionsDialog(Activity activity, int titleRes,
                                         DialogItem first,
                                         DialogItem... optional) {
        DialogUtils.showOptionsDialog(activity, activity.getString(titleRes),
                first, optional);
    }

    /**
     * Lists the enabled items in order and runs the tapped item's onSelected before dismissing.
     * first must be non-null, while optional may be null.
     */
    public static void showOptionsDialog(Activity activity, String title,
                                         DialogItem first,
                                         DialogItem... optional) {


        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final List dialogItems;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.list_dialog, null);

        TextView titleView = contentView.findViewById(R.id.dialog_title);
        ListView listView = contentView.findViewById(R.id.dialog_list);
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
        // Holds only enabled items, first and then optional in argument order. If none is enabled,
        // the list shows no rows.
        dialogItems = new ArrayList(1);
        if (first.enabled) {
            dialogItems.add(first);
        }

        if (optional != null) {
            for (DialogItem anOptional : optional) {
                if (anOptional.enabled) {
                    dialogItems.add(anOptional);
                }
            }
        }
        // Adapter rows are added in the same order as dialogItems, so a clicked row position
        // indexes both.
        for (Object dialogItem : dialogItems) {
            adapter.add(activity.getString(((DialogItem) dialogItem).titleRes));
        }

        // A null or empty title leaves the title view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        listView.setAdapter(adapter);
        listView.setDivider(null);
        builder.b(contentView);

        final AlertDialog dialog = builder.e();

        setDialogWidth(activity, dialog);
        // The listener is attached after the dialog is built because it captures the final dialog
        // variable, which must already be assigned.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView parent, View view, int position, long id) {
                ((DialogItem) dialogItems.get(position)).onSelected();
                dialog.dismiss();
            }
        });
    }

    /**
     * Example: a maximum of 400, padding 16 and a display width of 360 give 360 - 2*16 = 328.
     * Since 400 > 328, the window becomes 328 wide, and its height wraps its content.
     */
    public static void setDialogWidth(final Context context, final Dialog dialog) {
        int maxDialogWidth = DimensionUtils.getDimensionPixels(context, R.dimen.dialog_max_size);
        int dialogPadding = DimensionUtils.getDimensionPixels(context, R.dimen.dialog_padding);
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Never wider than the screen minus padding on both sides
        if (maxDialogWidth > (width - dialogPadding * 2)) {
            maxDialogWidth = width - dialogPadding * 2;
        }
        dialog.getWindow().setLayout(maxDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
