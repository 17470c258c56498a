/*
 * Each menu item calls the matching method the field inherits from JTextField, so it acts on this
 * field's selection and the system clipboard. setComponentPopupMenu lets Swing open the menu on
 * the platform's popup gesture without a mouse listener.
 */
package com.prilerix.publishing.ui.controls;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * A text field whose popup menu has copy, cut, paste and select-all items.
 */
public class TextInputField extends JTextField
{
	private JPopupMenu popUp;
	private JMenuItem copy;
	private JMenuItem cut;
	private JMenuItem paste;
	private JMenuItem selectAll;
	
	public TextInputField()
	{
		copy = new JMenuItem("Copy");
		copy.addActionListener(event -> copy());
		cut = new JMenuItem("Cut");
		cut.addActionListener(event -> cut());
		paste = new JMenuItem("Paste");
		paste.addActionListener(event -> paste());
		selectAll = new JMenuItem("Select All");
		selectAll.addActionListener(event -> selectAll());
		
		popUp = new JPopupMenu();
		popUp.add(copy);
		popUp.add(cut);
		popUp.add(paste);
		popUp.add(selectAll);
		setComponentPopupMenu(popUp);
	}
}
