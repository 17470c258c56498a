// Stand-in for the installer host's custom-code API (served by no registry): the one implementation
// behind InstallerProxy, UninstallerProxy and CustomCodePanelProxy.
package com.zerog.ia.api.pub;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gives access to the installer's variables, held in a store that the host can hand to every
 * proxy, and to the CustomError service.
 */
public abstract class HostProxy implements ServiceAccess, VariableAccess
{
	private static final Pattern variableReference = Pattern.compile("\\$(\\w+)\\$");

	private Map<String, Object> variables;
	private CustomError customError = new CustomError();
	private boolean aborted = false;

	protected HostProxy(Map<String, Object> variables)
	{
		this.variables = variables;
	}

	public Object getService(Class<?> serviceClass)
	{
		return serviceClass == CustomError.class ? this.customError : null;
	}

	public Object getVariable(String name)
	{
		return this.variables.get(name);
	}

	public void setVariable(String name, Object value)
	{
		this.variables.put(name, value);
	}

	public String substitute(String text)
	{
		return variableReference.matcher(text).replaceAll(reference ->
			Matcher.quoteReplacement(String.valueOf(this.variables.getOrDefault(reference.group(1), ""))));
	}

	/**
	 * Records that the installation was aborted; the host stops once the call returns.
	 */
	public void abortInstallation(int exitCode)
	{
		this.aborted = true;
	}

	public boolean isAborted()
	{
		return this.aborted;
	}
}
