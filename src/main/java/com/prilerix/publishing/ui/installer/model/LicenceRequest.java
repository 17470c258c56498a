/*
 * Carries the codes sent for licence activation and derives two verification codes from them at
 * construction, with the previous activation code set to empty.
 */
package com.prilerix.publishing.ui.installer.model;

import com.prilerix.publishing.core.StringUtilities;

public class LicenceRequest {
	
	public String ActivationCode;
	public String ProductCode;
	public String CultureInfo;
	public String PreviousActivationCode;
	public String ActivationCodeVerifcationCode;
	public String  ProductCodeVerificationCode;

	
	/**
	 * A request needs non-blank activation and product codes; the other fields are not checked.
	 */
	public boolean isValid() {
		if (ActivationCode == null || ActivationCode.trim().length() <= 0)
			return false;
		if (ProductCode == null || ProductCode.trim().length() <= 0)
			return false;
		return true;
	}
	
    private String defaultPreviousActivationCode;
    
	public LicenceRequest (String activationCode, String productCode, String cultureInfo) {
		defaultPreviousActivationCode = "";
	      ActivationCode = activationCode;
          ProductCode = productCode;
          CultureInfo = cultureInfo;
          PreviousActivationCode = defaultPreviousActivationCode;
          setVerificationProperties();
	}
	
    private void setVerificationProperties()
    {
        // build up the verification properties:
        if (ActivationCode != null && ActivationCode.length() > 13)
        {
            // Takes the characters from index 13 up to index 16 or the end, so a 15-character code
            // yields two characters and longer codes yield three.
            int minlength =  Math.min(ActivationCode.length(), ( 12 + 4 ));
        	ActivationCodeVerifcationCode = ActivationCode.substring( 13, minlength );
        }     

        if (ProductCode != null)
        {
        	String productCodeDigits = ProductCode.replaceAll("\\D+","");
            int productCodeDigitsAsInt = 0;
            if (StringUtilities.isNumeric( productCodeDigits )){
            	productCodeDigitsAsInt = Integer.parseInt(productCodeDigits );
            }
          
            // keep only the digits and then make the two digit verification code
            ProductCodeVerificationCode = String.format("%02d", productCodeDigitsAsInt ).substring(0,2) ;
        }
    }
}
