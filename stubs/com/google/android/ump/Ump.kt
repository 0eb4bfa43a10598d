// Stand-in for Google's User Messaging Platform (com.google.android.ump): consent is already given.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError

class ConsentRequestParameters {
    class Builder {
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation {
    fun requestConsentInfoUpdate(
        activity: Activity, params: ConsentRequestParameters, onSuccess: () -> Unit, onFailure: (FormError) -> Unit,
    ) {
        // Always succeeds and never calls onFailure, unlike the real platform, which can report
        // errors.
        Handler(Looper.getMainLooper()).post(onSuccess)
    }

    fun canRequestAds() = true
}

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = consentInformation

    /** No form is needed, so onDismissed runs at once with no error. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, onDismissed: (FormError?) -> Unit) = onDismissed(null)
}
