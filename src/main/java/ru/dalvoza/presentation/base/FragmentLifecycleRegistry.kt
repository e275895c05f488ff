package ru.dalvoza.presentation.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle a base fragment keeps for its hidden state: CREATED while hidden, RESUMED when
 * shown.
 */
class FragmentLifecycleRegistry(owner: LifecycleOwner) : LifecycleRegistry(owner)
