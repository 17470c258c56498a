package com.prilerix.publishing.core;

/**
 * This class is a collection of static utilities that operate on a String object.
 */
public class StringUtilities {

	/**
	 * True only for a non-empty string made of the digits 0-9, so that the value can be parsed
	 * straight after the check.
	 * 
	 * @param value - the String to check
	 * @return - whether every character of the value is a digit
	 */
	public static boolean isNumeric(String value){
		boolean returnValue = value != null && !value.isEmpty();
		
		for(int i = 0 ; returnValue && i < value.length() ; i++){
			char character = value.charAt(i);
			returnValue = character >= '0' && character <= '9';
		}
		
		return returnValue;
	}
	
	/**
	 * False for null, empty and white space only values.
	 * 
	 * @param value - the String to check
	 * @return - whether the value holds anything but white space
	 */
	public static boolean isNotNullOrWhiteSpace(String value){
		return value != null && !value.trim().isEmpty();
	}
}
