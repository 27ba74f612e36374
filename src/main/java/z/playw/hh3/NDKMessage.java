/*
 * Pairs a reflected Method with the JSON parameters to pass it.
 */
package z.playw.hh3;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {

	public Method     methodToCall;
	public JSONObject methodParams;
	
}
