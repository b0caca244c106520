package callbacks

/**
 * Makes the row binding (a ViewBinding) for a parent ViewGroup and a view type.
 */
interface ViewHolderFactory : (Any, Any) -> Any
