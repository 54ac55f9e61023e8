/*
 * Stand-in for the searchable-dialog library (package ir.mirrajabi.searchdialog), which no package
 * registry serves: only the members the app calls, written from its callers.
 */
package ir.mirrajabi.searchdialog.core;

import android.app.Dialog;
import android.content.Context;

/** A dialog that lists Searchable items; callers close it with dismiss(). */
public abstract class BaseSearchDialogCompat<T extends Searchable> extends Dialog {
    protected BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
