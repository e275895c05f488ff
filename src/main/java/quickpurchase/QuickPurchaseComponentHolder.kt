package quickpurchase

/**
 * The quick purchase component, built by the first quick purchase screen and shared by the later
 * ones.
 */
object QuickPurchaseComponentHolder {

    var component: DaggerQuickPurchaseComponent? = null
}
