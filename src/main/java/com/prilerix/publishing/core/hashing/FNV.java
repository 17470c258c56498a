package com.prilerix.publishing.core.hashing;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * Fowler-Noll-Vo hashing.
 */
public class FNV {
	
	private static final BigInteger offsetBasis32 = new BigInteger("2166136261");
	private static final BigInteger prime32 = new BigInteger("16777619");
	private static final BigInteger modulus32 = BigInteger.ONE.shiftLeft(32);
	
	/**
	 * This method computes the 32-bit FNV-1a hash of the UTF-8 bytes of the String: each byte is
	 * xor-ed into the hash, which is then multiplied by the FNV prime.
	 * 
	 * @param data - the String to hash
	 * @return the hash, as a non-negative BigInteger below 2^32
	 */
	public static BigInteger fnv1a_32(String data){
		BigInteger hash = offsetBasis32;
		
		for(byte dataByte : data.getBytes(StandardCharsets.UTF_8)){
			hash = hash.xor(BigInteger.valueOf(dataByte & 0xff));
			hash = hash.multiply(prime32).mod(modulus32);
		}
		
		return hash;
	}
}
