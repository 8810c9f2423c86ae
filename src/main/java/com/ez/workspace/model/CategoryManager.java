/*
 * Gives entries toggled into a favourites set the category "Favourites" in place of their own; set
 * membership follows CategoryEntry's equals.
 */
package com.ez.workspace.model;

import java.util.HashSet;
import java.util.Set;

public class CategoryManager {

	public static final String FAVOURITES = "Favourites";

	private final Set<CategoryEntry> favourites = new HashSet<>();

	/**
	 * remove returns false when the entry was absent, so a second call undoes the first.
	 */
	public void switchCategory(CategoryEntry entry) {
		if (!favourites.remove(entry)) {
			favourites.add(entry);
		}
	}

	public String getCategory(CategoryEntry entry) {
		return favourites.contains(entry) ? FAVOURITES : entry.getCategory();
	}
}
