package checkstate

/**
 * The check belongs to nobody yet; a new or cancelled check starts here.
 */
object CheckOrderState : CheckOrderStateValue
