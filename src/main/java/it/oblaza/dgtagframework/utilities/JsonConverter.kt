/*
 * Converts JSON text and org.json objects into plain Kotlin maps and lists, and serializes maps
 * back to JSON text. convertToMap parses with stringToJson and then passes the result through
 * jsonToMap to toMap. toMap and toList call each other so that each nested JSONObject becomes a
 * Map and each JSONArray becomes a List. convertToJsonString runs on the IO dispatcher. Both entry
 * points catch JSONException, log it under "uterror" and return null.
 */
package it.oblaza.dgtagframework.utilities

import it.oblaza.dgtagframework.helpers.debug.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

suspend fun convertToJsonString(map: Map<String, Any?>) : String?{
    return withContext(Dispatchers.IO) {
        try {
            JSONObject(map).toString()
        }catch (jsonException: JSONException){
            Log.e("uterror" , "convertToJsonString " + jsonException.message)
            null
        }
    }
}

fun convertToMap(text: String) : Map<String, Any>?{
    try{
        return jsonToMap(stringToJson(text))
    }catch (jsonException: JSONException){
        Log.e("uterror" , "convertToMap " + jsonException.message)
    }
    return null
}

fun jsonToMap(json: JSONObject): Map<String, Any> {
    var retMap: Map<String, Any> = HashMap()
    if (json !== JSONObject.NULL) {
        retMap = toMap(json)
    }
    return retMap
}

/**
 * Mutually recursive with toMap, so nesting depth is kept, e.g. [1, {"b":2}] becomes listOf(1,
 * mapOf("b" to 2)).
 */
fun toList(array: JSONArray): List<Any> {
    val list: MutableList<Any> = ArrayList()
    for (i in 0 until array.length()) {
        var value = array[i]
        if (value is JSONArray) {
            value = toList(value)
        } else if (value is JSONObject) {
            value = toMap(value)
        }
        list.add(value)
    }
    return list
}

fun toMap(jsonObject: JSONObject): Map<String, Any> {
    val map: MutableMap<String, Any> = HashMap()
    val keysItr = jsonObject.keys()
    while (keysItr.hasNext()) {
        val key = keysItr.next()
        // JSONObject.NULL is neither an array nor an object, so it is stored unchanged rather than
        // as a Kotlin null.
        var value = jsonObject[key]
        if (value is JSONArray) {
            value = toList(value)
        } else if (value is JSONObject) {
            value = toMap(value)
        }
        map[key] = value
    }
    return map
}

fun stringToJson(text: String) : JSONObject {
    return JSONObject(text)
}
