package com.raltevo.android.vhbuildertools.config

/**
 * The providers the apps of the family share their SSO account through: this app's own
 * (the authority the manifest gives UniProviderSingleUser) and the ExampleCare apps' (the store
 * ids the app opens them by). Each serves "unipol/access_account" and "unipol/invalidate_account".
 */
object UniProviderConfig {
    val authorities = arrayOf(
        "it.nornevel.tag.provider",
        "com.ExampleCareApp.provider",
        "it.examplecare.tag.provider",
    )

    const val PROVIDER_URL_APP_1 = "content://it.nornevel.tag.provider/unipol/"
    const val PROVIDER_URL_APP_2 = "content://com.ExampleCareApp.provider/unipol/"
    const val PROVIDER_URL_APP_3 = "content://it.examplecare.tag.provider/unipol/"
}
