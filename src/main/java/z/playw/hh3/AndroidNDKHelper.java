package z.playw.hh3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins the native game to the Java side. Both ways a message is a JSON object naming a method
 * and its parameters; a message from native code calls that public method of the receiver on the
 * UI thread.
 */
public class AndroidNDKHelper {
    /**
     * Wire keys; the same two keys are used in both directions.
     */
    private static final String CALLING_METHOD_NAME = "calling_method_name";
    private static final String CALLING_METHOD_PARAMS = "calling_method_params";

    /**
     * Stays null until SetNDKReciever runs; a message that arrives earlier fails at getClass()
     * with a NullPointerException and is dropped at 50.
     */
    private static Object callHandler = null;
    private static Handler NDKHelperHandler = null;

    private static native void CPPNativeCallHandler(String json);

    public static void SetNDKReciever(Object receiver) {
        callHandler = receiver;
        // Bound to the main looper, so the receiver's method always runs on the UI thread,
        // whatever thread native code calls from.
        NDKHelperHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                NDKMessage message = (NDKMessage) msg.obj;
                try {
                    message.methodToCall.invoke(callHandler, message.methodParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Called by native code. A malformed message or an unknown method is printed and dropped.
     */
    public static void RecieveCppMessage(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            NDKMessage message = new NDKMessage();
            // Only a public method taking exactly one JSONObject matches. A missing name throws
            // JSONException and an unknown method throws NoSuchMethodException; both are caught
            // below.
            message.methodToCall = callHandler.getClass().getMethod(
                    jsonObj.getString(CALLING_METHOD_NAME), JSONObject.class);
            // optJSONObject gives null when the parameters are absent or are not an object, and
            // the method then gets null.
            message.methodParams = jsonObj.optJSONObject(CALLING_METHOD_PARAMS);
            NDKHelperHandler.sendMessage(NDKHelperHandler.obtainMessage(0, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SendMessageWithParameters(String methodToCall, JSONObject paramList) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(CALLING_METHOD_NAME, methodToCall);
            // org.json drops a key put with a null value, so null parameters send only the method
            // name.
            obj.put(CALLING_METHOD_PARAMS, paramList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when building the object failed.
        CPPNativeCallHandler(obj.toString());
    }
}
