// Stand-in for the installer host's custom-code API (served by no registry): only what the plug-in calls.
package com.zerog.ia.api.pub;

public interface VariableAccess
{
	Object getVariable(String name);

	void setVariable(String name, Object value);

	/**
	 * Replaces each $NAME$ in the text by the value of variable NAME; an unset variable gives "".
	 */
	String substitute(String text);
}
