package ru.dalvoza.customer.presentation.main

// Вызвать у обновляемого проверку на появление новой версии приложения.
internal class ReloadUpdateAction(private val fragment: StoreMainFragment) : () -> Unit {
    override fun invoke() {
        // Each invocation starts a new checkUpdate call with the flag set to true.
        fragment.appUpdater.checkUpdate(true)
    }
}
