/*
 * Drives one native ad request. start refreshes the config on the scheduler thread, then on the
 * main thread walks the config's rations in order, building an adapter for each. A failure moves
 * on to the next ration, the first success goes to the app's listener, and running out ends in
 * onNativeAdFailed. rations, rationIndex and adapter are touched only on the main thread, through
 * the handler. Shows and clicks become GET requests built from countUrl and sent on the scheduler.
 */
package com.syvitra.natives.controller;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.syvitra.adp.LouisAdapter;
import com.syvitra.controller.LouisNetWorkHelper;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigData;
import com.syvitra.controller.count.AdsCount;
import com.syvitra.model.obj.Ration;
import com.syvitra.natives.LouisNative;
import com.syvitra.natives.LouisNativeAdInfo;
import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;
import com.syvitra.natives.adapters.LouisNativeAdapter;
import com.syvitra.natives.adapters.api.LouisNativePublicAdapter;
import com.syvitra.natives.config.LouisNativeConfigData;
import com.syvitra.util.GetUserInfo;
import com.syvitra.util.L;
import com.syvitra.util.LouisRequestDomain;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the native rations in priority order until one returns ads, and counts their shows and
 * clicks. Adapters may answer on any thread; the core acts on the main thread.
 */
public class LouisNativeCore implements LouisNativeCoreListener {

	/**
	 * Eleven placeholders, filled in order by count: the two domain parts, the event name (so
	 * "nativeshow" gives "/nativeshow.ashx"), then the app, ration, ad and device ids.
	 */
	private static final String countUrl = "http://imp.%s%s/%s.ashx?appid=%s&nid=%s&type=%s&nwid=%s&adid=%s&adsize=%s&uuid=%s&utdid=%s";

	private LouisNative louisNative;
	private Handler handler = new Handler(Looper.getMainLooper());
	private List<Ration> rations;
	/**
	 * Index of the next ration to try. It is advanced before that ration's adapter runs, so a
	 * failure continues from the following one.
	 */
	private int rationIndex;
	private int adNum;
	/**
	 * The adapter now running. It is detached and finished before the next one starts.
	 */
	private LouisNativeAdapter adapter;

	public LouisNativeCore(LouisNative louisNative) {
		this.louisNative = louisNative;
	}

