package app.dogo.com.dogo_android.support.kustomer

import app.dogo.com.dogo_android.support.SupportFeature

/**
 * Support served by the Kustomer chat and knowledge-base SDK.
 */
class KustomerSupportFeature : SupportFeature
