/*
 * Lets the user view, add and delete up to ten shortcuts, each a title and URL, kept as one
 * delimited string under "shortcut_list" in the "shortcut_info" preferences. The constructor binds
 * ten fixed cells, applies dark colours when night mode is 1, then calls loadShortcuts, which
 * parses the stored string into the parallel titles and urls lists and calls updateViews to draw
 * them. The add button validates the input, appends to both lists, saves, and asks IconGenerator
 * for an icon, redrawing from its callback. Tapping a cell removes that index, saves and redraws.
 * addDefaultShortcuts is a static helper that overwrites the list with six entries and generates
 * their icons.
 */
package com.talmeria.edgebrowser.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.activity.BrowserActivity;
import com.talmeria.edgebrowser.l.CommonUtils;
import com.talmeria.edgebrowser.l.IconGenerator;
import com.talmeria.edgebrowser.l.ShortcutChangeListener;
import com.talmeria.edgebrowser.l.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShortcutManagerDialog extends BaseDialog implements View.OnClickListener {
    private EditText titleInput;
    private EditText urlInput;
    private TextView addButton;
    /**
     * Parallel lists: index i of titles and urls together form one shortcut, which is drawn in
     * cell i of the view lists below.
     */
    private List titles = new ArrayList();
    private List urls = new ArrayList();
    /**
     * The three view lists each hold ten views in the order 1 to 10, so a shortcut's list index is
     * also its view index.
     */
    private List titleViews;
    private List iconViews;
    private List cellViews;

    /**
     * firstRow is shown once there is one shortcut and secondRow once there are six.
     */
    private View firstRow;
    private View secondRow;

    private SharedPreferences prefs;

    public ShortcutManagerDialog(Activity activity) {
        super(activity, true);
        setContentView(R.layout.dialog_manager_shortcut);

        prefs = activity.getSharedPreferences("shortcut_info", Context.MODE_PRIVATE );

        titleInput = findViewById(R.id.add_title);
        urlInput = findViewById(R.id.add_url);
        addButton = findViewById(R.id.add_btn);
        // The add button and all ten cells share this class's onClick, which tells them apart by
        // view id.
        addButton.setOnClickListener(this);
        firstRow = findViewById(R.id.first_row);
        secondRow = findViewById(R.id.second_row);
        iconViews = new ArrayList();
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_1));
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_2));
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_3));
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_4));
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_5));
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_6));
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_7));
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_8));
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_9));
        iconViews.add((ImageView)findViewById(R.id.shortcut_icon_10));
        titleViews = new ArrayList();
        titleViews.add((TextView)findViewById(R.id.shortcut_title_1));
        titleViews.add((TextView)findViewById(R.id.shortcut_title_2));
        titleViews.add((TextView)findViewById(R.id.shortcut_title_3));
        titleViews.add((TextView)findViewById(R.id.shortcut_title_4));
        titleViews.add((TextView)findViewById(R.id.shortcut_title_5));
        titleViews.add((TextView)findViewById(R.id.shortcut_title_6));
        titleViews.add((TextView)findViewById(R.id.shortcut_title_7));
        titleViews.add((TextView)findViewById(R.id.shortcut_title_8));
        titleViews.add((TextView)findViewById(R.id.shortcut_title_9));
        titleViews.add((TextView)findViewById(R.id.shortcut_title_10));

        cellViews = new ArrayList();
        cellViews.add(findViewById(R.id.shortcut_1));
        cellViews.add(findViewById(R.id.shortcut_2));
        cellViews.add(findViewById(R.id.shortcut_3));
        cellViews.add(findViewById(R.id.shortcut_4));
        cellViews.add(findViewById(R.id.shortcut_5));
        cellViews.add(findViewById(R.id.shortcut_6));
        cellViews.add(findViewById(R.id.shortcut_7));
        cellViews.add(findViewById(R.id.shortcut_8));
        cellViews.add(findViewById(R.id.shortcut_9));
        cellViews.add(findViewById(R.id.shortcut_10));

        Iterator iterator = cellViews.iterator();
        while (iterator.hasNext()) {
            View v = (View) iterator.next();
            v.setOnClickListener(this);
        }

        // The activity must be a BrowserActivity, because its settings decide whether the dark
        // styling is applied.
        if (((BrowserActivity)activity).settings.getNightMode() == 1) {
            findViewById(R.id.root).setBackgroundResource(R.drawable.radius_bg_dark);
            titleInput.setBackgroundResource(R.drawable.radius_bg_linght_dark);
            urlInput.setBackgroundResource(R.drawable.radius_bg_linght_dark);

            titleInput.setTextColor(ContextCompat.c(getContext(), R.color.deep_white));
            urlInput.setTextColor(ContextCompat.c(getContext(), R.color.deep_white));

            ((TextView)findViewById(R.id.title)).setTextColor(ContextCompat.c(getContext(), R.color.deep_white));

            addButton.setTextColor(ContextCompat.c(getContext(), R.color.deep_white));
            addButton.setBackgroundResource(R.drawable.list_bg_dark);

            // Padding is set after the new backgrounds, because changing a view's background can
            // replace its padding with the drawable's own.
            final int padding = CommonUtils.dp(8.0F);
            titleInput.setPadding(padding, padding, padding, padding);
            urlInput.setPadding(padding, padding, padding, padding);

            for (TextView titleView : (List<TextView>)titleViews) {
                titleView.setTextColor(ContextCompat.c(getContext(), R.color.deep_white));
            }
        }

        // Runs last so that every view list is filled before updateViews indexes into it.
        loadShortcuts();
    }

    /**
     * Fills the first titles.size() cells with titles and icons and hides the rest, so it relies
     * on there being at most ten shortcuts.
     */
    final void updateViews() {
        final String iconPath = activity.getFilesDir().getAbsolutePath() + "/shortcut_icon/";
        for (int i = 0; i < titles.size(); i++) {
            ((View)cellViews.get(i)).setVisibility(View.VISIBLE);
            ((View)cellViews.get(i)).setEnabled(true);
            ((TextView)titleViews.get(i)).setText((String)titles.get(i));
            // The icon is looked up by title, e.g. ".../files/shortcut_icon/Google.png" for a
            // shortcut titled Google.
            File iconFile = new File(iconPath + (String)titles.get(i) + ".png");
            Bitmap bitmap;
            if (iconFile.exists()) {
                bitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
                ((ImageView)iconViews.get(i)).setImageBitmap(bitmap);
            }
        }

        // Unused cells are INVISIBLE rather than GONE, so they keep their place in the layout, and
        // they are disabled so clicks on them do nothing.
        for (int i = titles.size(); i < 10; i++) {
            ((View)cellViews.get(i)).setVisibility(View.INVISIBLE);
            ((View)cellViews.get(i)).setEnabled(false);
        }

        // Row visibility follows the count: 0 hides both rows, 1 to 5 shows only the first, and 6
        // to 10 shows both.
        if (titles.size() == 0) {
            firstRow.setVisibility(View.GONE);
            secondRow.setVisibility(View.GONE);
        } else if (titles.size() < 6) {
            firstRow.setVisibility(View.VISIBLE);
            secondRow.setVisibility(View.GONE);
        } else {
            firstRow.setVisibility(View.VISIBLE);
            secondRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces any existing list rather than appending to it; commit writes synchronously before
     * the icons are generated.
     */
    public static void addDefaultShortcuts(Context context) {
        String[] names = { "Google", "Twitter", "Yahoo", "Wiki", "Amazon", "Facebook" };
        SharedPreferences prefs = context.getSharedPreferences("shortcut_info", Context.MODE_PRIVATE );
        prefs.edit().putString("shortcut_list", "Google @ https://www.google.com/ # Twitter @ https://mobile.twitter.com/ # Yahoo @ https://www.yahoo.com/ # Wiki @ https://www.wikipedia.org/ # Amazon @ https://www.amazon.com/ # Facebook @ http://m.facebook.com/ # ").commit();

        // Each name must have at least four characters for substring(0, 4), e.g. "Google" gives
        // "Goog". The null listener means no redraw follows.
        for (int i = 0; i < 6; i++) {
            IconGenerator generator = new IconGenerator(context);
            generator.generate(names[i], names[i].substring(0, 4), names[i], null);
        }
    }

    /**
     * Both lists are cleared first so that reloading does not duplicate entries.
     */
    private void loadShortcuts() {
        titles.clear();
        urls.clear();

        // stored as "title @ url # title @ url # ..."
        final String shortcutsStr = prefs.getString("shortcut_list", "");
        // The stored string ends with " # ", and Java's split drops trailing empty strings, so no
        // blank entry results. An empty preference gives [""], which fails the two-part check.
        final String[] shortcuts = shortcutsStr.split(" # ");
        for (int i = 0; i < shortcuts.length; i++) {
            final String[] shortcut = shortcuts[i].split(" @ ");
            // Only pieces that split into exactly two parts are kept, so an entry whose title or
            // URL contains " @ " is skipped.
            if (shortcut.length == 2) {
                titles.add(shortcut[0]);
                urls.add(shortcut[1]);
            }
        }

        updateViews();
    }

    /**
     * Indexes at or beyond the current count are ignored. Removal shifts later shortcuts one cell
     * earlier, e.g. removing 1 of 3 moves shortcut 2 into cell 1.
     */
    private void removeShortcut(int which) {
        if (which < titles.size()) {
            titles.remove(which);
            urls.remove(which);
            saveShortcuts();
            updateViews();
        }
    }

    /**
     * Writes the same "title @ url # " format that loadShortcuts parses; an empty list writes "".
     */
    private void saveShortcuts() {
        StringBuilder shortcutsBuilder = new StringBuilder();
        for (int i = 0; i < titles.size(); i++) {
            shortcutsBuilder.append((String)titles.get(i)).append(" @ ").append((String)urls.get(i)).append(" # ");
        }

        prefs.edit().putString("shortcut_list", shortcutsBuilder.toString()).commit();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                // The limit of ten matches the ten cells that updateViews can fill.
                if (titles.size() >= 10) {
                    Toast.makeText(activity, getStringRes(R.string.max_shortcut_reach), Toast.LENGTH_LONG).show();
                    break;
                }
                if (titleInput.getText().toString().isEmpty() || urlInput.getText().toString().isEmpty()) {
                    Toast.makeText(activity, getStringRes(R.string.feedback_is_empty), Toast.LENGTH_LONG).show();
                    break;
                }

                // An empty result from normalizeUrl is treated as an invalid URL.
                String url = UrlUtils.normalizeUrl(urlInput.getText().toString(), false, "");
                if (url.isEmpty()) {
                    Toast.makeText(activity, getStringRes(R.string.url_incorrect), Toast.LENGTH_LONG).show();
                    break;
                }

                final String addTitle = titleInput.getText().toString();
                // The lists are updated and saved before the icon exists; the new cell appears
                // only when the generator calls onShortcutChanged.
                titles.add(addTitle);
                urls.add(url);
                saveShortcuts();
                // The title is passed for all three arguments, the same pattern
                // addDefaultShortcuts uses except that it shortens the second one.
                new IconGenerator(activity).generate(addTitle, addTitle, addTitle, new ShortcutChangeListener() {
                    @Override
                    public void onShortcutChanged() {
                        updateViews();
                    }
                });

                // The fields are cleared only after a successful add; every failed check above
                // breaks out early and keeps the input.
                titleInput.setText("");
                urlInput.setText("");
                urlInput.clearFocus();

                break;
            // Cell ids shortcut_1 to shortcut_10 map to list indexes 0 to 9.
            case R.id.shortcut_1:
                removeShortcut(0);
                break;
            case R.id.shortcut_2:
                removeShortcut(1);
                break;
            case R.id.shortcut_3:
                removeShortcut(2);
                break;
            case R.id.shortcut_4:
                removeShortcut(3);
                break;
            case R.id.shortcut_5:
                removeShortcut(4);
                break;
            case R.id.shortcut_6:
                removeShortcut(5);
                break;
            case R.id.shortcut_7:
                removeShortcut(6);
                break;
            case R.id.shortcut_8:
                removeShortcut(7);
                break;
            case R.id.shortcut_9:
                removeShortcut(8);
                break;
            case R.id.shortcut_10:
                removeShortcut(9);
                break;
            default:
                break;
        }
    }
}
