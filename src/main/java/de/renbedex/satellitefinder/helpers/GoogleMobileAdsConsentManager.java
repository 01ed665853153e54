package de.renbedex.satellitefinder.helpers;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.Serializable;

/**
 * The {@link GoogleMobileAdsConsentManager} class is used to manage user consent using {@link
 * UserMessagingPlatform}.
 */
public class GoogleMobileAdsConsentManager implements Serializable {

  public Boolean bIUserDebug = false;
  private final ConsentInformation consentInformation;

  /**
   * One shared instance per process. Later getInstance calls ignore their context and reuse the
   * consent information obtained from the first context.
   */
  private static GoogleMobileAdsConsentManager instance;

  private GoogleMobileAdsConsentManager(Context context) {
    this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
  }

  public static GoogleMobileAdsConsentManager getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleMobileAdsConsentManager(context);
    }
    return instance;
  }

  /**
   * Returns true if the app can request ads.
   */
  public boolean canRequestAds() {
    return this.consentInformation.canRequestAds();
  }

  /**
   * Returns true if a privacy options button is required.
   */
  public boolean isPrivacyOptionsRequired() {
    // Reads the status from the last consent info update, so call gatherConsent first to get a
    // current answer.
    return (this.consentInformation.getPrivacyOptionsRequirementStatus()
        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
  }

  /**
   * The listener is reached by exactly one path: the update error callback, or the form step after
   * a successful update. The form is shown only when the updated status requires it.
   */
  public void gatherConsent(
      Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
    ConsentRequestParameters params;
    // bIUserDebug is read at call time, so it must be set before gatherConsent to apply the debug
    // settings.
    if (this.bIUserDebug) {
      ConsentDebugSettings debugSettings =
          new ConsentDebugSettings.Builder(activity)
              .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
              .build();
      params = new ConsentRequestParameters.Builder()
              .setConsentDebugSettings(debugSettings)
              .build();
    } else {
      params = new ConsentRequestParameters.Builder()
              .build();
    }

    // Update the consent information, then load and show the form if it is required.
    this.consentInformation.requestConsentInfoUpdate(
        activity,
        params,
        () ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity, onConsentGatheringCompleteListener::consentGatheringComplete),
        onConsentGatheringCompleteListener::consentGatheringComplete);
  }

  /**
   * Shows the privacy options form.
   */
  public void showPrivacyOptionsForm(
      Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
    UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener);
  }

  /** Interface definition for a callback to be invoked when consent gathering is complete. */
  public interface OnConsentGatheringCompleteListener {
    void consentGatheringComplete(FormError error);
  }
}
