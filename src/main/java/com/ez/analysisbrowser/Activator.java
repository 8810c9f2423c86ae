/*
 * A plugin activator that records each new instance in a static field for getDefault, and gives
 * each instance its own CategoryManager.
 */
package com.ez.analysisbrowser;

import com.ez.workspace.model.CategoryManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	private final CategoryManager categoryManager = new CategoryManager();

	public Activator() {
		plugin = this;
	}

	public static Activator getDefault() {
		return plugin;
	}

	public CategoryManager getCategoryManager() {
		return categoryManager;
	}

	/**
	 * The leading slash makes the path resolve from the classpath root, not from this class's
	 * package.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return ImageDescriptor.createFromFile(Activator.class, "/" + path);
	}
}
