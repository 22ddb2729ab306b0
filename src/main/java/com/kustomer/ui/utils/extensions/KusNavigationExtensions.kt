package com.kustomer.ui.utils.extensions

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each bottom bar item its own navigation host and back stack: one [NavHostFragment] per
 * graph of [navGraphs] (graph id to start arguments), all in [containerId], the selected one
 * attached and primary. The bar's item ids are the graphs' ids. [intent] deep links reach the host
 * whose graph handles them. Emits the selected host's controller.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphs: Map<Int, Bundle?>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
): LiveData<NavController> {
    val selectedController = MutableLiveData<NavController>()
    val hostsByItem = linkedMapOf<Int, NavHostFragment>()

    navGraphs.entries.forEachIndexed { index, (navGraphId, args) ->
        val tag = "kus_bottom_navigation#$index"
        val host = fragmentManager.findFragmentByTag(tag) as? NavHostFragment
            ?: NavHostFragment.create(navGraphId, args).also {
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
        val itemId = host.navController.graph.id
        hostsByItem[itemId] = host
        host.navController.handleDeepLink(intent)
    }

    fun select(itemId: Int) {
        val selected = hostsByItem[itemId] ?: return
        fragmentManager.beginTransaction().apply {
            hostsByItem.values.forEach { if (it === selected) attach(it) else detach(it) }
            setPrimaryNavigationFragment(selected)
        }.commitNow()
        selectedController.value = selected.navController
    }

    if (selectedItemId !in hostsByItem.keys) selectedItemId = hostsByItem.keys.first()
    select(selectedItemId)
    setOnItemSelectedListener { item ->
        select(item.itemId)
        true
    }
    setOnItemReselectedListener { item ->
        hostsByItem[item.itemId]?.navController?.let { it.popBackStack(it.graph.startDestinationId, false) }
    }
    return selectedController
}
