/*
 * Resolves a string resource id by name at run time; Android returns 0 when no such resource
 * exists.
 */
package com.pt.gamesdk.tools;

import android.content.Context;

public class Helper {
    public static int getResStr(Context context, String name) {
	return context.getResources().getIdentifier(name, "string",
		context.getPackageName());
    }
}
