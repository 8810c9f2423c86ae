/*
 * An immutable entry whose name is returned by toString for labels and whose category is its
 * default grouping.
 */
package com.ez.workspace.model;

public class CategoryEntry {

	private final String name;
	private final String category;

	public CategoryEntry(String name, String category) {
		this.name = name;
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

	@Override
	public String toString() {
		return name;
	}
}
