package com.prilerix.publishing.ui.controls;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that holds at most a given number of characters: an insert that would make
 * the text longer is refused.
 */
public class JTextFieldLimit extends PlainDocument
{
	private static final long serialVersionUID = 1L;
	
	private int limit;
	
	public JTextFieldLimit(int limit)
	{
		this.limit = limit;
	}
	
	@Override
	public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
	{
		if(text != null && getLength() + text.length() <= this.limit)
		{
			super.insertString(offset, text, attributes);
		}
	}
}
