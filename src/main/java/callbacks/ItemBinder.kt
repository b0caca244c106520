package callbacks

/**
 * Binds one item to the row binding that ItemAdapter made for it.
 */
interface ItemBinder {
    fun bind(languageModel: Any, position: Any, binding: Any): Any
}
