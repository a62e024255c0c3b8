/*
 * Sorts a failed request into one of six byte codes by its Volley error type. When the failure
 * carried an HTTP body, it also parses that body into an ErrorInfo. Both steps run once, in the
 * constructor, and getCurretnError and getErrorInfo then return their results.
 */
package com.zallalio.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ANResponseError{
	public static final byte ERROR_TIMEOUT = 0X0B;
	public static final byte ERROR_NOCONNECTION = 0X0C;
	public static final byte ERROR_AUTH_FAILURE = 0X0D;
	public static final byte ERROR_SERVER = 0X0E;
	public static final byte ERROR_NETWORK = 0X0F;
	public static final byte ERROR_OTHER = 0X10;
	
	private byte curretnError;
	private ErrorInfo errorInfo;
	private Exception error;
	
	public ANResponseError(Exception error) {
		this.error = error;
		initErrorType();
		initErrorData();
	}
	
	/**
	 * The order matters: NoConnectionError is a subclass of Volley's NetworkError, so it is tested
	 * first to keep it from being reported as ERROR_NETWORK. Anything that matches no branch,
	 * including a plain Exception, gets ERROR_OTHER.
	 */
	private void initErrorType(){
		if (this.error instanceof TimeoutError) {
			curretnError = ERROR_TIMEOUT;
		} else if(this.error instanceof NoConnectionError){
			curretnError = ERROR_NOCONNECTION;
		}else if(this.error instanceof AuthFailureError){
			curretnError = ERROR_AUTH_FAILURE;
		}else if(this.error instanceof ServerError){
			curretnError = ERROR_SERVER;
		}else if(this.error instanceof NetworkError){
			curretnError = ERROR_NETWORK;
		}else {
			curretnError = ERROR_OTHER;
		}
	}
	
	/**
	 * Only a VolleyError can carry a network response, so errorInfo stays null for any other
	 * exception.
	 */
	private void initErrorData(){
		if (this.error instanceof VolleyError) {
			VolleyError vleError = (VolleyError) error;
			errorInfo = parseErrorInfo(vleError.networkResponse);
		}
	}
	
	/**
	 * Expects a body such as {"error":{"code":..,"message":..}}, whose inner object Gson maps onto
	 * the ErrorInfo fields. A body that is not JSON, or that has no "error" object, gives an empty
	 * ErrorInfo instead. Either way, data holds the whole body decoded with the platform default
	 * charset, and networkResponse is kept. With no response or no body the result is null.
	 */
	private ErrorInfo parseErrorInfo(NetworkResponse response){
		ErrorInfo info = null;
		if (response != null && response.data != null) {
			try {
				JSONObject errorJson = new JSONObject(new String(response.data));	
				info = new Gson().fromJson(errorJson.getJSONObject("error").toString(), ErrorInfo.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (info == null) {
				info = new ErrorInfo();
			}
			info.data = new String (response.data);
			info.networkResponse = response;
		}
		return info;
	}
	
	public byte getCurretnError() {
		return curretnError;
	}
	public void setCurretnError(byte curretnError) {
		this.curretnError = curretnError;
	}
	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}
	
	/**
	 * The field names match the keys of the server's error object, so renaming one stops Gson from
	 * filling it.
	 */
	public class ErrorInfo{
		public NetworkResponse networkResponse;
		public String data;
		public String type;
		public int code;
		public int sub_code;
		public String message;
		public String prompt_type;
		public String prompt_info;
	}
	
	
}
