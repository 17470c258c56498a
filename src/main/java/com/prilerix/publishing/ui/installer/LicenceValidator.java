/*
 * Decides once, in the constructor, whether a decoded licence response matches the request that
 * produced it, and exposes the answer in the public IsValid field. Later changes to the request or
 * response objects do not update IsValid.
 */
package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.ui.installer.model.DecodedLicenceResponse;
import com.prilerix.publishing.ui.installer.model.LicenceRequest;

public class LicenceValidator {
public boolean IsValid;
	
	private LicenceRequest licenceRequest;
	private DecodedLicenceResponse decodedLicenceResponse;
	
	public LicenceValidator(DecodedLicenceResponse decodedResponse, LicenceRequest request) {
		
		this.licenceRequest = request;
		this.decodedLicenceResponse = decodedResponse;
		this.IsValid = this.validate();
	}
	
	private boolean validate(){
		boolean returnValue = true;
		
		// Short-circuits so later checks are skipped once a null is found
		returnValue = returnValue && this.licenceRequest != null;
		returnValue = returnValue && this.decodedLicenceResponse != null;
		returnValue = returnValue && this.decodedLicenceResponse.getIsLicenceDecodable();
		// Both verification codes are compared ignoring case. The response's values are
		// dereferenced, so they must be non-null once the earlier checks pass.
		returnValue = returnValue && this.decodedLicenceResponse.getProductCodeVerification().equalsIgnoreCase(this.licenceRequest.ProductCodeVerificationCode);
		returnValue = returnValue && this.decodedLicenceResponse.getActivationVerification().equalsIgnoreCase(this.licenceRequest.ActivationCodeVerifcationCode);
		// An expiry of zero days or fewer from the epoch is rejected.
		returnValue = returnValue && decodedLicenceResponse.getDaysFromEpochToExpiry() > 0;
		
		return returnValue;
	}
}
