/*
 * Stores and reads the house-ad group and a unit name per group through PreferenceService, keyed
 * by the group's name string and mapped back with HouseAdGroup.fromName.
 */
package ads.house.prefs

import app.dogo.com.dogo_android.feature.ads.house.domain.HouseAdGroup
import app.dogo.com.dogo_android.service.PreferenceService

class HouseAdPreferences(private val preferenceService: PreferenceService) {

    fun getGroup(): HouseAdGroup? {
        return HouseAdGroup.fromName(preferenceService.groupName())
    }

    fun getUnitName(group: HouseAdGroup): String? {
        return preferenceService.unitName(group.name)
    }

    /**
     * A null group is passed on as a null name to saveGroup.
     */
    fun setGroup(group: HouseAdGroup?) {
        preferenceService.saveGroup(group?.name)
    }

    fun setUnitName(group: HouseAdGroup, unitName: String) {
        preferenceService.saveUnitName(group.name, unitName)
    }

}
