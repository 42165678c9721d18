// Stand-in for Google+ sign-in (not to be had here): the API and scope names that the sign-in client is given.
package com.google.android.gms.plus;

public class Plus {
	public static final String API = "Plus.API";
	public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
}
