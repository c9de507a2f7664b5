package com.raltevo.android.vhbuildertools.listener

/** What an app may register in LsdkSensingService.listener; the SDK calls nothing on it. */
interface SensingListener
