package com.prilerix.publishing.ui.controls;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Declares a popup menu with copy, cut, paste and select-all items.
 */
public class TextInputField extends JTextField
{
	private JPopupMenu popUp;
	private JMenuItem copy;
	private JMenuItem cut;
	private JMenuItem paste;
	private JMenuItem selectAll;
}
