/* OkHttp's cookie domain match (private in the served Cookie) under the shrunk class its copy calls it on. */
package com.raltevo.android.vhbuildertools.v1

/** [host] is [domain] or a subdomain of it; an IP address only matches itself. */
fun ParcelReader.matchesDomain(host: String, domain: String): Boolean {
    if (host == domain) return true
    return host.endsWith(domain) && host[host.length - domain.length - 1] == '.' &&
        !host.contains(':') && !host.all { it.isDigit() || it == '.' }
}
