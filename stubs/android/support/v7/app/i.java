package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for the support library's AppCompatDelegate: routes content into the activity's window
 * and the toolbar to the framework action bar; the support action bar itself is not rebuilt.
 */
public class i {
    private final Activity activity;

    private i(Activity activity) {
        this.activity = activity;
    }

    public static i a(Activity activity, Object callback) {
        return new i(activity);
    }

    public ActionBar a() {
        return null;
    }

    public void a(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    public MenuInflater b() {
        return new MenuInflater(activity);
    }

    public void b(int layoutRes) {
        activity.getWindow().setContentView(layoutRes);
    }

    public void a(View view) {
        activity.getWindow().setContentView(view);
    }

    public void a(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    public void b(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    public void g() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    /**
     * The bodies from here down are empty in this stub, so configuration and title calls change
     * nothing; the support library's delegate applies them to its window and action bar.
     */
    public void a(Configuration newConfig) {
    }

    public void i() {
    }

    public void a(Bundle savedInstanceState) {
    }

    public void c() {
    }

    public void f() {
    }

    public void e() {
    }

    public void h() {
    }

    public void a(CharSequence title) {
    }
}
