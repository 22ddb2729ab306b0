/*
 * Two fixed header lambdas for the family paywall that differ only in the dog name they pass. Each
 * one stacks FamilyTag, Headline and Benefits in a single centered column, with padding and
 * spacing taken from MaterialTheme.dimens.
 */
package app.dogo.com.dogo_android.subscription.tiers.family

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import sizes.dimens

internal val familyPaywallHeaderWithDogName: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(MaterialTheme.dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FamilyTag()
            // The same literal name goes to both Headline and Benefits, so both parts render for
            // one dog.
            Headline(dogName = "Milo")
            Benefits(dogName = "Milo")
        }
}

internal val familyPaywallHeaderWithoutDogName: @Composable () -> Unit = {
    Column(modifier = Modifier.padding(MaterialTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FamilyTag()
        // Null goes to both Headline and Benefits here, which gives the header variant with no dog
        // name.
        Headline(dogName = null)
        Benefits(dogName = null)
    }
}
