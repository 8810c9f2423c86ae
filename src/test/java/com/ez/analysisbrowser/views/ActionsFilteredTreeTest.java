// Stands in for the Eclipse workbench and its view, and tests the favourite job.
package com.ez.analysisbrowser.views;

import static org.junit.Assert.assertEquals;

import com.ez.analysisbrowser.Activator;
import com.ez.workspace.model.CategoryEntry;
import com.ez.workspace.model.CategoryManager;

import java.util.List;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPreferenceConstants;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.internal.util.PrefUtil;
import org.junit.Test;

public class ActionsFilteredTreeTest {

	/**
	 * Builds the tree over a fresh Activator's CategoryManager, with category names at the top
	 * level and each category's entries beneath it.
	 */
	public static ActionsFilteredTree open(Shell shell, List<CategoryEntry> entries) {
		CategoryManager cm = new Activator().getCategoryManager();
		PreferenceStore store = new PreferenceStore();
		store.setValue(IWorkbenchPreferenceConstants.SHOW_FILTERED_TEXTS, true);
		// This store is installed before the tree is built, so preferences read during
		// construction come from it and not from a running workbench.
		PrefUtil.setUICallback(new PrefUtil.ICallback() {
			public PreferenceStore getPreferenceStore() {
				return store;
			}

			public void savePreferences() {
			}
		});

		ActionsFilteredTree tree = new ActionsFilteredTree(shell, SWT.BORDER, new PatternFilter(), true);
		TreeViewer viewer = tree.getViewer();
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				// Each category appears once, in the order of its first entry: Flow/Analysis then
				// Xref/Reports gives Analysis, Reports, and favouriting Flow puts Favourites
				// first.
				return entries.stream().map(cm::getCategory).distinct().toArray();
			}

			public Object[] getChildren(Object parent) {
				// Children are recomputed from the manager, so an entry appears under its new
				// category once the viewer refreshes.
				return entries.stream().filter(e -> parent.equals(cm.getCategory(e))).toArray();
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				// Only category strings are branches, and entries are leaves.
				return element instanceof String;
			}
		});
		viewer.setInput(entries);
		Button button = (Button) tree.getData(ActionsFilteredTree.FAVOURITE_BTN);
		// The button stays enabled only while the first selected element is an entry.
		viewer.addSelectionChangedListener(e -> button.setEnabled(
				e.getStructuredSelection().getFirstElement() instanceof CategoryEntry));
		return tree;
	}

	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setLayout(new FillLayout());
		// Each argument is split at its first slash: "Analysis/Flow/x" gives category Analysis and
		// name Flow/x, and an argument without a slash fails on a[1].
		open(shell, List.of(args).stream().map(a -> a.split("/", 2))
				.map(a -> new CategoryEntry(a[1], a[0])).toList());
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}

	@Test
	public void favouriteButtonMovesTheSelectedEntryToFavouritesAndBack() {
		Shell shell = new Shell(Display.getDefault());
		CategoryEntry flow = new CategoryEntry("Flow", "Analysis");
		ActionsFilteredTree tree = open(shell, List.of(flow, new CategoryEntry("Xref", "Reports")));
		TreeViewer viewer = tree.getViewer();
		Button button = (Button) tree.getData(ActionsFilteredTree.FAVOURITE_BTN);

		// The first click has nothing selected, and Analysis must stay first.
		button.notifyListeners(SWT.Selection, new Event());
		assertEquals("Analysis", viewer.getTree().getItem(0).getText());
		for (String expected : new String[] { "Favourites", "Analysis" }) {
			// Expanding creates Flow's item, so setSelection can find it.
			viewer.expandAll();
			viewer.setSelection(new StructuredSelection(flow));
			// The first pass expects Flow under Favourites, now the first item, and the second
			// expects Flow back in Analysis.
			button.notifyListeners(SWT.Selection, new Event());
			assertEquals(expected, viewer.getTree().getItem(0).getText());
		}
		shell.dispose();
	}
}
