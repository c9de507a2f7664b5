/*
 * Builds analytics page events as AnalyticsData by picking one of nine constructors, one per
 * screen or funnel. Each constructor passes a fixed page name plus SessionState.appId, loginState,
 * connectionState and AdobeIdentityStore.adobeSdkVersion, read when the object is created. Most
 * constructors also pass a map of extra fields. That map holds user identifiers, funnel labels
 * and, for the permission screens, an "items" text listing each capability's status.
 */
package com.raltevo.android.vhbuildertools.th

import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore
import java.util.Locale

/**
 * Carries no state or methods of its own; every value is fixed by the chosen constructor and
 * handed to the AnalyticsData super constructor.
 */
public class AnalyticsEvent : AnalyticsData {
    /**
     * The no-argument form sends only the battery-usage detail page name under riattivazione, with
     * no extra map.
     */
    public constructor() : super(
        "riattivazione:autorizzazioni:dettaglio:configurazioni aggiuntive:utilizzo batteria",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.adobeSdkVersion,
        SessionState.connectionState,
    )

    /**
     * The error page always reports "errore generico" for the elements, messages and type fields,
     * whatever the failure was; only the user's cf and telephone vary.
     */
    public constructor(userCf: String, userTelephone: String) : super(
        "pagina errore",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.adobeSdkVersion,
        SessionState.connectionState,
        mapOf(
            "user_cf" to userCf,
            "user_telephone" to userTelephone,
            "error_elements" to "errore generico",
            "error_messages" to "errore generico",
            "error_type" to "errore generico",
        ),
    )

    /**
     * The homepage event has no funnel fields. Its "items" text is built by concatenating a
     * bracketed object with fixed indentation and newlines, each capability set to "ok" or
     * "risolvi". Geolocation and bluetooth are "ok" only when both needed and granted, and
     * physical activity and push depend on their needed flag alone. items_quantity reads
     * "<totalPairedSteps> su 5", so 3 gives "3 su 5".
     */
    public constructor(
        userCf: String,
        userTelephone: String,
        totalPairedSteps: Int,
        geolocationNeeded: Boolean,
        batteryNeeded: Boolean,
        accelerometerNeeded: Boolean,
        bluetoothNeeded: Boolean,
        pushNeeded: Boolean,
        geolocationGranted: Boolean,
        bluetoothGranted: Boolean,
        batteryFixed: Boolean,
        appInBackground: Boolean,
    ) : super(
        "homepage",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.adobeSdkVersion,
        SessionState.connectionState,
        mapOf(
            "user_cf" to userCf,
            "user_telephone" to userTelephone,
            "items" to "[{\n" + "                        \"geolocalizzazione\": \"" +
                (if (geolocationNeeded && geolocationGranted) "ok" else "risolvi") + "\",\n" +
                "                        \"risparmio batteria\": \"" +
                (if (batteryNeeded && appInBackground && !batteryFixed) "ok" else "risolvi") + "\",\n" +
                "                        \"attivita fisica\":\"" +
                (if (accelerometerNeeded) "ok" else "risolvi") + "\",\n" +
                "                        \"bluetooth\":\"" +
                (if (bluetoothNeeded && bluetoothGranted) "ok" else "risolvi") + "\",\n" +
                "                        \"notifiche push\":\"" +
                (if (pushNeeded) "ok" else "risolvi") + "\"\n" +
                "                      }];",
            "items_quantity" to "$totalPairedSteps su 5",
        ),
    )

    /**
     * authMethod chooses funnel_type: true gives "credenziali nornevel" and false gives
     * "riconoscimento driver". The same rule recurs in every constructor that takes authMethod.
     */
    public constructor(
        userCf: String,
        userTelephone: String,
        authMethod: Boolean,
    ) : super(
        "login:otp",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.adobeSdkVersion,
        SessionState.connectionState,
        mapOf(
            "funnel_name" to "login",
            "funnel_type" to (if (authMethod) "credenziali nornevel" else "riconoscimento driver"),
            "user_cf" to userCf,
            "user_telephone" to userTelephone,
        ),
    )

