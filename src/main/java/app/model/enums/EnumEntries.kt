package app.model.enums

import markers.MappedMarker

/**
 * A list of all enum values, associated with the enum class.
 */
@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public interface EnumEntries<E : Enum<E>> : List<E>, MappedMarker
