/*
 * Extends the Eclipse filtered tree with an icon push button beside the filter field, so the
 * layout grid is widened to two columns and the tree is stretched across both. Pressing the button
 * greys its icon, passes the first selected tree element to the category manager's switchCategory
 * and refreshes the viewer. The button is stored on its parent composite under FAVOURITE_BTN so
 * other code can look it up.
 */
package com.ez.analysisbrowser.views;

import com.ez.analysisbrowser.Activator;
import com.ez.workspace.model.CategoryEntry;
import com.ez.workspace.model.CategoryManager;

import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public class ActionsFilteredTree extends FilteredTree {

	protected final static String FAVOURITE_BTN = "favourite.btn";

	/**
	 * Created once when the class loads and shared by all instances.
	 */
	protected final static Image fImage = Activator.getImageDescriptor("icons/favourite.png").createImage();
	protected final static Image frImage = Activator.getImageDescriptor("icons/favourite-remove.png").createImage();

	public ActionsFilteredTree(Composite parent, int treeStyle, PatternFilter filter, boolean useNewLook) {
		super(parent, treeStyle, filter, useNewLook);
	}
	
	protected void createControl(Composite parent, int treeStyle) {
		super.createControl(parent, treeStyle);
		// The tree must span both columns; otherwise it would fill only the first cell, beside the
		// button.
		GridData treeCompositeGD = (GridData) treeComposite.getLayoutData();
		treeCompositeGD.horizontalSpan = 2;
	}
	
	protected Composite createFilterControls(Composite parent) {
		Composite fctrl = super.createFilterControls(parent);
		Composite p = fctrl.getParent();
		// Assumes this composite uses a GridLayout, or the cast throws.
		GridLayout upLayout = (GridLayout) getLayout();
		upLayout.numColumns = 2;

		final Button fButton = new Button(p, SWT.PUSH);
		final Image activeImage = Activator.getImageDescriptor("icons/favourite.png").createImage();
		final Image pressedImage = new Image(getDisplay(), activeImage, SWT.IMAGE_GRAY);
		// Both images belong to this button and are released with it.
		fButton.addDisposeListener(d -> { activeImage.dispose(); pressedImage.dispose(); });

		
		fButton.setText("");
		fButton.setImage(activeImage);
		// Created disabled; this class itself never enables it.
		fButton.setEnabled(false);
		fButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fButton.setImage(pressedImage);
				// extract selection
				TreeSelection sel = (TreeSelection)getViewer().getSelection();
				// With an empty selection only the icon changes.
				if(!sel.isEmpty()) {
					// Assumes tree elements are CategoryEntry objects; any other type throws
					// ClassCastException.
					CategoryEntry catSel = (CategoryEntry)sel.getFirstElement();
					CategoryManager cm = Activator.getDefault().getCategoryManager();
					cm.switchCategory(catSel);
					getViewer().refresh();
				}
				super.widgetSelected(e);
			}
		});

		p.setData(FAVOURITE_BTN, fButton);
		return fctrl;
	}
	
	@Override 
	public void dispose() {
		// Skips images that are null or already disposed, then lets FilteredTree dispose its
		// widgets.
		if(fImage!=null && !fImage.isDisposed()) fImage.dispose();
		if(frImage!=null && !frImage.isDisposed()) frImage.dispose();
		super.dispose();
	}
	

}
