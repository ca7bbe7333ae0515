package com.syvitra.controller.adsmogoconfigsource.fast;

import com.syvitra.util.L;

/**
 * Continues the chain past ROM from the scheduler thread. The timestamp argument is not kept.
 */
final class FallbackRunnable implements Runnable {
    private RomConfigSource romSource;

    @SuppressWarnings("unused")
	public FallbackRunnable(String timestamp, RomConfigSource romSource) {
		this.romSource = romSource;
	}

	@Override
    public final void run() {
        L.i("AdsMOGO SDK", "Runnable call service");
        if (romSource.nextSource != null) {
            romSource.nextSource.refreshConfig();
        }
    }
}