    /**
     * This overload differs from the onboarding one below only by lacking isUpdate. Each item
     * status comes from AdobeIdentityStore.itemStatus, given that capability's needed and granted
     * flags. In this map user_telephone is placed after items_quantity rather than after user_cf.
     */
    public constructor(
        userCf: String,
        userTelephone: String,
        authMethod: Boolean,
        totalPairedSteps: Int,
        geolocationNeeded: Boolean,
        batteryNeeded: Boolean,
        accelerometerNeeded: Boolean,
        bluetoothNeeded: Boolean,
        pushNeeded: Boolean,
        geolocationGranted: Boolean,
        batteryGranted: Boolean,
        accelerometerGranted: Boolean,
        bluetoothGranted: Boolean,
        pushGranted: Boolean,
    ) : super(
        "riattivazione autorizzazioni",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.adobeSdkVersion,
        SessionState.connectionState,
        mapOf(
            "funnel_name" to "riattivazioni",
            "funnel_type" to (if (authMethod) "credenziali nornevel" else "riconoscimento driver"),
            "user_cf" to userCf,
            "items" to "[{\n" + "                        \"geolocalizzazione\": \"" +
                AdobeIdentityStore.itemStatus(geolocationNeeded, geolocationGranted) + "\",\n" +
                "                        \"risparmio batteria\": \"" +
                AdobeIdentityStore.itemStatus(batteryNeeded, batteryGranted) + "\",\n" +
                "                        \"attivita fisica\":\"" +
                AdobeIdentityStore.itemStatus(accelerometerNeeded, accelerometerGranted) + "\",\n" +
                "                        \"bluetooth\":\"" +
                AdobeIdentityStore.itemStatus(bluetoothNeeded, bluetoothGranted) + "\",\n" +
                "                        \"notifiche push\":\"" +
                AdobeIdentityStore.itemStatus(pushNeeded, pushGranted) + "\"\n" +
                "                      }];",
            "items_quantity" to "$totalPairedSteps su 5",
            "user_telephone" to userTelephone,
        ),
    )

    /**
     * Overload resolution picks this form over the riattivazione one by its extra isUpdate
     * parameter. activation_type is "aggiornamento" when isUpdate is true and "nuova" otherwise,
     * and the items and items_quantity text are built as in the riattivazione event.
     */
    public constructor(
        userCf: String,
        userTelephone: String,
        authMethod: Boolean,
        totalPairedSteps: Int,
        geolocationNeeded: Boolean,
        batteryNeeded: Boolean,
        accelerometerNeeded: Boolean,
        bluetoothNeeded: Boolean,
        pushNeeded: Boolean,
        geolocationGranted: Boolean,
        batteryGranted: Boolean,
        accelerometerGranted: Boolean,
        bluetoothGranted: Boolean,
        pushGranted: Boolean,
        isUpdate: Boolean,
    ) : super(
        "onboarding:autorizzazioni",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.adobeSdkVersion,
        SessionState.connectionState,
        mapOf(
            "funnel_name" to "onboarding",
            "funnel_type" to (if (authMethod) "credenziali nornevel" else "riconoscimento driver"),
            "user_cf" to userCf,
            "user_telephone" to userTelephone,
            "items" to "[{\n" + "                        \"geolocalizzazione\": \"" +
                AdobeIdentityStore.itemStatus(geolocationNeeded, geolocationGranted) + "\",\n" +
                "                        \"risparmio batteria\": \"" +
                AdobeIdentityStore.itemStatus(batteryNeeded, batteryGranted) + "\",\n" +
                "                        \"attivita fisica\":\"" +
                AdobeIdentityStore.itemStatus(accelerometerNeeded, accelerometerGranted) + "\",\n" +
                "                        \"bluetooth\":\"" +
                AdobeIdentityStore.itemStatus(bluetoothNeeded, bluetoothGranted) + "\",\n" +
                "                        \"notifiche push\":\"" +
                AdobeIdentityStore.itemStatus(pushNeeded, pushGranted) + "\"\n" +
                "                      }];",
            "items_quantity" to "$totalPairedSteps su 5",
            "activation_type" to (if (isUpdate) "aggiornamento" else "nuova"),
        ),
    )

    /**
     * isOnboarding picks funnel_name: true gives "onboarding" and false gives "aggiunta
     * dispositivo". The page name is always "abbinamento".
     */
    public constructor(
        userCf: String,
        userTelephone: String,
        isOnboarding: Boolean,
        authMethod: Boolean,
    ) : super(
        "abbinamento",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.adobeSdkVersion,
        SessionState.connectionState,
        mapOf(
            "funnel_name" to (if (isOnboarding) "onboarding" else "aggiunta dispositivo"),
            "funnel_type" to (if (authMethod) "credenziali nornevel" else "riconoscimento driver"),
            "user_cf" to userCf,
            "user_telephone" to userTelephone,
        ),
    )

    /**
     * The page name always says "riconoscimento driver", but funnel_type still follows authMethod,
     * so passing true reports "credenziali nornevel" on that page.
     */
    public constructor(
        authMethod: Boolean,
    ) : super(
        "login:riconoscimento driver",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.adobeSdkVersion,
        SessionState.connectionState,
        mapOf(
            "funnel_name" to "login",
            "funnel_type" to (if (authMethod) "credenziali nornevel" else "riconoscimento driver"),
        ),
    )

    /**
     * The page name appends pageTitle lowercased with Locale.ROOT, so the result does not change
     * with the device locale, and then replaces only "à" with "a". For example "Attività Fisica"
     * becomes "onboarding:autorizzazioni:dettaglio:attivita fisica", while other accented letters
     * such as "è" are kept.
     */
    public constructor(
        pageTitle: String,
    ) : super(
        "onboarding:autorizzazioni:dettaglio:" +
            pageTitle.lowercase(Locale.ROOT).replace("\u00e0", "a"),
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.adobeSdkVersion,
        SessionState.connectionState,
    )
}