	/**
	 * Loads the config on the scheduler, then tries the rations from the first.
	 */
	public void start(final int adNum) {
		louisNative.getScheduler().schedule(new Runnable() {
			@Override
			public void run() {
				LouisConfigCenter configCenter = louisNative.getLouisConfigCenter();
				// Blocks the scheduler thread until the config is loaded.
				configCenter.refreshConfig(louisNative);
				final LouisConfigData configData = configCenter.adsMogoConfigDataList.getCurConfigData();
				// Moved to the main thread so the ration fields are written where nextRation and
				// the callbacks read them.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Kept so that every later ration asks for the same number.
						LouisNativeCore.this.adNum = adNum;
						// A missing config leaves rations null, so nextRation reports failure at
						// once.
						rations = configData == null ? null : configData.getRations();
						rationIndex = 0;
						nextRation();
					}
				});
			}
		}, 0, TimeUnit.SECONDS);
	}

	private LouisNativeAdapter newAdapter(Ration ration, Activity activity) {
		Class<? extends LouisNativeAdapter> adapterClass = null;
		// A custom platform takes precedence: the app's listener names its class. Otherwise the
		// four public network types share LouisNativePublicAdapter, and any other type has no
		// adapter.
		LouisCustomEventPlatformEnum custom = LouisAdapter.getCustomEventPlatform(ration.type);
		if (custom != null) {
			adapterClass = louisNative.getLouisNativeListener().getCustomEvemtPlatformAdapterClass(custom);
		} else if (ration.type == LouisNativeAdapter.NETWORK_TYPE_CUSTOM || ration.type == LouisNativeAdapter.NETWORK_TYPE_EXCHANGE
				|| ration.type == LouisNativeAdapter.NETWORK_TYPE_PREMIUMAD || ration.type == LouisNativeAdapter.NETWORK_TYPE_RECOMMENDAD) {
			adapterClass = LouisNativePublicAdapter.class;
		}
		if (adapterClass == null) {
			return null;
		}
		try {
			// Any reflection failure, such as a missing constructor, is logged and treated like
			// having no adapter.
			return adapterClass.getConstructor(Ration.class, Activity.class).newInstance(ration, activity);
		} catch (Exception e) {
			L.e("NativeAdKit", "create native adapter err:" + e);
			return null;
		}
	}

	private void nextRation() {
		if (adapter != null) {
			// Detached before finish, so a late answer from the old adapter cannot reach the core
			// and skip a ration.
			adapter.setLouisNativeCoreListener(null);
			adapter.finish();
			adapter = null;
		}
		Activity activity = louisNative.getActivityReference().get();
		// For example, with rations [A with no adapter, B], A is logged and skipped, B starts and
		// rationIndex becomes 2. If B then fails, the loop ends at once.
		while (activity != null && rations != null && rationIndex < rations.size()) {
			Ration ration = rations.get(rationIndex++);
			LouisNativeAdapter next = newAdapter(ration, activity);
			if (next == null) {
				L.e("NativeAdKit", "no native adapter for type:" + ration.type);
				continue;
			}
			adapter = next;
			adapter.setAppID(louisNative.getLouisConfigCenter().getAppid());
			adapter.initAdsCount();
			adapter.setLouisNativeConfigData(new LouisNativeConfigData(activity));
			// The core becomes the listener before handle, so any answer handle gives already
			// reaches it.
			adapter.setLouisNativeCoreListener(this);
			adapter.handle(adNum);
			return;
		}
		// Reached when the rations run out, when they are null, or when the activity has been
		// collected.
		louisNative.getLouisNativeListener().onNativeAdFailed("all native rations failed");
	}

	@Override
	public void onRequestSuccess(final List<LouisNativeAdInfo> infos, AdsCount adsCount) {
		// Posted, so the app hears on the main thread whichever thread the adapter answered on.
		// The current adapter is kept, not finished.
		handler.post(new Runnable() {
			@Override
			public void run() {
				louisNative.getLouisNativeListener().onNativeAdReceived(infos);
			}
		});
	}

	@Override
	public void onRequestFailure(AdsCount adsCount) {
		// Rotation runs on the main thread, like every other change to the ration fields.
		handler.post(new Runnable() {
			@Override
			public void run() {
				nextRation();
			}
		});
	}

	@Override
	public void onShowSuccess(AdsCount adsCount) {
		count("nativeshow", adsCount);
	}

	@Override
	public void onClickAd(AdsCount adsCount) {
		count("nativeclick", adsCount);
	}

	private void count(String name, AdsCount adsCount) {
		Activity activity = louisNative.getActivityReference().get();
		// Once the activity is collected, shows and clicks go uncounted.
		if (activity == null) {
			return;
		}
		// The app, ration and ad ids are URL-encoded. Type, network id and size are numeric or
		// fixed and go in raw.
		final String url = String.format(countUrl, LouisRequestDomain.getSecondDomain(), LouisRequestDomain.getThirdDomain(),
				name, Uri.encode(adsCount.getAid()), Uri.encode(adsCount.getNid()), adsCount.getType(), adsCount.getNwid(),
				Uri.encode(adsCount.getAdid()), adsCount.getAdsize(), GetUserInfo.getDeviceID(activity),
				GetUserInfo.getUtdid(activity));
		louisNative.getScheduler().schedule(new Runnable() {
			@Override
			public void run() {
				try {
					// The status code is only logged. A failed count is not retried.
					L.i("NativeAdKit", "count url:" + url + " code:" + new LouisNetWorkHelper().getStatusCodeByGetType(url));
				} catch (Exception e) {
					L.e("NativeAdKit", "count err:" + e);
				}
			}
		}, 0, TimeUnit.SECONDS);
	}
}
