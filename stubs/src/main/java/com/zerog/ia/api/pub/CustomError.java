// Stand-in for the installer host's custom-code API (served by no registry): only what the plug-in calls.
package com.zerog.ia.api.pub;

/**
 * Collects a message and writes it as one line to the installer's log, here standard error.
 */
public class CustomError
{
	private StringBuilder message = new StringBuilder();

	public void appendMessage(String text)
	{
		this.message.append(text);
	}

	public void log()
	{
		System.err.println(this.message);
		this.message.setLength(0);
	}
}
