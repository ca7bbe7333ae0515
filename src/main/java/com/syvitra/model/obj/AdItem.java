/*
 * A serializable, mutable holder for one ad item's data: identifiers, display text and images,
 * single click and impression URLs plus lists of tracking URLs, download and install fields,
 * boot-page HTML, dialog texts, video settings and a list of Ration entries. Values enter only
 * through setters or the public fields, and every getter returns the stored value or reference as
 * is, with no copying or checks. Several accessor names differ from the fields they touch, so
 * getAdt reads adType and getIurl reads impressionUrl; match a getter to its field by its body,
 * not its name.
 */
package com.syvitra.model.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdItem implements Serializable {

	private String sid;
	private String ssid;
	private String adId;
	/**
	 * The int fields here, and type, laType and laType2 below, start at 0, so an item that was
	 * never filled reports 0 rather than an unset marker.
	 */
	private int adSize = 0;
	private String adType;
	private String logoLow;
	private String logoHigh;
	private String title;
	private int type = 0;
	private String link;
	private String wh;
	private String description;
	/**
	 * Unlike the other String fields, which start null, lat starts as the string "0", so getLat
	 * returns "0" until setLat is called.
	 */
	private String lat = "0";
	private String cc;
	private String clickType;
	private String ad_html;
	private String ad_url;
	private int laType = 0;
	private int laType2 = 0;

	/*
	 * 下载相关
	 */
	private int status = 0;
	private String durl;
	private String pkg;
	private int rm;
	private String rmHtml;
	private String ade;
	private int ach = 0;

	/*
	 * app图标
	 */
	private String appIcon;
	/*
	 * 应用名称
	 */
	private String productName;
	/*
	 * 描述
	 */
	private String app_desc;
	/*
	 * 图片地址列表
	 */
	public List<String> appImage;
	/**
	 * Like appImage, this field is public, so code can write it directly as well as through
	 * setPromptInstall; both paths change the same value.
	 */
	public int promptInstall = 0;

	private String clickUrl;
	private String impressionUrl;
	private String redirectUrl;
	private String deepRedirect;
	private String imageUrl;
	/*
	 * 开屏引导页相关字段
	 */
	private String adBootHtml;
	private String bootHtmlUrl;

	/*
	 * 广告文字策略字段
	 */
	private String confirmText;
	private String cancelText;

	/*
	 * 视频相关
	 */

	private String videoUrl;
	private String videoClickUrl;
	private String videoExt;
	private int videoType = 0;
	private int videoClosable = 0;

	private boolean downloadExtension = false;
	/**
	 * Each list stays null until its setter runs, so callers must null-check the getter results.
	 * The setters keep the caller's list object, so later changes to that list by the caller show
	 * up here too.
	 */
	private ArrayList<String> impressionUrls = null;
	private ArrayList<String> clickUrls = null;
	private ArrayList<String> sdkImpUrls = null;
	private ArrayList<String> sdkClickUrls = null;
	private ArrayList<String> adjsUrls = null;

	/**
	 * Since Ration.compareTo orders by priority, sorting this list with Collections.sort puts
	 * lower priority values first.
	 */
	private ArrayList<Ration> networks = null;
	
	/**
	 * This flag is separate from the cc string: setCc(boolean) writes this field and isCc reads
	 * it, while setCc(String) and getCc use cc.
	 */
	private boolean ccEnabled = false;
	private double reward = 0;
	

	/**
	 * Static and independent of any instance; it always returns the constant 1L.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}

	public int getAch() {
		return ach;
	}

	public String getAdBootHtml() {
		return adBootHtml;
	}

	public int getAdSize() {
		return adSize;
	}

	public String getAd_html() {
		return ad_html;
	}

	public String getAd_url() {
		return ad_url;
	}

	public String getAde() {
		return ade;
	}

	public String getAdid() {
		return adId;
	}

	/**
	 * Reads adType, the same field setAdt writes.
	 */
	public String getAdt() {
		return adType;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public List<String> getAppImage() {
		return appImage;
	}

	public String getApp_desc() {
		return app_desc;
	}

	public String getBootHtmlUrl() {
		return bootHtmlUrl;
	}

	public String getCancel() {
		return cancelText;
	}

	public String getCc() {
		return cc;
	}

	/**
	 * Returns the single clickUrl string; the list of click URLs comes from getClk_url instead.
	 */
	public String getClk() {
		return clickUrl;
	}

	public ArrayList<String> getClk_url() {
		return clickUrls;
	}

	public String getClktype() {
		return clickType;
	}

	public String getConfirm() {
		return confirmText;
	}

	public String getDesc() {
		return description;
	}

	public String getDr() {
		return deepRedirect;
	}

	public String getDurl() {
		return durl;
	}

	public String getImgUrl() {
		return imageUrl;
	}

	public ArrayList<String> getImp_url() {
		return impressionUrls;
	}

	/**
	 * Returns the single impressionUrl string, not the list held by getImp_url.
	 */
	public String getIurl() {
		return impressionUrl;
	}

	public int getLa_type() {
		return laType;
	}

	public int getLa_type2() {
		return laType2;
	}

	public String getLat() {
		return lat;
	}

	public String getLink() {
		return link;
	}

	public String getLogo_h() {
		return logoHigh;
	}

	public String getLogo_l() {
		return logoLow;
	}

	public ArrayList<String> getMogo_adjs_url() {
		return adjsUrls;
	}

	public ArrayList<Ration> getNetworks() {
		return networks;
	}

	public String getPkg() {
		return pkg;
	}

	/**
	 * Reads productName, which setPn writes.
	 */
	public String getPn() {
		return productName;
	}

	public int getPromptInstall() {
		return promptInstall;
	}

	public double getReward() {
		return reward;
	}

	public int getRm() {
		return rm;
	}

	public String getRmHtml() {
		return rmHtml;
	}

	public String getRurl() {
		return redirectUrl;
	}

	public ArrayList<String> getSdk_clk_url() {
		return sdkClickUrls;
	}

	public ArrayList<String> getSdk_imp_url() {
		return sdkImpUrls;
	}

	public String getSid() {
		return sid;
	}

	public String getSsid() {
		return ssid;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getVideoClkUrl() {
		return videoClickUrl;
	}

	public int getVideoClosable() {
		return videoClosable;
	}

	public String getVideoExt() {
		return videoExt;
	}

	public int getVideoType() {
		return videoType;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getWh() {
		return wh;
	}

	/**
	 * Reads the boolean ccEnabled, not the cc string returned by getCc.
	 */
	public boolean isCc() {
		return ccEnabled;
	}

	public boolean isDownloadExtension() {
		return downloadExtension;
	}

	public void setAch(int ach) {
		this.ach = ach;
	}

	public void setAdBootHtml(String adBootHtml) {
		this.adBootHtml = adBootHtml;
	}

	public void setAdSize(int adSize) {
		this.adSize = adSize;
	}

	public void setAd_html(String ad_html) {
		this.ad_html = ad_html;
	}

	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}

	public void setAde(String ade) {
		this.ade = ade;
	}

	public void setAdid(String adid) {
		this.adId = adid;
	}

	public void setAdt(String adt) {
		this.adType = adt;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppImage(List<String> appImage) {
		this.appImage = appImage;
	}

	public void setApp_desc(String app_desc) {
		this.app_desc = app_desc;
	}

	public void setBootHtmlUrl(String bootHtmlUrl) {
		this.bootHtmlUrl = bootHtmlUrl;
	}

	public void setCancel(String cancel) {
		this.cancelText = cancel;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	/**
	 * The overload is chosen by argument type: setCc(true) changes only the flag, and setCc("x")
	 * changes only the string, so setting one leaves the other as it was.
	 */
	public void setCc(boolean isCc) {
		this.ccEnabled = isCc;
	}

	public void setClk(String clk) {
		this.clickUrl = clk;
	}

	public void setClk_url(ArrayList<String> clk_url) {
		this.clickUrls = clk_url;
	}

	public void setClktype(String clktype) {
		this.clickType = clktype;
	}

	public void setConfirm(String confirm) {
		this.confirmText = confirm;
	}

	public void setDesc(String desc) {
		this.description = desc;
	}

	public void setDownloadExtension(boolean download) {
		this.downloadExtension = download;
	}

	public void setDr(String dr) {
		this.deepRedirect = dr;
	}

	public void setDurl(String durl) {
		this.durl = durl;
	}

	public void setImgUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImp_url(ArrayList<String> imp_url) {
		this.impressionUrls = imp_url;
	}

	public void setIurl(String iurl) {
		this.impressionUrl = iurl;
	}

	public void setLa_type(int la_type) {
		this.laType = la_type;
	}

	public void setLa_type2(int la_type2) {
		this.laType2 = la_type2;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLogo_h(String logo_h) {
		this.logoHigh = logo_h;
	}

	public void setLogo_l(String logo_l) {
		this.logoLow = logo_l;
	}

	public void setMogo_adjs_url(ArrayList<String> mogo_adjs_url) {
		this.adjsUrls = mogo_adjs_url;
	}

	public void setNetworks(ArrayList<Ration> networks) {
		this.networks = networks;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public void setPn(String pn) {
		this.productName = pn;
	}

	public void setPromptInstall(int promptInstall) {
		this.promptInstall = promptInstall;
	}

	
	public void setReward(double reward) {
		this.reward = reward;
	}

	public void setRm(int rm) {
		this.rm = rm;
	}

	public void setRmHtml(String rmHtml) {
		this.rmHtml = rmHtml;
	}

	public void setRurl(String rurl) {
		this.redirectUrl = rurl;
	}

	public void setSdk_clk_url(ArrayList<String> sdk_clk_url) {
		this.sdkClickUrls = sdk_clk_url;
	}

	public void setSdk_imp_url(ArrayList<String> sdk_imp_url) {
		this.sdkImpUrls = sdk_imp_url;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}


	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVideoClkUrl(String videoClkUrl) {
		this.videoClickUrl = videoClkUrl;
	}

	public void setVideoClosable(int videoClosable) {
		this.videoClosable = videoClosable;
	}

	public void setVideoExt(String videoExt) {
		this.videoExt = videoExt;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setWh(String wh) {
		this.wh = wh;
	}

}
