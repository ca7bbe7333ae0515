/*
 * A plain holder of public fields: strings default to empty, versionCode to zero, ut to 24.
 */
package com.syvitra.model.obj;

public class AppUpdate {

	public int versionCode = 0;
	public String packageName = "";
	public String appName = "";
	public String version = "";
	public String date = "";
	public String description = "";
	public String download_url = "";
	
	public int ut = 24;

}
