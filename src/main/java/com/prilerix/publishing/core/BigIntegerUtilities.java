package com.prilerix.publishing.core;

import java.math.BigInteger;

/**
 * This class is a collection of static utilities that operate on a BigInteger object.
 */
public class BigIntegerUtilities {

	/**
	 * This method will pad the left side of the BigInteger with as many zeros as necessary to make 
	 * the number of digits in the returned String equal to the 'length' value passed in.
	 * 
	 * @param bigIntToPad - the BigInteger to pad
	 * @param length - the desired length of the returned String
	 * @return - the left padded String based on the inputs
	 */
	public static String leftPadWithZeros(BigInteger bigIntToPad, int length){
        // format the number into a string of length:  length
        String returnValue = String.format("%0" + length + "d", bigIntToPad);

        return returnValue;
    }
}
