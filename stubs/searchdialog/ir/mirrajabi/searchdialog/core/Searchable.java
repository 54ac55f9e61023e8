/*
 * Stand-in for the searchable-dialog library (package ir.mirrajabi.searchdialog), which no package
 * registry serves: only the members the app calls, written from its callers.
 */
package ir.mirrajabi.searchdialog.core;

/** An item the search dialog lists and filters by its title. */
public interface Searchable {
    String getTitle();
}
