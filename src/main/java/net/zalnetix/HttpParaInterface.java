/*
 * Contract for objects that render themselves as HTTP GET query parameters.
 */
package net.zalnetix;

/**
 *  Description:用于支持http get方式来发送訊息的情景，所以有一些特定的參數得传递
 */
public interface HttpParaInterface {
	
	public String getHttpParams();

}
