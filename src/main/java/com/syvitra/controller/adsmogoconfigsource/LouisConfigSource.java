/*
 * Base of a chain of responsibility. Each subclass implements refreshConfig and may pass the
 * request on to nextSource, which is null at the end of the chain.
 */
package com.syvitra.controller.adsmogoconfigsource;

import com.syvitra.itl.LouisConfigInterface;

/**
 * One link of a config chain (RAM, ROM, service); nextSource is asked when this one has nothing.
 */
public abstract class LouisConfigSource {

	protected LouisConfigInterface configInterface;
	public LouisConfigSource nextSource;

	public LouisConfigSource(LouisConfigInterface configInterface) {
		this.configInterface = configInterface;
	}

	public abstract void refreshConfig();
}
