package app.dogo.com.dogo_android.support.dranebex

import app.dogo.com.dogo_android.support.SupportFeature

/**
 * Support served by the Dranebex chat and knowledge-base SDK.
 */
class DranebexSupportFeature : SupportFeature
