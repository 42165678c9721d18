package com.valnelin.theblindninja.util;

import android.content.Context;

/**
 * A static slot for a Context shared across the process; it stays null until some code assigns it.
 */
public class CommonResources {
	public static Context COMMON_CONTEXT;
}
