// Stand-in for the installer host's custom-code API (served by no registry): only what the plug-in calls.
package com.zerog.ia.api.pub;

import javax.swing.JPanel;

public abstract class CustomCodePanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public abstract boolean setupUI(CustomCodePanelProxy customCodePanelProxy);

	public abstract boolean okToContinue();

	public abstract boolean okToGoPrevious();

	public abstract String getTitle();
}
