/*
 * Holds one bookmark entry: title, url, description, an icon resource id, an optional favicon
 * bitmap, a hit count and a changed flag. The setters turn a null string into an empty one, so
 * url, title and description stay non-null for equals, hashCode and compareTo. Equality and
 * hashing use icon id, url, title and description, while ordering uses url and then title.
 * Favicon, hits and changed take no part in either.
 */
package com.talmeria.edgebrowser.model;

import android.graphics.Bitmap;

import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.util.Preconditions;

public final class BookmarkItem implements Comparable
{
    private String title;
    private String url;
    private String description;
    /**
     * Stays null until setFavicon is called, and setFavicon accepts null, so callers of getFavicon
     * must handle null.
     */
    private Bitmap favicon = null;
    /**
     * Stays 0 unless the three-argument constructor or setIconResId sets it.
     */
    private int iconResId;
    private int hits;
    /**
     * Only markChanged sets this flag, and nothing in this class clears it.
     */
    private boolean changed;

    public BookmarkItem()
    {
        title = "";
        url = "";
        description = "";
        iconResId = 0;
        hits = 0;
        changed = false;
    }

    public BookmarkItem(final String title, final String url)
    {
        this.title = "";
        this.url = "";
        description = "";
        iconResId = 0;
        hits = 0;
        changed = false;
        Preconditions.checkNotNull(title);
        Preconditions.checkNotNull(url);
        this.title = title;
        this.url = url;
    }

    // Items created through this constructor always show the search icon
    public BookmarkItem(final String title, final String url, final byte flag)
    {
        this.title = "";
        this.url = "";
        description = "";
        iconResId = 0;
        hits = 0;
        changed = false;
        Preconditions.checkNotNull(title);
        Preconditions.checkNotNull(url);
        this.title = title;
        this.url = url;
        iconResId = R.drawable.ic_search;
    }

    public final int getIconResId()
    {
        return iconResId;
    }

    public final void setIconResId(final int iconResId)
    {
        this.iconResId = iconResId;
    }

    public final void setFavicon(final Bitmap favicon)
    {
        this.favicon = favicon;
    }

    public final void setDescription(final String description)
    {
        String value = description;
        if (description == null)
        {
            value = "";
        }
        this.description = value;
    }

    public final int getHits()
    {
        return this.hits;
    }

    public final void setHits(final int hits)
    {
        this.hits = hits;
    }

    public final void setTitle(final String title)
    {
        String value = title;
        if (title == null)
        {
            value = "";
        }
        this.title = value;
    }

    public final String getDescription()
    {
        return this.description;
    }

    public final void setUrl(final String url)
    {
        String value = url;
        if (url == null)
        {
            value = "";
        }
        this.url = value;
    }

    /**
     * Casts without a type check, so an argument that is not a BookmarkItem throws
     * ClassCastException. The url decides first and the title breaks ties. "a.com" sorts before
     * "b.com" whatever the titles, and two items at "a.com" titled "News" and "Mail" order by
     * title, with Mail first. Items that differ only in description or icon compare as 0 even
     * though equals is false.
     */
    public final int compareTo(final Object o)
    {
        final BookmarkItem bookmarkItem = (BookmarkItem)o;
        final int compareTo = this.url.compareTo(bookmarkItem.url);
        if (compareTo == 0)
        {
            return this.title.compareTo(bookmarkItem.title);
        }
        return compareTo;
    }

    public final Bitmap getFavicon()
    {
        return this.favicon;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final boolean equals(final Object obj)
    {
        return this == obj || (obj != null && obj instanceof BookmarkItem && this.iconResId == ((BookmarkItem)obj).iconResId && this.url.equals(((BookmarkItem)obj).url) && this.title.equals(((BookmarkItem)obj).title) && this.description.equals(((BookmarkItem)obj).description));
    }

    public final String getUrl()
    {
        return this.url;
    }

    public final void markChanged()
    {
        this.changed = true;
    }

    public final boolean isChanged()
    {
        return this.changed;
    }

    public final int hashCode()
    {
        // Uses the same four fields as equals, so equal items get the same hash; int overflow
        // simply wraps.
        return this.iconResId + (((this.title.hashCode() * 31 + this.iconResId) * 31 + this.url.hashCode()) * 32 + this.description.hashCode()) * 31;
    }

    public final String toString()
    {
        return this.url;
    }
}
