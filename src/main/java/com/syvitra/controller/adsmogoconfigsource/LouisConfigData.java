/*
 * Parses one config JSON into rations and an extra holding its timestamp. It hands out a fresh
 * sorted list of cloned rations, so callers work on copies rather than the held list.
 */
package com.syvitra.controller.adsmogoconfigsource;

import com.syvitra.model.obj.Extra;
import com.syvitra.model.obj.Ration;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One config as the config server sends it: {"extra":{"timestamp":...},"rations":[...]}.
 */
public class LouisConfigData {

	private ArrayList<Ration> rations = new ArrayList<Ration>();
	private Extra extra;
	/**
	 * Set through setRomInfo and not read anywhere else in this class.
	 */
	private long romInfo;

	public static LouisConfigData parse(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		LouisConfigData data = new LouisConfigData();
		data.extra = new Extra();
		// extra, its timestamp and the rations array are required. A missing one makes parse throw
		// JSONException, so no partial config is returned.
		data.extra.timestamp = object.getJSONObject("extra").getString("timestamp");
		JSONArray array = object.getJSONArray("rations");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			Ration ration = new Ration();
			ration.nid = item.optString("nid");
			// type is the only required ration field. Missing nid, name or key default to empty
			// strings, and missing priority or timeOut default to 0.
			ration.type = item.getInt("type");
			ration.name = item.optString("name");
			ration.key = item.optString("key");
			ration.priority = item.optInt("priority");
			ration.timeOut = item.optInt("timeOut");
			data.rations.add(ration);
		}
		return data;
	}

	/**
	 * A copy of the rations, lowest priority value first.
	 */
	public ArrayList<Ration> getRations() {
		// A new list on every call, so sorting and changing it leaves the parsed order untouched.
		ArrayList<Ration> sorted = new ArrayList<Ration>();
		for (Ration ration : rations) {
			sorted.add(ration.clone());
		}
		// The order comes from Ration's own compareTo.
		Collections.sort(sorted);
		return sorted;
	}

	public Extra getExtra() {
		return extra;
	}

	/**
	 * When the device last stored a config (LouisRomStorage.readRomInfo).
	 */
	public void setRomInfo(long romInfo) {
		this.romInfo = romInfo;
	}
}
