package app.folder

import com.galrifen.documentreaderapp.ui.model.MediaData
import java.util.function.Predicate

/** Keeps the media of one kind: [kind] is a MediaData.mediaType value. */
class MediaKindPredicate(private val kind: Int) : Predicate<MediaData> {
    override fun test(media: MediaData): Boolean = media.mediaType == kind
}
