// Stand-in for the installer host's custom-code API (served by no registry): only what the plug-in calls.
package com.zerog.ia.api.pub;

import java.util.Map;

public class CustomCodePanelProxy extends HostProxy
{
	public CustomCodePanelProxy(Map<String, Object> variables)
	{
		super(variables);
	}
}
