/*
 * Recovers licence details from a numeric response code by subtracting the FNV-1a 32-bit hash of
 * the request's product code and reading fixed digit positions of the zero-padded result. Decoding
 * happens inside the constructor, so the getters hold their final values once it returns.
 */
package com.prilerix.publishing.ui.installer.model;

import com.prilerix.publishing.core.BigIntegerUtilities;
import com.prilerix.publishing.core.StringUtilities;
import com.prilerix.publishing.core.hashing.FNV;

import java.math.BigInteger;

public class DecodedLicenceResponse {
	
	private String requestActivationCode;
	private boolean isLicenceDecodable;
	private String productCode;
	private String originalResponseCode;
	private String activationVerification;
	private String productCodeVerification;
	private int daysFromEpochToExpiry;

	public DecodedLicenceResponse(LicenceResponse response, LicenceRequest request) {
		if (response != null && request != null) {
    		productCode = request.ProductCode;
    		requestActivationCode = request.ActivationCode;
    		originalResponseCode = response.ResponseCode;
    		// All three codes must be non-null; otherwise, as when either argument is null, the
    		// verification getters return null and the expiry getter returns 0.
    		isLicenceDecodable = productCode != null && requestActivationCode != null && originalResponseCode != null;
    		decodeResponse();
    	}		
	}
	
	public boolean getIsLicenceDecodable() {
		return isLicenceDecodable;
	}
	
	public String getActivationVerification() {
		return activationVerification;
	}
	
	public String getProductCodeVerification() {
		return productCodeVerification;
	}
	
	public int getDaysFromEpochToExpiry() {
		return daysFromEpochToExpiry;
	}
	
	protected void decodeResponse() {
		
        if (getIsLicenceDecodable())
        {
            // First get the FNV hash of the product code
            BigInteger fnvOfProductCode = FNV.fnv1a_32(productCode);
            // Throws NumberFormatException if the response code is not a decimal integer.
            BigInteger responseCode = new BigInteger(originalResponseCode);
            BigInteger inTheClearResponse = responseCode.subtract(fnvOfProductCode);
        
            // Padding back to the original length restores leading zeros so the digit positions
            // line up; for example "0123456789" gives expiry 1234, activation check "567" and
            // product check "89". At least ten characters are needed here, or substring throws.
            String inTheClearResponseAsString = BigIntegerUtilities.leftPadWithZeros(inTheClearResponse, originalResponseCode.length());
            // the 6th, 7th & 8th digits
            activationVerification = inTheClearResponseAsString.substring(5, 8);
            // the 9th & 10th digits
            productCodeVerification = inTheClearResponseAsString.substring(8, 10);
            // the first five digits are the days from the epoch to expiry
            daysFromEpochToExpiry = getOffSetFromEpoch(inTheClearResponseAsString);
        }
	}

    private static int getOffSetFromEpoch( String inTheClearResponseAsString ) {
        int returnOffSet = 0;
        String offSetAsString = inTheClearResponseAsString.substring( 0, 5 );
        if ( StringUtilities.isNumeric( offSetAsString )){
        	 returnOffSet =  Integer.parseInt( offSetAsString );
        }
        
        return returnOffSet;
    }   
}
