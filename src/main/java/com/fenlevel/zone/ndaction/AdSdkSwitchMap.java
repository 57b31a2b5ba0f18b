/*
 * Builds a lookup table indexed by AdSdkType ordinal that gives branch numbers 1 to 4 for four SDK
 * types; every other constant keeps the default 0.
 */
package com.fenlevel.zone.ndaction;

import com.tormelin.advertise.AdSdkType;

/**
 * AdSdkType 序号到 switch 分支的映射表
 */
public abstract class AdSdkSwitchMap {

	public static final int[] $SwitchMap$com$changdu$advertise$AdSdkType;

	static {
		int[] map = new int[AdSdkType.values().length];
		// Each assignment is wrapped so that a constant missing from the enum at run time leaves
		// its slot at 0 instead of breaking class initialization.
		try {
			map[AdSdkType.FACEBOOK.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[AdSdkType.ADMOB.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[AdSdkType.TRAD_PLUS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[AdSdkType.SDK_101.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$changdu$advertise$AdSdkType = map;
	}

}
