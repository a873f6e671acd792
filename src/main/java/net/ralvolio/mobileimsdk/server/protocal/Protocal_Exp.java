/*
 * Generic packet that carries one typed data object alongside the base Protocal fields and serves
 * both as HTTP GET parameters. getHttpParams takes the base parameters and appends the data as
 * JSON built by ProtocalFactory.ObjectToJson.
 */
package net.ralvolio.mobileimsdk.server.protocal;

import net.zalnetix.HttpParaInterface;

import org.apache.commons.lang3.StringUtils;

/**
 *  Description:带处理数据的协议类
 */
public class Protocal_Exp<T> extends Protocal implements HttpParaInterface {
	
	//处理的数据
	private T data =  null;
	
	public Protocal_Exp() {
		super();
	}

	public Protocal_Exp(int type, String content, String from, String to) {
		super(type, content, from, to, -1);
	}

	public Protocal_Exp(int type, String content, String from, String to, int offlineTimeOut) {
		super(type, content, from, to, false, null, offlineTimeOut);
	}

	/**
	 * @param type
	 * @param content
	 * @param from
	 * @param to
	 * @param offlineTimeOut
	 * @param fp
	 */
	public Protocal_Exp(int type, String content, String from, String to, int offlineTimeOut, String fp) {
		// Same as the five-argument form, except that it forwards fp to the base constructor
		// instead of null.
		super(type, content, from, to, false, fp, offlineTimeOut);
	}	

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	/**
	 * 拼接HTTP GET方式所用的参数，data以JSON形式附加
	 */
	@Override
	public String getHttpParams(){
		String params = super.getHttpParams();
		// The separator is added before data is checked. With a non-empty base and null data the
		// result ends in "&", and with an empty or null base no leading "&" is written.
		if(!StringUtils.isEmpty(params)){
			params += "&";
		}
		
		if(data != null){
			params += "data="+ProtocalFactory.ObjectToJson(data);
		}
		
		return params;
	}

}
