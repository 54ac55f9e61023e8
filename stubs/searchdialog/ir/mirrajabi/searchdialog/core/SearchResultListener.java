/*
 * Stand-in for the searchable-dialog library (package ir.mirrajabi.searchdialog), which no package
 * registry serves: only the members the app calls, written from its callers.
 */
package ir.mirrajabi.searchdialog.core;

/** Told which item was tapped in the search dialog. */
public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
