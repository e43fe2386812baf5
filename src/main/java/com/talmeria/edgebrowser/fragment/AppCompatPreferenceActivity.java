/*
 * Gives a PreferenceActivity support action bar, menu inflater and content-view calls by
 * forwarding them, along with most lifecycle callbacks, to one object of type i. getDelegate
 * creates that object on first use. The activity also plays a slide-in from the right with a
 * scaled fade-out when it is created, and the reverse pair when it finishes.
 */
package com.talmeria.edgebrowser.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.i;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmeria.edgebrowser.R;

/**
 * A {@link android.preference.PreferenceActivity} that routes its content and
 * action bar handling through an AppCompat delegate.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity
{
    private i delegate;

    /**
     * The object is built from this activity and a null second argument, then reused for every
     * later call, so all forwarding methods share one instance.
     */
    private i getDelegate()
    {
        if (delegate == null)
        {
            delegate = i.a(this, null);
        }
        return delegate;
    }

    public final ActionBar getSupportActionBar()
    {
        return getDelegate().a();
    }

    public final void setSupportActionBar(Toolbar toolbar)
    {
        getDelegate().a(toolbar);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        getDelegate().b(view, layoutParams);
    }

    @Override
    public MenuInflater getMenuInflater()
    {
        return getDelegate().b();
    }

    @Override
    public void invalidateOptionsMenu()
    {
        getDelegate().g();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        getDelegate().a(newConfig);
    }

    /**
     * The transition is set first, and both delegate calls run before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);
        getDelegate().i();
        getDelegate().a(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        getDelegate().h();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // A pause that does not finish the activity leaves the transitions untouched.
        if (this.isFinishing())
        {
            overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        getDelegate().c();
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        getDelegate().f();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        getDelegate().e();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color)
    {
        super.onTitleChanged(title, color);
        getDelegate().a(title);
    }

    /**
     * The three content-view setters and addContentView go only to the delegate, bypassing
     * PreferenceActivity's own implementations.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        getDelegate().b(layoutResID);
    }

    @Override
    public void setContentView(View view)
    {
        getDelegate().a(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        getDelegate().a(view, layoutParams);
    }
}
