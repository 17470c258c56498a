// Stand-in for the installer host's custom-code API (served by no registry): only what the plug-in calls.
package com.zerog.ia.api.pub;

public interface ServiceAccess
{
	Object getService(Class<?> serviceClass);
}
