/*
 * Three public string fields that start empty, so reads before assignment avoid null.
 */
package com.lanlavel.dpsmart.contacts;

public class SortToken {
	/**
	 * 简拼
	 */
	public String simpleSpell="";
	/**
	 * 全拼
	 */
	public String wholeSpell="";
	/**
	 * 中文
	 */
	public String chName="";
}
