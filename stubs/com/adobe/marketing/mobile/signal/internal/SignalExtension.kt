/* Stand-in for the Adobe extension class the app registers with MobileCore (see com/adobe/marketing/mobile/MobileCore.kt). */
package com.adobe.marketing.mobile.signal.internal

class SignalExtension
