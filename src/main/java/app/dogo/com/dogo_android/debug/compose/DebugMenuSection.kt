/*
 * Lists the debug menu's sections, each constant carrying the title string it is shown under; ROOT
 * holds the menu's own title.
 */
package app.dogo.com.dogo_android.debug.compose

enum class DebugMenuSection(val title: String) {
    ROOT("Debug menu"),
    FEATURE_ENABLER("Feature Enabler"),
    SUBSCRIPTIONS("Subscriptions & offers"),
    PREMIUM_OVERRIDE("Premium override"),
    ADS("Ads"),
    AD_TRIGGERS("Ad triggers & caps"),
    TOOLS("Tools"),
    IMAGE_UPLOADS("Image uploads"),
    FI_COLLAR("Fi collar"),
    TEMP_SCREENS("Temp screens"),
    BARKIBU("Barkibu insurance")
}
