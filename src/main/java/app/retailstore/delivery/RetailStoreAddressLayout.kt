/*
 * ConstraintLayout subclass with only a protected constructor that takes a context; the lint
 * suppression covers the missing XML constructors.
 */
package app.retailstore.delivery

import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ViewConstructor")
internal class RetailStoreAddressLayout protected constructor(context: Context) :
        ConstraintLayout(context)
