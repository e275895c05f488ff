/*
 * Abstract base that makes a subclass both an AbilityDelegate and a Parcelable.
 */
package ru.dalvoza.presentation.design.dialog

import ability.AbilityDelegate
import android.os.Parcelable

abstract class ParcelableBase : AbilityDelegate(), Parcelable
