/*
 * Checks that DealerHashingAlgorithm deals characters round the hands and stacks the hands, and
 * that decrypt reverses encrypt at any length.
 */
package com.prilerix.publishing.core.hashing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DealerHashingAlgorithmTest
{
	@Test
	public void dealsTheCardsRoundTheHandsAndStacksThem()
	{
		// With 3 hands, a,d,g go to the first, b,e to the second and c,f to the third, which
		// joined gives "adgbecf".
		assertEquals("adgbecf", DealerHashingAlgorithm.encrypt("abcdefg", 3));
		assertEquals("abcdefg", DealerHashingAlgorithm.decrypt("adgbecf", 3));
	}
	
	@Test
	public void decryptUndoesEncryptWhetherOrNotTheLengthIsAMultipleOfTheHandSize()
	{
		// 40 characters leave 5 over after full rounds of 7 hands, while the second string is 21,
		// three full rounds.
		String notAMultipleOfSeven = "PUB42|1234123412341234|20800|content-key";
		String aMultipleOfSeven = "abcdefghijklmnopqrstu";
		
		assertEquals(notAMultipleOfSeven, DealerHashingAlgorithm.decrypt(DealerHashingAlgorithm.encrypt(notAMultipleOfSeven, "7"), "7"));
		assertEquals(aMultipleOfSeven, DealerHashingAlgorithm.decrypt(DealerHashingAlgorithm.encrypt(aMultipleOfSeven, "7"), "7"));
	}
}
