@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.enums

import kotlin.jvm.internal.markers.KMappedMarker

/**
 * A list of all enum values, associated with the enum class.
 */
@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public interface EnumEntries<E : Enum<E>> : List<E>, KMappedMarker
