// Stand-in for the installer host's custom-code API (served by no registry): only what the plug-in calls.
package com.zerog.ia.api.pub;

public class InstallException extends Exception
{
	private static final long serialVersionUID = 1L;
}
