package pickers

/** Told when the user asks to pick images. */
interface ImagesPickListener {
    fun onImagesPicked()
}
