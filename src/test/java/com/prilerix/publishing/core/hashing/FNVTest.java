/*
 * Pins FNV.fnv1a_32 to known values; the empty string gives the offset basis unchanged, since no
 * byte enters the loop.
 */
package com.prilerix.publishing.core.hashing;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class FNVTest
{
	@Test
	public void givesTheKnownFnv1a32Values()
	{
		assertEquals(new BigInteger("2166136261"), FNV.fnv1a_32(""));
		assertEquals(new BigInteger("3826002220"), FNV.fnv1a_32("a"));
		assertEquals(new BigInteger("3214735720"), FNV.fnv1a_32("foobar"));
	}
}
