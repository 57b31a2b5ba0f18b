package com.fenlevel.home

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A repository that works for one screen: it observes the lifecycle of the activity behind its
 * context (g_2 case 20 adds it), and its requests run in that activity's scope (FactoryFunction
 * case 20), or in the global scope for any other context.
 */
abstract class BaseRepositoryWithLifecycle(@JvmField val context: Context?) : DefaultLifecycleObserver
