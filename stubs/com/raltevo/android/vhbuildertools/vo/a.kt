/* Short name of Retrofit's Gson converter (served converter-gson 2.11): a(gson) is the factory over that Gson. */
package com.raltevo.android.vhbuildertools.vo

import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory

fun a(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)
