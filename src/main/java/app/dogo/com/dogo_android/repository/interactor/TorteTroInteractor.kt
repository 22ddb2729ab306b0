/*
 * Holds a TorteTroRepository passed in at construction and declares no members.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.local.TorteTroRepository

class TorteTroInteractor(
    private val torteTroRepository: TorteTroRepository,
) {

}
