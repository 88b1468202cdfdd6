/*
 * Supplies home-screen layout inflation as a function object that HomeActivity passes to its base
 * class.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.view.LayoutInflater
import com.zalteno.fbbirthdayfetcher.databinding.ActivityHomeBinding

object HomeActivityBindingInflater: (LayoutInflater)->ActivityHomeBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityHomeBinding.inflate(inflater)
}
