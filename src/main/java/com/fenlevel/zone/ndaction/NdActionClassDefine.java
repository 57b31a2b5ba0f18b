/*
 * Maps each ndaction type to the full name of the class that handles it, filled once when the
 * class loads.
 */
package com.fenlevel.zone.ndaction;

import java.util.Properties;

/**
 * The handler class of each ndaction type, as NdAction.createNdAction looks it up.
 */
public final class NdActionClassDefine {
	/**
	 * Keyed by action type; setting the same type again would replace the earlier class.
	 */
	public static final Properties actionClasses = new Properties();

	static {
		// Each value is a class in this same package, for example
		// "com.fenlevel.zone.ndaction.VideoListNdAction" for "videolist".
		String pkg = NdActionClassDefine.class.getPackage().getName() + ".";
		actionClasses.setProperty(NdAction.ND_ACTION_TO_BROWSER, pkg + "ToBrowserAction");
		actionClasses.setProperty(NdAction.ND_ACTION_TO_FRONT_PAGE, pkg + "ToFrontPageNdAction");
		actionClasses.setProperty(NdAction.ND_ACTION_TO_SIGN_IN, pkg + "ToSigninNdAction");
		actionClasses.setProperty(NdAction.ND_ACTION_TO_TOINWEB, pkg + "ToInwebAction");
		actionClasses.setProperty(NdAction.ND_ACTION_TO_TOINWEB_WITH_TP, pkg + "ToInwebWithTpAction");
		actionClasses.setProperty(NdAction.ND_ACTION_TO_FOR_YOU, pkg + "ToForYouNdAction");
		// These two types are plain strings here rather than NdAction constants.
		actionClasses.setProperty("videolist", pkg + "VideoListNdAction");
		actionClasses.setProperty("playvideo", pkg + "PlayVideoNdAction");
		actionClasses.setProperty(RequestPayNdAction.ACTION_TYPE, pkg + "RequestPayNdAction");
	}
}
