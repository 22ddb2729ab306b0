/*
 * Declares the certificate share and save events, both carrying an id and a type. Only the share
 * event is also tied to the SHARE appstack token, which is attached before its parameters.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AppstackToken
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.TypeParam

object CertificateEvents {
    // EVENT DEFINITIONS
    /*
    Certificate Share tapped
    */
    val certificateShareTapped =
        EventDefinition
            .createEvent("certificate_share_tapped")
            .withAppstackToken(
                AppstackToken.SHARE,
            ).withParameters2(IdParam(), TypeParam())

    /*
    Certificate Save tapped
    */
    val certificateSaveTapped =
        EventDefinition
            .createEvent("certificate_save_tapped")
            .withParameters2(IdParam(), TypeParam())
}
