/*
 * Defines the base class for the pages that switchStatus builds on the fresh page layout it
 * creates.
 */
package proj.unions.general;

import android.widget.RelativeLayout;

import proj.unions.game.MainActivity;

/**
 * A page of MainActivity: builds itself on the page layout that MainActivity hands it.
 */
public abstract class Template_Page {
	/**
	 * The callback may be null, because MainActivity passes null for the UpdateRes page.
	 */
	public abstract void onCreate(MainActivity act, RelativeLayout layout, OnMyCallBack cb);
}
