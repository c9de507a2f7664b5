/*
 * Stand-ins for Firebase platform-info's LibraryVersion, GlobalLibraryVersionRegistrar and
 * DefaultUserAgentPublisher, which `pager.MultiFunction`'s user-agent mode builds. The served
 * firebase-common keeps their constructors, the registrar's shared instance and LibraryVersion itself
 * package-private, so they are plain classes holding what the copy hands them.
 */
package com.raltevo.android.vhbuildertools.versions

/** A library's name and version, as registered components report them. */
class LibraryVersion(val libraryName: String, val version: String)

/** The shared registry of library versions; the release build's merged constructor takes its kind. */
class VersionRegistry(val kind: Int) {
    companion object {
        /** The one registry, made on first use by the user-agent component. */
        @Volatile @JvmStatic var instance: VersionRegistry? = null
    }
}

/** The user agent built from the registered library versions. */
class UserAgentPublisher(val libraryVersions: Set<LibraryVersion>, val registry: VersionRegistry?)
