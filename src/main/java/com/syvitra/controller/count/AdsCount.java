/*
 * Mutable set of values for one ad request's statistics. String fields default to empty and
 * numbers to zero, so they are never null unless set that way. The impression and click URL lists
 * stay null until set. clone is Object's shallow copy, so a clone shares those lists with the
 * original.
 */
package com.syvitra.controller.count;

import java.util.List;

/**
 * 统计对象：一次广告请求的统计参数
 */
public class AdsCount implements Cloneable {

	private String name = "";
	private String nid = "";
	private int type = 0;
	private String appid = "";
	private String adsize = "";
	/**
	 * adn and adr have setters only here and are not read in this class.
	 */
	private int adn = 0;
	private int adr = 0;
	private int nwid = 0;
	private String adid = "";
	private List<String> impList;
	private List<String> clickList;
	private String actionTag = "";

	public void setName(String name) {
		this.name = name;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getNid() {
		return nid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	/**
	 * Returns the value stored by setAppid, under a shorter name.
	 */
	public String getAid() {
		return appid;
	}

	public void setAdsize(String adsize) {
		this.adsize = adsize;
	}

	public String getAdsize() {
		return adsize;
	}

	public void setAdn(int adn) {
		this.adn = adn;
	}

	public void setAdr(int adr) {
		this.adr = adr;
	}

	public void setNwid(int nwid) {
		this.nwid = nwid;
	}

	public int getNwid() {
		return nwid;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getAdid() {
		return adid;
	}

	public void setImpList(List<String> impList) {
		this.impList = impList;
	}

	public List<String> getImpList() {
		return impList;
	}

	public void setClickList(List<String> clickList) {
		this.clickList = clickList;
	}

	public List<String> getClickList() {
		return clickList;
	}

	/**
	 * Nothing in this class sets actionTag, so it returns the empty default unless it is changed
	 * elsewhere.
	 */
	public String getActionTag() {
		return actionTag;
	}

	@Override
	public AdsCount clone() {
		try {
			return (AdsCount) super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so super.clone cannot throw here. The error marks an
			// unreachable path.
			throw new AssertionError(e);
		}
	}
}
