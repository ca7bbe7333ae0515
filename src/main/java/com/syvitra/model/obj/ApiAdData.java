/*
 * A plain holder for one API ad's text, image, link URL, APK, type and link type. Each field
 * starts as an empty string or zero, so a freshly built object hands out no null until a setter is
 * given one.
 */
package com.syvitra.model.obj;

public class ApiAdData {

	/**
	 * Public and without a getter, so callers read it directly.
	 */
	public String id = "";
	private String text = "";
	private String img = "";
	private String link_Url = "";
	private String apk = "";
	private int type = 0;
	private int link_Type = 0;

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLink_Url() {
		return link_Url;
	}

	public void setLink_Url(String link_Url) {
		this.link_Url = link_Url;
	}

	public String getApk() {
		return apk;
	}

	public void setApk(String apk) {
		this.apk = apk;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setLink_Type(int link_Type) {
		this.link_Type = link_Type;
	}
}
