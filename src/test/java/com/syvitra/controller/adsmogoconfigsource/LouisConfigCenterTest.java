/*
 * Tests where the config center gets a config: the static RAM map first, then storage on the
 * device, then the config service, with a stored config refreshed by its timestamp. Before the
 * server starts, each test clears the RAM map and the splash-waiting flag, both static.
 * AdRequest.load runs this chain and returns the list; nid reads the current entry.
 */
package com.syvitra.controller.adsmogoconfigsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.syvitra.AdRequest;
import com.syvitra.av.LouisRomStorage;
import com.syvitra.util.LouisUtil;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LouisConfigCenterTest {

	/**
	 * A stored config with timestamp "1" and one ration named "old", older than the timestamp 7
	 * the server returns for type 2.
	 */
	private static final String OLD = "{\"extra\":{\"timestamp\":\"1\"},\"rations\":[{\"nid\":\"old\",\"type\":66,\"key\":\"k\"}]}";

	private AdServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		LouisConfigCenter.ramConfigMap.clear();
		LouisUtil.splashWaiting = false;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		server = AdServer.start().proxy();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The first ration's nid in the current entry tells which config is in use.
	 */
	private static String nid(LouisConfigDataList list) {
		return list.getCurConfigData().getRations().get(0).nid;
	}

	@Test
	public void theFirstLoadComesFromTheServiceAndIsStored() {
		LouisConfigDataList list = new AdRequest(activity, "config-test", 2).load();

		assertEquals(1, list.size());
		assertEquals("c1", nid(list));
		assertEquals("7", list.getCurConfigData().getExtra().timestamp);
		// The first request sends an empty timestamp, and the answer is stored under app id, type
		// and country.
		assertEquals(1, server.requests("/config.ashx?appid=config-test&adtype=2&country=US&timestamp=").size());
		assertEquals("c1", LouisRomStorage.readConfig(activity, "config-test", "2", "US").getRations().get(0).nid);
	}

	@Test
	public void aNewStartIsServedFromTheDeviceEvenWithTheServerStopped() {
		new AdRequest(activity, "config-test", 2).load();
		LouisConfigCenter.ramConfigMap.clear();
		// With the RAM map cleared and the server stopped, only the stored copy can supply c1.
		server.stop();

		LouisConfigDataList list = new AdRequest(activity, "config-test", 2).load();

		assertEquals(1, list.size());
		assertEquals("c1", nid(list));
	}

	@Test
	public void aFirstStartWithTheServerStoppedEndsWithNoConfig() {
		server.stop();

		assertEquals(0, new AdRequest(activity, "config-test", 2).load().size());
		// Neither type 2 nor type 32 has anything to fall back on, so both lists are empty.
		assertEquals(0, new AdRequest(activity, "config-test", 32).load().size());
	}

	@Test
	public void aStoredConfigIsRefreshedWithItsTimestamp() {
		LouisRomStorage.saveConfig(activity, "config-test", "2", "US", OLD);

		LouisConfigDataList list = new AdRequest(activity, "config-test", 2).load();

		// The stored timestamp 1 goes with the request, and the newer answer is added: two
		// entries, with old first and c1 current.
		assertEquals(1, server.requests("&timestamp=1").size());
		assertEquals(2, list.size());
		assertEquals("old", list.getConfigData(true).getRations().get(0).nid);
		assertEquals("c1", nid(list));
	}

	@Test
	public void theServerHavingNothingNewerKeepsTheHeldConfig() {
		new AdRequest(activity, "config-test", 2).load();
		LouisConfigCenter.ramConfigMap.clear();

		LouisConfigDataList list = new AdRequest(activity, "config-test", 2).load();

		// The request carries timestamp 7, the held config's own, and nothing is added.
		assertEquals(1, server.requests("&timestamp=7").size());
		assertEquals(1, list.size());
		assertEquals("c1", nid(list));
	}

	@Test
	public void aRamHitStopsTheFastChainForGoodButNotTheNormalOne() throws Exception {
		LouisConfigData cached = LouisConfigData.parse(OLD);
		AdRequest fast = new AdRequest(activity, "config-test", 32);
		AdRequest normal = new AdRequest(activity, "config-test", 2);
		// Keys join app id, type and country, for example "config-test" + "32" + "US".
		LouisConfigCenter.ramConfigMap.put("config-test32US", cached);
		LouisConfigCenter.ramConfigMap.put("config-test2US", cached);

		assertEquals("old", nid(fast.load()));
		assertEquals("old", nid(normal.load()));
		LouisConfigCenter.ramConfigMap.clear();
		fast.load();
		normal.load();

		// After the RAM hit, type 32 makes no request and stores nothing, even once the map is
		// cleared; type 2 asks the server once and stores the answer.
		assertEquals(0, server.requests("adtype=32").size());
		assertEquals(1, server.requests("adtype=2").size());
		assertNull(LouisRomStorage.readConfig(activity, "config-test", "32", "US"));
		assertNotNull(LouisRomStorage.readConfig(activity, "config-test", "2", "US"));
	}

	@Test
	public void theSplashAsksForTheNewestConfigAndAddsItWhileWaiting() throws Exception {
		LouisRomStorage.saveConfig(activity, "config-test", "32", "US", OLD);
		LouisUtil.splashWaiting = true;

		LouisConfigDataList list = new AdRequest(activity, "config-test", 32).load();
		// The newer config arrives on another thread, so the list is polled for up to 5 seconds.
		for (long end = System.currentTimeMillis() + 5000; list.size() < 2 && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}

		// The splash asks with timestamp 0, although the stored timestamp is 1.
		assertEquals(1, server.requests("adtype=32&country=US&timestamp=0").size());
		assertEquals(2, list.size());
		assertEquals("old", list.getConfigData(true).getRations().get(0).nid);
		assertEquals("c2", nid(list));
	}

	@Test
	public void theSplashReplacesItsConfigWhenNotWaiting() throws Exception {
		LouisRomStorage.saveConfig(activity, "config-test", "32", "US", OLD);

		LouisConfigDataList list = new AdRequest(activity, "config-test", 32).load();
		for (long end = System.currentTimeMillis() + 5000; !"c2".equals(nid(list)) && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}

		// When not waiting, the stored entry is replaced rather than added to, so one entry
		// remains.
		assertEquals(1, list.size());
		assertEquals("c2", nid(list));
	}
}
