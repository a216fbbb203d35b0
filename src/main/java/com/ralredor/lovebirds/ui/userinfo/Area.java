/*
 * Mutable record for one province, city or district row.
 */
package com.ralredor.lovebirds.ui.userinfo;

public class Area {

	public int id;
	public String code;
	public String name;
	public String parentCode;
}
